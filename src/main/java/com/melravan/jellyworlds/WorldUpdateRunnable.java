package com.melravan.jellyworlds;

/**
 * Runs gameController.d() of the JellyWorlds given at construction.
 */
class WorldUpdateRunnable implements Runnable {
	
	final JellyWorlds worlds;
	
	WorldUpdateRunnable(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void run() {
		worlds.gameController.d();
	}
}
