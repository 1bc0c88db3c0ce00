// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Scene touch listener.
package org.anddev.andengine.d.c;

public interface d {
	boolean a(b_2 scene, org.anddev.andengine.e.a.a_2 event);
}
