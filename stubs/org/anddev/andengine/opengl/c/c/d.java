// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Tiled texture region: an image split into columns and rows.
package org.anddev.andengine.opengl.c.c;

public class d extends b {
	private final int columns;
	private final int rows;

	public d(com.itxinke.util.TextureAtlas atlas, String name, int width, int height, int columns, int rows) {
		super(atlas, name, width, height);
		this.columns = columns;
		this.rows = rows;
	}

	public d r() {
		return new d(atlas, name, width, height, columns, rows);
	}

	@Override
	public int tileCount() {
		return columns * rows;
	}

	@Override
	public int tileWidth() {
		return width / columns;
	}

	@Override
	public int tileHeight() {
		return height / rows;
	}
}
