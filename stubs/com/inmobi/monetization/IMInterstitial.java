// Stand-in for the InMobi ads SDK (an ad service, not rebuilt): it reaches no network. An interstitial that has its ad at once and shows
// nothing.
package com.inmobi.monetization;

import android.app.Activity;

public class IMInterstitial {
	public enum State {
		INIT, READY, ACTIVE
	}

	private State state = State.INIT;
	private IMInterstitialListener listener;

	public IMInterstitial(Activity activity, String appId) {
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public State getState() {
		return state;
	}

	public void loadInterstitial() {
		state = State.READY;
		// Loads at once and calls back synchronously, unlike the SDK.
		listener.onInterstitialLoaded(this);
	}

	public void show() {
		state = State.ACTIVE;
		listener.onShowInterstitialScreen(this);
	}
}
