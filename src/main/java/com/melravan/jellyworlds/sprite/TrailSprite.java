/*
 * Sprite subclass that adds only a stored visible flag with a setter and a getter. The runnables
 * that hide it call r() before setting the flag to false.
 */
package com.melravan.jellyworlds.sprite;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.opengl.c.c.d;

public class TrailSprite extends a {
	/**
	 * Starts false; setVisible only stores this flag, and nothing else happens here.
	 */
	private boolean visible;
	
	public TrailSprite(final float pX, final float pY, d pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}
	
}
