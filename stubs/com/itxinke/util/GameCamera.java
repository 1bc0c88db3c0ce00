// Replacement for the helper library com.itxinke.util, written from the game's calls. The game's camera.
package com.itxinke.util;

public class GameCamera extends org.anddev.andengine.c.a.a_2 {
	public GameCamera(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/** The depth range: nothing is drawn, so nothing keeps it. */
	public void a(float zNear, float zFar) {
	}
}
