/*
 * Holds one shared constant, whose int cast leaves a whole-number float.
 */
package com.melravan.jellyworlds.sprite;

import org.anddev.andengine.h.e;

public interface SizeConstants {
	public float size = (int) e.a(0.0f, 0.0f, 68f, 68f);
}
