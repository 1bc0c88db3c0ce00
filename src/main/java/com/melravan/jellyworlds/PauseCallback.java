package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class PauseCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	PauseCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * updateLevelView gets the ScoreSprite passed in at construction, whatever was pressed.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.updateLevelView(level);
	}
	
}
