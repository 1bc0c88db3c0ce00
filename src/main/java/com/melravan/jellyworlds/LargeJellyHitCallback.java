/*
 * Callback with a GameScene and one ScoreSprite; a ignores its argument and calls hideEffect on
 * the scene with the stored sprite, like RowFireCallback and the other callbacks of its kind.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class LargeJellyHitCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	LargeJellyHitCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * Refreshes the level view with the ScoreSprite fixed at construction, not the pressed sprite.
	 */
	@Override
	public void a(a _pButtonSprite) {
		game.hideEffect(level);
	}
	
}
