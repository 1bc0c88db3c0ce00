// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Parallel modifier: its parts together.
package org.anddev.andengine.d.a;

public class m extends org.anddev.andengine.h.a.e {
	private final org.anddev.andengine.h.a.e[] parts;

	public m(org.anddev.andengine.h.a.e... parts) {
		this(null, parts);
	}

	public m(j listener, org.anddev.andengine.h.a.e... parts) {
		super(0, listener);
		this.parts = parts;
	}

	@Override
	public m a() {
		return new m(listener, copies(parts));
	}

	@Override
	protected float advance(float seconds, org.anddev.andengine.d.a_2 entity) {
		float used = 0;
		finished = true;
		for (org.anddev.andengine.h.a.e part : parts) {
			used = Math.max(used, part.update(seconds, entity));
			finished &= part.isFinished();
		}
		return finished ? used : seconds;
	}
}
