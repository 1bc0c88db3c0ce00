package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class RestartCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	RestartCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * The stored ScoreSprite, not the pressed sprite, goes to updateLevelView.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.updateLevelView(level);
	}
	
}
