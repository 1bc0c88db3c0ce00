// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Scale modifier (linear whatever the ease).
package org.anddev.andengine.d.a;

public class s extends org.anddev.andengine.h.a.e {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public s(float duration, float from, float to) {
		this(duration, from, to, from, to);
	}

	public s(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration, null);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	public s(float duration, float fromX, float toX, float fromY, float toY, org.anddev.andengine.h.a.a.a ease) {
		this(duration, fromX, toX, fromY, toY);
	}

	@Override
	public s a() {
		return new s(duration, fromX, toX, fromY, toY);
	}

	@Override
	protected void apply(org.anddev.andengine.d.a_2 entity, float progress) {
		entity.setScale(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
	}
}
