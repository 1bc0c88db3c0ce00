package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.MenuSprite;

class HideTrailRunnable implements Runnable {
	final GameScene game;
	
	private final MenuSprite menu;
	
	HideTrailRunnable(GameScene g, MenuSprite m) {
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
