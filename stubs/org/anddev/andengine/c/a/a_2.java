// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Camera: the visible area of the scene.
package org.anddev.andengine.c.a;

public class a_2 {
	private final float width;
	private final float height;

	/**
	 * Unlike AndEngine's Camera, it drops x and y.
	 */
	public a_2(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
