// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Engine options: a plain holder.
package org.anddev.andengine.c.c;

public class a_2 {
	private final org.anddev.andengine.c.a.a_2 camera;

	/**
	 * Only the camera is kept; fullscreen, orientation and policy are dropped, which AndEngine's
	 * options store.
	 */
	public a_2(boolean fullscreen, b orientation, org.anddev.andengine.c.c.a.c policy,
			org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	public a_2 a(boolean sound) {
		return this;
	}

	public a_2 b(boolean music) {
		return this;
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return camera;
	}
}
