/*
 * Callback for one ScoreSprite: when a fires, the sprite stored at construction goes to
 * GameScene.hideEffect, and the sprite passed in is not read.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class PopEffectCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	PopEffectCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * As in the other level callbacks, the stored ScoreSprite is shown, not the argument.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.hideEffect(level);
	}
	
}
