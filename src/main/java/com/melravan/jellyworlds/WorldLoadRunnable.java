package com.melravan.jellyworlds;

/**
 * Runs gameController.c() of the JellyWorlds given at construction.
 */
class WorldLoadRunnable implements Runnable {
	
	final JellyWorlds worlds;
	
	WorldLoadRunnable(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void run() {
		worlds.gameController.c();
	}

}
