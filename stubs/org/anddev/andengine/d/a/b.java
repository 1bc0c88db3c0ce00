// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Delay modifier.
package org.anddev.andengine.d.a;

public class b extends org.anddev.andengine.h.a.e {
	public b(float duration) {
		super(duration, null);
	}

	@Override
	public b a() {
		return new b(duration);
	}
}
