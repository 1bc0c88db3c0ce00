package com.melravan.jellyworlds;

/**
 * Runs gameBoard.restartLevel() of the JellyWorlds given at construction.
 */
class WorldLoadRunnable implements Runnable {
	
	final JellyWorlds worlds;
	
	WorldLoadRunnable(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void run() {
		worlds.gameBoard.restartLevel();
	}

}
