// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Sequence modifier: its parts one after another.
package org.anddev.andengine.d.a;

public class t extends org.anddev.andengine.h.a.e {
	private final org.anddev.andengine.h.a.e[] parts;
	private int index;

	public t(org.anddev.andengine.h.a.e... parts) {
		this(null, parts);
	}

	public t(j listener, org.anddev.andengine.h.a.e... parts) {
		super(0, listener);
		this.parts = parts;
	}

	@Override
	public t a() {
		return new t(listener, copies(parts));
	}

	@Override
	protected float advance(float seconds, org.anddev.andengine.d.a_2 entity) {
		float used = 0;
		while (index < parts.length) {
			used += parts[index].update(seconds - used, entity);
			if (!parts[index].isFinished()) {
				break;
			}
			index++;
		}
		finished = index == parts.length;
		return used;
	}
}
