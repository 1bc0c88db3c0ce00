/*
 * Play control for JellyWorlds. Unlike the exit and next-level buttons it does not test b_(), so
 * any down touch plays buttonSound when effects are enabled, calls s() and attaches a t whose
 * PlayButtonListener calls queueResume.
 */
package com.melravan.jellyworlds;

import android.view.MotionEvent;

import com.melravan.jellyworlds.sprite.ToggleSprite;

class PlayButton extends ToggleSprite {
	
	final JellyWorlds worlds;

	PlayButton(JellyWorlds jellyWorlds, float x, float y, org.anddev.andengine.opengl.c.c.b textureRegion) {
		super(x, y, textureRegion);
		worlds = jellyWorlds;
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 touchEvent,
			float touchX, float touchY) {
		if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
			if (MainActivity.effectEnabled) {
				MainActivity.buttonSound.f();
			}
			s();
			org.anddev.andengine.d.a.t tst = new org.anddev.andengine.d.a.t(new PlayButtonListener(
					this), new org.anddev.andengine.d.a.s(0.1F, 1.0F, 1.3F),
					new org.anddev.andengine.d.a.s(0.1F, 1.3F, 1.0F));
			a(tst);
		}
		return true;
	}
}
