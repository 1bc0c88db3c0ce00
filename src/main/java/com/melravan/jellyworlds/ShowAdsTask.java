/*
 * Runnable that sends an empty message with what code 0 to worlds.uiHandler each time it runs.
 */
package com.melravan.jellyworlds;

/**
 * Asks uiHandler, on the UI thread, to load the interstitial.
 */
class ShowAdsTask implements Runnable {

	final JellyWorlds worlds;

	ShowAdsTask(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void run() {
		worlds.uiHandler.sendEmptyMessage(0);
	}
}
