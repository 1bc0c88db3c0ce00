/*
 * Hides the loadingImage view of JellyWorlds with GONE, so it no longer takes layout space.
 * Android requires this to run on the UI thread.
 */
package com.melravan.jellyworlds;

import android.view.View;
import android.widget.ImageView;

class LoadingImageHider implements Runnable {
	
	final JellyWorlds worlds;
	
	LoadingImageHider(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void run() {
		((ImageView) worlds.findViewById(R.id.loadingImage))
			.setVisibility(View.GONE);
	}
}
