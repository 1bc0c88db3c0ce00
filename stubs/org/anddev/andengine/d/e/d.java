// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Sprite: an entity the size of its region.
package org.anddev.andengine.d.e;

public class d extends org.anddev.andengine.d.a_2 {
	public d(float x, float y, org.anddev.andengine.opengl.c.c.b region) {
		this(x, y, region.tileWidth(), region.tileHeight(), region);
	}

	public d(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.b region) {
		super(x, y, width, height);
	}
}
