/*
 * Effect callback for one ScoreSprite; on a it calls hideEffect on its GameScene with that sprite,
 * so every call passes the same sprite.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class RowFireCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	RowFireCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * The argument is unused; hideEffect always receives the ScoreSprite given at
	 * construction.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.hideEffect(level);
	}
	
}
