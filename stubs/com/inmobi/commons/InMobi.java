// Stand-in for the InMobi ads SDK (an ad service, not rebuilt): it reaches no network.
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
	public static void initialize(Activity activity, String appId) {
	}
}
