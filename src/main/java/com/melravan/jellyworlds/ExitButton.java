/*
 * Exit control for JellyWorlds. A down touch for which b_() holds plays buttonSound when effects
 * are enabled, calls s(), then attaches a t built with an ExitButtonListener.
 */
package com.melravan.jellyworlds;

import android.view.MotionEvent;

import com.melravan.jellyworlds.sprite.ToggleSprite;

class ExitButton extends ToggleSprite {
	
	final JellyWorlds worlds;

	ExitButton(JellyWorlds jellyWorlds, float x, float y, org.anddev.andengine.opengl.c.c.b textureRegion) {
		super(x, y, textureRegion);
		this.worlds = jellyWorlds;
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, float touchX,
			float touchY) {
		if ((event.e() == MotionEvent.ACTION_DOWN) && (b_())) {
			if (MainActivity.effectEnabled) {
				MainActivity.buttonSound.f();
			}
			
			s();
			org.anddev.andengine.d.a.t tst = new org.anddev.andengine.d.a.t(new ExitButtonListener(this),
					new org.anddev.andengine.d.a.s(0.1F, 1.0F, 1.3F), new org.anddev.andengine.d.a.s(0.1F, 1.3F, 1.0F));
			a(tst);
		}
		// Returns true for every touch, including moves, ups and touches ignored because b_() was
		// false.
		return true;
	}
}
