/*
 * Touch-driven ToggleSprite tied to a JellyWorlds. On a down event while b_() holds, it calls f()
 * on buttonSound when effects are on and calls s(). It then attaches a t modifier carrying a
 * ReplayButtonListener, whose a callback calls queueLevelTask on worlds. Other actions, and down
 * events while b_() is false, change nothing.
 */
package com.melravan.jellyworlds;

import android.view.MotionEvent;

import com.melravan.jellyworlds.sprite.ToggleSprite;

class ReplayButton extends ToggleSprite {
	
	final JellyWorlds worlds;
	
	ReplayButton(JellyWorlds jellyWorlds, float x, float y, org.anddev.andengine.opengl.c.c.b textureRegion) {
		super(x, y, textureRegion);
		worlds = jellyWorlds;
	}

	/**
	 * Reacts only on ACTION_DOWN while b_() is true; returns true for every event.
	 */
	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 touchEvent,
			float touchX, float touchY) {
		if (touchEvent.e() == MotionEvent.ACTION_DOWN && b_()) {
			if (MainActivity.effectEnabled) {
				MainActivity.buttonSound.f();
			}
			s();
			// Same 0.1 s pulse to 1.3 and back, carrying ReplayButtonListener.
			org.anddev.andengine.d.a.t tst = new org.anddev.andengine.d.a.t(new ReplayButtonListener(
					this), new org.anddev.andengine.d.a.s(0.1F, 1.0F, 1.3F),
					new org.anddev.andengine.d.a.s(0.1F, 1.3F, 1.0F));
			a(tst);
		}
		return true;
	}
}
