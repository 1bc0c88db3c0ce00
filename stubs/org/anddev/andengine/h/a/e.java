// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Modifier: changes an entity over its duration;
// its listener hears b(...) when it starts and a(...) when it finishes.
package org.anddev.andengine.h.a;

public abstract class e {
	protected final float duration;
	protected final org.anddev.andengine.d.a.j listener;
	private float elapsed;
	private boolean started;
	protected boolean finished;

	protected e(float duration, org.anddev.andengine.d.a.j listener) {
		this.duration = duration;
		this.listener = listener;
	}

	/** Remove when finished: finished modifiers are always removed here. */
	public void a(boolean removeWhenFinished) {
	}

	/** A fresh copy, not yet started. */
	public abstract e a();

	/** Fresh copies of the parts of a composite. */
	protected static e[] copies(e[] parts) {
		e[] copies = new e[parts.length];
		for (int i = 0; i < parts.length; i++) {
			copies[i] = parts[i].a();
		}
		return copies;
	}

	public boolean isFinished() {
		return finished;
	}

	/** Advances by up to the given seconds and returns the seconds used. */
	public float update(float seconds, org.anddev.andengine.d.a_2 entity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			onStart(entity);
			if (listener != null) {
				listener.b(this, entity);
			}
		}
		float used = advance(seconds, entity);
		if (finished && listener != null) {
			listener.a(this, entity);
		}
		return used;
	}

	protected void onStart(org.anddev.andengine.d.a_2 entity) {
	}

	protected float advance(float seconds, org.anddev.andengine.d.a_2 entity) {
		float left = duration - elapsed;
		if (seconds >= left) {
			elapsed = duration;
			finished = true;
			apply(entity, 1);
			return Math.max(left, 0);
		}
		elapsed += seconds;
		apply(entity, elapsed / duration);
		return seconds;
	}

	protected void apply(org.anddev.andengine.d.a_2 entity, float progress) {
	}
}
