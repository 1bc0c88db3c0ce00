// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Scene: layers, touch areas, update handlers,
// a touch listener and a child scene shown over it.
package org.anddev.andengine.d.c;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends org.anddev.andengine.d.a_2 {
	private final List<e> touchAreas = new ArrayList<e>();
	private final List<org.anddev.andengine.c.b.a_2> updateHandlers = new ArrayList<org.anddev.andengine.c.b.a_2>();
	private d touchListener;
	private b_2 childScene;
	private boolean backgroundEnabled = true;

	public org.anddev.andengine.d.c_2 c(int index) {
		return children.get(index);
	}

	public void a(boolean enabled) {
		backgroundEnabled = enabled;
	}

	public void a(e area) {
		touchAreas.add(area);
	}

	public void a(org.anddev.andengine.c.b.a_2 handler) {
		updateHandlers.add(handler);
	}

	public void b(org.anddev.andengine.c.b.a_2 handler) {
		updateHandlers.remove(handler);
	}

	public void a(d listener) {
		touchListener = listener;
	}

	public void a(b_2 scene) {
		childScene = scene;
	}

	public boolean b() {
		return childScene != null;
	}

	public b_2 getChildScene() {
		return childScene;
	}

	public void d() {
		childScene = null;
	}

	@Override
	public void onUpdate(float seconds) {
		for (org.anddev.andengine.c.b.a_2 handler : updateHandlers.toArray(new org.anddev.andengine.c.b.a_2[0])) {
			handler.a(seconds);
		}
		super.onUpdate(seconds);
		if (childScene != null) {
			childScene.onUpdate(seconds);
		}
	}

	/** The child scene first, then the touch areas under the point, last registered first, then the listener. */
	public boolean onTouch(org.anddev.andengine.e.a.a_2 event) {
		if (childScene != null && childScene.onTouch(event)) {
			return true;
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			org.anddev.andengine.d.a_2 area = (org.anddev.andengine.d.a_2) touchAreas.get(i);
			float localX = event.b() - area.c_();
			float localY = event.c() - area.d_();
			// The hit test uses the area's plain box from its position, ignoring rotation and
			// scale, while AndEngine tests the transformed shape and maps the point through it.
			if (localX >= 0 && localY >= 0 && localX <= area.q() && localY <= area.G()
					&& touchAreas.get(i).a(event, localX, localY)) {
				return true;
			}
		}
		return touchListener != null && touchListener.a(this, event);
	}
}
