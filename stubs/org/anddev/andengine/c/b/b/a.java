// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Timer callback.
package org.anddev.andengine.c.b.b;

public interface a {
	void a(b handler);
}
