// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Touch area.
package org.anddev.andengine.d.c;

public interface e {
	boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY);
}
