package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.MenuSprite;

class DismissTrailRunnable implements Runnable {
	final GameScene game;
	
	private final MenuSprite menu;
	
	DismissTrailRunnable(GameScene g, MenuSprite m) {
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
