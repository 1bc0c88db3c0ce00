// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Entity type: anything that can be attached.
package org.anddev.andengine.d;

public interface c_2 {
	void b(c_2 child);
}
