/*
 * Holds a JellyWorlds and reads its gameBoard field only when run, so the board resumed is the one
 * set at that moment.
 */
package com.melravan.jellyworlds;

/**
 * Runs gameBoard.onResume() of the JellyWorlds given at construction.
 */
class ResumeBoardRunnable implements Runnable {
	
	final JellyWorlds worlds;
	
	ResumeBoardRunnable(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void run() {
		worlds.gameBoard.onResume();
	}
}
