// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Alpha modifier.
package org.anddev.andengine.d.a;

public class a extends org.anddev.andengine.h.a.e {
	private final float from;
	private final float to;

	public a(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	public a a() {
		return new a(duration, from, to);
	}

	@Override
	protected void apply(org.anddev.andengine.d.a_2 entity, float progress) {
		entity.e(from + (to - from) * progress);
	}
}
