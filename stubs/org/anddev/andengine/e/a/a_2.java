// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Touch event in scene coordinates.
package org.anddev.andengine.e.a;

public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int e() {
		return action;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}
}
