/*
 * Callback holding a GameScene and a ScoreSprite. Its one method, a, forwards that ScoreSprite to
 * hideEffect on the scene, the same shape as the other effect callbacks here.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class ExplodeEffectCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	ExplodeEffectCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * hideEffect gets the ScoreSprite passed in at construction, whatever was pressed.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.hideEffect(level);
	}
	
}
