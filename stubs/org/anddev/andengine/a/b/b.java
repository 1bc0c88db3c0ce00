// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Sound factory: checks that the asset exists.
package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static a a(c manager, Context context, String name) throws IOException {
		context.getAssets().open(basePath + name).close();
		return new a();
	}
}
