/*
 * Sprite with an enabled flag that only this class stores and reports. The flag starts false until
 * setEnabled is called.
 */
package com.melravan.jellyworlds.sprite;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.opengl.c.c.d;

public class ButtonSprite extends a {
	private boolean enabled;
	
	public ButtonSprite(final float pX, final float pY, d pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	public void setEnabled(boolean e) {
		enabled = e;
	}

	public boolean getEnabled() {
		return enabled;
	}
	
}
