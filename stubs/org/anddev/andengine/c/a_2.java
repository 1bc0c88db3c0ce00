// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Engine: runs the frame loop on the main looper
// and hands the render view's touches to the scene.
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements Runnable {
	private static final long FRAME_MS = 16;

	private final org.anddev.andengine.c.c.a_2 options;
	private final org.anddev.andengine.a.a.c musicManager = new org.anddev.andengine.a.a.c();
	private final org.anddev.andengine.opengl.c.e textureManager = new org.anddev.andengine.opengl.c.e();
	private final List<Runnable> updateQueue = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.anddev.andengine.d.c.b_2 scene;
	private boolean running;
	private long lastFrame;

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	public org.anddev.andengine.a.a.c g() {
		return musicManager;
	}

	public org.anddev.andengine.opengl.c.e h() {
		return textureManager;
	}

	public void setScene(org.anddev.andengine.d.c.b_2 scene) {
		this.scene = scene;
	}

	/**
	 * Runs at the next frame on the main looper, not on a separate update thread as in AndEngine.
	 */
	public void runOnUpdateThread(Runnable runnable) {
		updateQueue.add(runnable);
	}

	public void start() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(this, FRAME_MS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	/** One frame: the queued update-thread runnables, then the scene. */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float seconds = (now - lastFrame) / 1000f;
		lastFrame = now;
		handler.postDelayed(this, FRAME_MS);
		Runnable[] queued = updateQueue.toArray(new Runnable[0]);
		updateQueue.clear();
		for (Runnable runnable : queued) {
			runnable.run();
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
	}

	/** Scales the view's pixels to the camera and passes the touch to the scene. */
	public boolean onTouch(MotionEvent event, int viewWidth, int viewHeight) {
		if (scene == null) {
			return false;
		}
		org.anddev.andengine.c.a.a_2 camera = options.getCamera();
		float x = viewWidth > 0 ? event.getX() * camera.getWidth() / viewWidth : event.getX();
		float y = viewHeight > 0 ? event.getY() * camera.getHeight() / viewHeight : event.getY();
		return scene.onTouch(new org.anddev.andengine.e.a.a_2(event.getActionMasked(), x, y));
	}
}
