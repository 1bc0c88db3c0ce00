// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Timer handler: calls its callback once its time has passed.
package org.anddev.andengine.c.b.b;

public class b implements org.anddev.andengine.c.b.a_2 {
	private final float seconds;
	private final a callback;
	private float elapsed;
	private boolean called;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	@Override
	public void a_() {
		elapsed = 0;
		called = false;
	}

	@Override
	public void a(float secondsElapsed) {
		elapsed += secondsElapsed;
		if (!called && elapsed >= seconds) {
			called = true;
			callback.a(this);
		}
	}
}
