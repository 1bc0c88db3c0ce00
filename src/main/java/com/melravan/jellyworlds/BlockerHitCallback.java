/*
 * Callback whose one method, a, ignores its argument and passes the ScoreSprite fixed at
 * construction to hideEffect on the stored GameScene.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class BlockerHitCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	BlockerHitCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * Ignores the pressed sprite and refreshes the level view for the stored ScoreSprite.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.hideEffect(level);
	}
	
}
