// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Math utilities.
package org.anddev.andengine.h;

public class e {
	public static float a(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	public static float a(float dy, float dx) {
		return (float) Math.atan2(dy, dx);
	}

	public static float a(float radians) {
		return (float) Math.toDegrees(radians);
	}
}
