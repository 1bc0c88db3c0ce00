// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Texture region: an image of the atlas, one tile.
package org.anddev.andengine.opengl.c.c;

public class b {
	protected final com.itxinke.util.TextureAtlas atlas;
	protected final String name;
	protected final int width;
	protected final int height;

	public b(com.itxinke.util.TextureAtlas atlas, String name, int width, int height) {
		this.atlas = atlas;
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public b m() {
		return new b(atlas, name, width, height);
	}

	public int tileCount() {
		return 1;
	}

	public int tileWidth() {
		return width;
	}

	public int tileHeight() {
		return height;
	}
}
