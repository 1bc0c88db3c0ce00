// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Fade-in modifier.
package org.anddev.andengine.d.a;

public class g extends a {
	public g(float duration) {
		super(duration, 0, 1);
	}

	@Override
	public g a() {
		return new g(duration);
	}
}
