/*
 * Sprite with a selected flag that starts false and changes only through setSelected. One
 * constructor takes a size and a d region; the other takes only a position and a b region.
 */
package com.melravan.jellyworlds.sprite;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.opengl.c.c.b;
import org.anddev.andengine.opengl.c.c.d;

public class ToggleSprite extends a {
	private boolean selected;
	
	public ToggleSprite(final float pX, final float pY, final float pWidth, final float pHeight, d pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public ToggleSprite(final float pX, final float pY, b pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	public void setSelected(boolean sel) {
		selected = sel;
	}
	
	public boolean getSelected() {
		return selected;
	}

}
