// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Rectangle.
package org.anddev.andengine.d.b;

public class b extends org.anddev.andengine.d.a_2 {
	private float red = 1;
	private float green = 1;
	private float blue = 1;

	public b(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
