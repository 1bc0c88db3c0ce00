// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Texture region factory: reads the size of gfx images
// from the assets and records them in their atlas.
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	/**
	 * x and y are ignored, so the image is placed nowhere, while AndEngine's factory puts it at
	 * that spot in the atlas.
	 */
	public static org.anddev.andengine.opengl.c.c.b a(com.itxinke.util.TextureAtlas atlas, Context context,
			String name, int x, int y) {
		BitmapFactory.Options size = load(atlas, context, name);
		return new org.anddev.andengine.opengl.c.c.b(atlas, name, size.outWidth, size.outHeight);
	}

	public static org.anddev.andengine.opengl.c.c.d a(com.itxinke.util.TextureAtlas atlas, Context context,
			String name, int x, int y, int columns, int rows) {
		BitmapFactory.Options size = load(atlas, context, name);
		return new org.anddev.andengine.opengl.c.c.d(atlas, name, size.outWidth, size.outHeight, columns, rows);
	}

	private static BitmapFactory.Options load(com.itxinke.util.TextureAtlas atlas, Context context, String name) {
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(basePath + name);
			BitmapFactory.decodeStream(in, null, size);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("missing texture " + basePath + name, e);
		}
		atlas.sources.add(name);
		return size;
	}
}
