// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Move modifier (linear whatever the ease).
package org.anddev.andengine.d.a;

public class l extends org.anddev.andengine.h.a.e {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public l(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, (j) null);
	}

	public l(float duration, float fromX, float toX, float fromY, float toY, j listener) {
		super(duration, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	public l(float duration, float fromX, float toX, float fromY, float toY, org.anddev.andengine.h.a.a.a ease) {
		this(duration, fromX, toX, fromY, toY);
	}

	@Override
	public l a() {
		return new l(duration, fromX, toX, fromY, toY, listener);
	}

	@Override
	protected void apply(org.anddev.andengine.d.a_2 entity, float progress) {
		entity.a_(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
	}
}
