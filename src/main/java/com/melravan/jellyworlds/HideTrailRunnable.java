/*
 * Runnable holding a GameScene and one TrailSprite. run calls r() on the sprite and then sets its
 * visible flag to false, exactly as DismissTrailRunnable does.
 */
package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.TrailSprite;

class HideTrailRunnable implements Runnable {
	final GameScene game;
	
	private final TrailSprite menu;
	
	HideTrailRunnable(GameScene g, TrailSprite m) {
		game = g;
		menu = m;
	}
	
	/**
	 * Calls r() before clearing the menu's own visible flag.
	 */
	@Override
	public void run() {
		menu.r();
		menu.setVisible(false);
	}

}
