/*
 * Runnable bound to one ScoreSprite. When run, it calls r() on the sprite and clears its active
 * flag, without reading the scene it holds.
 */
package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.ScoreSprite;

class HideEffectRunnable implements Runnable {
	final GameScene game;
	
	private final ScoreSprite level;
	
	HideEffectRunnable(GameScene g, ScoreSprite l) {
		game = g;
		level = l;
	}
	
	/**
	 * r() runs first, then the sprite's active flag is cleared.
	 */
	@Override
	public void run() {
		level.r();
		level.setActive(false);
	}

}
