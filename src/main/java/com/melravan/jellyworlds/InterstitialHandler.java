/*
 * Handler that answers every message, whatever its content, by asking the game's interstitial ad
 * to load.
 */
package com.melravan.jellyworlds;

import android.os.Handler;
import android.os.Message;

class InterstitialHandler extends Handler {
	final JellyWorlds game;
	
	InterstitialHandler(JellyWorlds g) {
		this.game = g;
	}
	
	@Override
	public void handleMessage(Message msg) {
        super.handleMessage(msg);
        game.interstitialAd.loadInterstitial();
     }
   
}
