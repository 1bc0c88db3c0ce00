// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Resolution policy: a plain holder.
package org.anddev.andengine.c.c.a;

public class c {
	/**
	 * Width and height are dropped, while AndEngine's policy sizes the view from them.
	 */
	public c(float width, float height) {
	}
}
