// Replacement for the helper library com.itxinke.util, written from the game's calls. A button sprite: onClick() for each press on it.
package com.itxinke.util;

import android.view.MotionEvent;

import com.melravan.jellyworlds.sprite.ToggleSprite;

public abstract class ClickableSprite extends ToggleSprite {
	public ClickableSprite(float x, float y, org.anddev.andengine.opengl.c.c.b region) {
		super(x, y, region);
	}

	public abstract void onClick();

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY) {
		if (event.e() == MotionEvent.ACTION_DOWN) {
			onClick();
		}
		return true;
	}
}
