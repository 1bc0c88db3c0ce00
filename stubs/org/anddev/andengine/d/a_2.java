// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Entity: position, size, look, children and modifiers;
// also the plain layer the scenes hold.
package org.anddev.andengine.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps an entity's state in plain fields and a tree of children. Attaching a child first detaches
 * it from any old parent. Each onUpdate runs the modifiers, dropping finished ones, then updates
 * the children. It loops over copies of both lists, so callbacks may add or remove entries during
 * the frame.
 */
public class a_2 implements c_2, org.anddev.andengine.d.c.e {
	private float x;
	private float y;
	private float width;
	private float height;
	private float alpha = 1;
	private float rotation;
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean visible = true;
	private int blendSource;
	private int blendDestination;
	private a_2 parent;
	protected final List<a_2> children = new ArrayList<a_2>();
	private final List<org.anddev.andengine.h.a.e> modifiers = new ArrayList<org.anddev.andengine.h.a.e>();

	public a_2() {
	}

	public a_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void b(c_2 child) {
		a_2 entity = (a_2) child;
		entity.r();
		entity.parent = this;
		children.add(entity);
	}

	public void r() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float c_() {
		return x;
	}

	public float d_() {
		return y;
	}

	public float q() {
		return width;
	}

	public float G() {
		return height;
	}

	public void g(float width) {
		this.width = width;
	}

	public void h(float height) {
		this.height = height;
	}

	public void d(boolean visible) {
		this.visible = visible;
	}

	public boolean b_() {
		return visible;
	}

	public void e(float alpha) {
		this.alpha = alpha;
	}

	public void b(float degrees) {
		rotation = degrees;
	}

	public void c(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void b(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	/** Rotation and scale centres: nothing is drawn, so nothing keeps them. */
	public void b(float centerX, float centerY) {
	}

	public void d(float centerX, float centerY) {
	}

	public void d(float centerY) {
	}

	public void a(org.anddev.andengine.h.a.e modifier) {
		modifiers.add(modifier);
	}

	public void s() {
		modifiers.clear();
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY) {
		return false;
	}

	/** One frame: the modifiers, then the children. */
	public void onUpdate(float seconds) {
		for (org.anddev.andengine.h.a.e modifier : modifiers.toArray(new org.anddev.andengine.h.a.e[0])) {
			if (modifiers.contains(modifier)) {
				modifier.update(seconds, this);
				if (modifier.isFinished()) {
					modifiers.remove(modifier);
				}
			}
		}
		for (a_2 child : children.toArray(new a_2[0])) {
			child.onUpdate(seconds);
		}
	}
}
