/*
 * Button callback that, on a, hands the ScoreSprite captured at construction to
 * GameScene.hideEffect; the sprite passed in plays no part.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class ColumnFireCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	ColumnFireCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * The stored ScoreSprite, not the pressed sprite, goes to hideEffect.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.hideEffect(level);
	}
	
}
