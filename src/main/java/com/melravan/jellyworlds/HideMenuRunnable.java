package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.MenuSprite;

class HideMenuRunnable implements Runnable {
	final GameScene game;
	
	private final MenuSprite menu;
	
	HideMenuRunnable(GameScene g, MenuSprite m) {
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
