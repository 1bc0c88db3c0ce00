// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Render view: a plain view whose touches go to the engine.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Plain View, unlike AndEngine's GLSurfaceView-based one, so nothing is drawn.
 */
public class RenderSurfaceView extends View {
	private org.anddev.andengine.c.a_2 engine;

	public RenderSurfaceView(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	public void setEngine(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return engine != null && engine.onTouch(event, getWidth(), getHeight());
	}
}
