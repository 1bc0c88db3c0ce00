// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Fade-out modifier.
package org.anddev.andengine.d.a;

public class h extends a {
	public h(float duration) {
		super(duration, 1, 0);
	}

	@Override
	public h a() {
		return new h(duration);
	}
}
