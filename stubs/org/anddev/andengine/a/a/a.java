// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Music.
package org.anddev.andengine.a.a;

public class a {
	private boolean playing;

	public boolean e() {
		return playing;
	}

	public void g() {
		playing = true;
	}

	public void h() {
		playing = false;
	}

	public void a(boolean loop) {
	}
}
