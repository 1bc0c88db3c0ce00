// Stand-in for the Google ads SDK (an ad service, not rebuilt): it reaches no network. A banner view that stays empty.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	/**
	 * Unlike the SDK's AdView, it ignores size and unitId.
	 */
	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	/** Destroys the banner. */
	public void a() {
	}
}
