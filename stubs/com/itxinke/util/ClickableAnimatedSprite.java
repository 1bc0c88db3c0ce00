// Replacement for the helper library com.itxinke.util, written from the game's calls. An animated button sprite: onPress() for each press on it.
package com.itxinke.util;

import android.view.MotionEvent;

public abstract class ClickableAnimatedSprite extends org.anddev.andengine.d.e.a {
	public ClickableAnimatedSprite(float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
	}

	public abstract void onPress();

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY) {
		if (event.e() == MotionEvent.ACTION_DOWN) {
			onPress();
		}
		return true;
	}
}
