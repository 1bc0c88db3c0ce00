// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Path: the points a path modifier passes through.
package org.anddev.andengine.d.a;

public class r {
	private final float[] xs;
	private final float[] ys;
	private int size;

	public r(int capacity) {
		xs = new float[capacity];
		ys = new float[capacity];
	}

	public r a(float x, float y) {
		xs[size] = x;
		ys[size] = y;
		size++;
		return this;
	}

	/** Sets the entity at the given share of the path's length. */
	void place(org.anddev.andengine.d.a_2 entity, float progress) {
		float total = 0;
		for (int i = 1; i < size; i++) {
			total += org.anddev.andengine.h.e.a(xs[i - 1], ys[i - 1], xs[i], ys[i]);
		}
		float left = total * progress;
		for (int i = 1; i < size; i++) {
			float length = org.anddev.andengine.h.e.a(xs[i - 1], ys[i - 1], xs[i], ys[i]);
			if (length > 0 && left <= length) {
				float f = left / length;
				entity.a_(xs[i - 1] + (xs[i] - xs[i - 1]) * f, ys[i - 1] + (ys[i] - ys[i - 1]) * f);
				return;
			}
			left -= length;
		}
		entity.a_(xs[size - 1], ys[size - 1]);
	}
}
