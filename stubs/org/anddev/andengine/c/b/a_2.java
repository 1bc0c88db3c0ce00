// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Update handler: a(seconds) runs every frame.
package org.anddev.andengine.c.b;

public interface a_2 {
	void a_();

	void a(float secondsElapsed);
}
