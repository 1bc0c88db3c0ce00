/*
 * Sprite subclass holding a level and an active flag. setLevel stores the level and calls d with
 * one less, so level 3 gives d(2), and getLevel returns the stored value. The active flag is only
 * stored and returned.
 */
package com.melravan.jellyworlds.sprite;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.opengl.c.c.d;

public class BlockerSprite extends a {
	private int level;
	
	private boolean active;

	public BlockerSprite(final float pX, final float pY, final float pWidth, final float pHeight, d pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}
	
	/**
	 * Levels count from 1: level 1 passes 0 to d, while level 0 would pass -1.
	 */
	public void setLevel(int l) {
		level = l;
		d(level-1);
	}

	public void setActive(boolean a) {
		active = a;
	}
	
	public boolean getActive() {
		return active;
	}
	
	public int getLevel() {
		return level;
	}
	
}
