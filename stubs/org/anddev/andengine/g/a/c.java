// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Game activity: loads the engine, the layout, the
// resources and the scene, and runs the engine while the activity is resumed.
package org.anddev.andengine.g.a;

import android.app.Activity;
import android.os.Bundle;

public abstract class c extends Activity {
	protected org.anddev.andengine.c.a_2 aU;
	private final org.anddev.andengine.a.b.c soundManager = new org.anddev.andengine.a.b.c();

	/**
	 * Engine, layout, resources and scene all load here in onCreate, while AndEngine's game
	 * activity loads resources and scene on its first resume once the window has focus.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aU = b();
		e_();
		c();
		aU.setScene(d());
		a();
	}

	@Override
	protected void onResume() {
		super.onResume();
		n();
	}

	@Override
	protected void onPause() {
		super.onPause();
		o();
	}

	protected abstract int e();

	protected abstract int f();

	protected void e_() {
		setContentView(e());
		((org.anddev.andengine.opengl.view.RenderSurfaceView) findViewById(f())).setEngine(aU);
	}

	public abstract org.anddev.andengine.c.a_2 b();

	public abstract void c();

	public abstract org.anddev.andengine.d.c.b_2 d();

	public abstract void a();

	public void n() {
		aU.start();
	}

	public void o() {
		aU.stop();
	}

	public org.anddev.andengine.a.b.c q() {
		return soundManager;
	}

	/** Runs the runnable on the update thread before the next frame. */
	public void a(Runnable runnable) {
		aU.runOnUpdateThread(runnable);
	}
}
