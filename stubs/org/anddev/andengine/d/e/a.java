// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Animated sprite: shows one tile of its region
// and steps through them.
package org.anddev.andengine.d.e;

import java.util.Arrays;

public class a extends d {
	private final int tileCount;
	private int tileIndex;
	private long[] frameDurations;
	private int[] frames;
	private int loopsLeft;
	private b animationListener;
	private int frame;
	private float frameElapsed;

	public a(float x, float y, org.anddev.andengine.opengl.c.c.b region) {
		super(x, y, region);
		tileCount = region.tileCount();
	}

	public a(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.b region) {
		super(x, y, width, height, region);
		tileCount = region.tileCount();
	}

	public void d(int index) {
		tileIndex = index;
	}

	/** Every tile in turn, looping. */
	public void a(long frameMs) {
		a(frameMs, true, null);
	}

	public void a(long frameMs, boolean loop, b listener) {
		long[] durations = new long[tileCount];
		Arrays.fill(durations, frameMs);
		int[] tiles = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			tiles[i] = i;
		}
		a(durations, tiles, loop ? -1 : 0, listener);
	}

	/** The given tiles in turn, played loopCount more times (-1 forever). */
	public void a(long[] durations, int[] tiles, int loopCount, b listener) {
		frameDurations = durations;
		frames = tiles;
		loopsLeft = loopCount;
		animationListener = listener;
		frame = 0;
		frameElapsed = 0;
		tileIndex = tiles[0];
	}

	@Override
	public void onUpdate(float seconds) {
		super.onUpdate(seconds);
		if (frames == null) {
			return;
		}
		frameElapsed += seconds * 1000;
		while (frameElapsed >= frameDurations[frame]) {
			frameElapsed -= frameDurations[frame];
			if (++frame == frames.length) {
				if (loopsLeft == 0) {
					b listener = animationListener;
					frames = null;
					if (listener != null) {
						listener.a(this);
					}
					return;
				}
				if (loopsLeft > 0) {
					loopsLeft--;
				}
				frame = 0;
			}
			tileIndex = frames[frame];
		}
	}
}
