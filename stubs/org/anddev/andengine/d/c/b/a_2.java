// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Camera scene: a scene over the camera's area.
package org.anddev.andengine.d.c.b;

public class a_2 extends org.anddev.andengine.d.c.b_2 {
	/**
	 * The camera is dropped here, while AndEngine's camera scene keeps it.
	 */
	public a_2(org.anddev.andengine.c.a.a_2 camera) {
	}
}
