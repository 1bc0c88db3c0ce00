// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Path modifier: moves its entity along a path.
package org.anddev.andengine.d.a;

public class n extends org.anddev.andengine.h.a.e {
	private final r path;
	private final q pathListener;

	public n(float duration, r path) {
		this(duration, path, null, null);
	}

	/**
	 * The ease is dropped, so progress along the path stays linear, while AndEngine's path
	 * modifier applies the ease to it.
	 */
	public n(float duration, r path, org.anddev.andengine.h.a.a.a ease) {
		this(duration, path, null, null);
	}

	public n(float duration, r path, q pathListener) {
		this(duration, path, pathListener, null);
	}

	public n(float duration, r path, j listener) {
		this(duration, path, null, listener);
	}

	private n(float duration, r path, q pathListener, j listener) {
		super(duration, listener);
		this.path = path;
		this.pathListener = pathListener;
	}

	@Override
	public n a() {
		return new n(duration, path, pathListener, listener);
	}

	@Override
	protected void onStart(org.anddev.andengine.d.a_2 entity) {
		if (pathListener != null) {
			pathListener.a(this, entity);
		}
	}

	@Override
	protected float advance(float seconds, org.anddev.andengine.d.a_2 entity) {
		float used = super.advance(seconds, entity);
		if (finished && pathListener != null) {
			pathListener.b(this, entity);
		}
		return used;
	}

	@Override
	protected void apply(org.anddev.andengine.d.a_2 entity, float progress) {
		path.place(entity, progress);
	}
}
