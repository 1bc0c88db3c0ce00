/*
 * Runnable bound to one TrailSprite; when run, it calls r() on that sprite and then sets its
 * stored visible flag to false.
 */
package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.TrailSprite;

class DismissTrailRunnable implements Runnable {
	final GameScene game;
	
	private final TrailSprite menu;
	
	DismissTrailRunnable(GameScene g, TrailSprite m) {
		game = g;
		menu = m;
	}
	
	/**
	 * Same order as hiding: r() runs first, then the visible flag is cleared.
	 */
	@Override
	public void run() {
		menu.r();
		menu.setVisible(false);
	}

}
