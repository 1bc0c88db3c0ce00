package com.melravan.jellyworlds;

/**
 * Passes each elapsed time to gameBoard.update; a_() does nothing.
 */
class UpdateListener implements org.anddev.andengine.c.b.a_2 {

	final JellyWorlds worlds;

	UpdateListener(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;

	}

	@Override
	public void a_() {

	}

	@Override
	public void a(float secondsElapsed) {
		worlds.gameBoard.update(secondsElapsed);
	}
}
