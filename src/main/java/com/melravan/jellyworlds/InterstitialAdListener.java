/*
 * Handles InMobi interstitial events for JellyWorlds, acting only when an ad has loaded. Every
 * other callback is empty, so failures, dismissals, clicks and leaving the app change nothing in
 * the game.
 */
package com.melravan.jellyworlds;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

class InterstitialAdListener implements IMInterstitialListener {
	
	final JellyWorlds worlds;
	
	InterstitialAdListener(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void onDismissInterstitialScreen(IMInterstitial interstitial) {
	}

	@Override
	public void onInterstitialFailed(IMInterstitial interstitial,
			IMErrorCode errorCode) {
	}

	@Override
	public void onInterstitialInteraction(IMInterstitial interstitial,
			Map params) {
	}

	@Override
	public void onInterstitialLoaded(IMInterstitial interstitial) {
		// Tests the activity's own interstitialAd field rather than the callback argument, and
		// shows it only in the READY state.
		if (worlds.interstitialAd.getState() == IMInterstitial.State.READY) {
			worlds.interstitialAd.show();
		}
	}

	@Override
	public void onLeaveApplication(IMInterstitial interstitial) {
	}

	@Override
	public void onShowInterstitialScreen(IMInterstitial interstitial) {
	}
}
