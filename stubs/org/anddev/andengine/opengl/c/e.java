// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Texture manager: there is no GPU to load the atlases into.
package org.anddev.andengine.opengl.c;

public class e {
	public void a(com.itxinke.util.TextureAtlas... atlases) {
	}
}
