package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.b;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class OpenMenuCallback implements b {
	final GameScene game;
	
	private final ScoreSprite level;
	
	OpenMenuCallback(GameScene g, ScoreSprite s) {
		game = g;
		level = s;
	}
	
	/**
	 * The argument is unused; updateLevelView always receives the ScoreSprite given at
	 * construction.
	 */
	@Override
	public void a(a pButtonSprite) {
		game.updateLevelView(level);
	}
	
}
