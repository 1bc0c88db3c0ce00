// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Loop modifier: repeats a copy of its part, -1 forever.
package org.anddev.andengine.d.a;

public class k extends org.anddev.andengine.h.a.e {
	private final org.anddev.andengine.h.a.e part;
	private final int count;
	private org.anddev.andengine.h.a.e current;
	private int done;

	public k(org.anddev.andengine.h.a.e part, int count) {
		super(0, null);
		this.part = part;
		this.count = count;
		current = part.a();
	}

	@Override
	public k a() {
		return new k(part, count);
	}

	@Override
	protected float advance(float seconds, org.anddev.andengine.d.a_2 entity) {
		float used = 0;
		while (used < seconds) {
			float step = current.update(seconds - used, entity);
			used += step;
			if (!current.isFinished()) {
				break;
			}
			if (++done == count) {
				finished = true;
				break;
			}
			current = part.a();
			if (step == 0) {
				break;
			}
		}
		return used;
	}
}
