package com.melravan.jellyworlds;

/**
 * Runs gameBoard.onResume() of the JellyWorlds given at construction.
 */
class WorldUpdateRunnable implements Runnable {
	
	final JellyWorlds worlds;
	
	WorldUpdateRunnable(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void run() {
		worlds.gameBoard.onResume();
	}
}
