/*
 * Sprite carrying an integer count and an active flag for other code to set and read; they start
 * at 0 and false. Each constructor passes its position, optional size and region straight to the
 * superclass.
 */
package com.melravan.jellyworlds.sprite;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.opengl.c.c.d;

public class ScoreSprite extends a {
	private int count;
	
	private boolean active;
	
	public ScoreSprite(final float pX, final float pY, final float pWidth, final float pHeight, d pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}
	
	public ScoreSprite(final float pX, final float pY, final d pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	public void setCount(int c) {
		count = c;
	}
	
	public void setActive(boolean a) {
		active = a;
	}
	
	public int getCount() {
		return count;
	}

	public boolean getActive() {
		return active;
	}
	
}
