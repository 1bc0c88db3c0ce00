// Replacement for the helper library com.itxinke.util, written from the game's calls. A texture atlas: the images loaded into it.
package com.itxinke.util;

import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	public final List<String> sources = new ArrayList<String>();

	public TextureAtlas(int width, int height, org.anddev.andengine.opengl.c.f options) {
	}

	/** Clears what was loaded, so another image can take its place. */
	public void h() {
		sources.clear();
	}
}
