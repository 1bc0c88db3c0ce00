// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Animation listener: a(sprite) once a non-looping animation ends.
package org.anddev.andengine.d.e;

public interface b {
	void a(a sprite);
}
