/*
 * Callback pairing a GameScene with one ScoreSprite; its a method passes that sprite to
 * hideEffect, as the other effect callbacks in this package do.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class ScoreEffectCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	ScoreEffectCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * Refreshes the view for the stored ScoreSprite; the pressed sprite is ignored.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.hideEffect(level);
	}
	
}
