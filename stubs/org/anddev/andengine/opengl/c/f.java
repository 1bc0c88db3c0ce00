// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Texture options: a plain holder.
package org.anddev.andengine.opengl.c;

public class f {
	public static final f b = new f();
}
