// Replacement for the helper library com.itxinke.util, written from the game's calls. A number shown on a scene as digit sprites, the
// tiles 0-9 of the digit region.
package com.itxinke.util;

public class NumberDisplay {
	private final org.anddev.andengine.d.e.a[] cells;
	private int value;
	private int alignment;
	private float x;
	private float y;

	public NumberDisplay(int digits, float width, float height, boolean flag,
			org.anddev.andengine.opengl.c.c.d digitRegion, org.anddev.andengine.d.c.b_2 scene) {
		cells = new org.anddev.andengine.d.e.a[digits];
		for (int i = 0; i < digits; i++) {
			cells[i] = new org.anddev.andengine.d.e.a(0, 0, width / digits, height, digitRegion.r());
			scene.b(cells[i]);
		}
		show();
	}

	public void setValue(int value) {
		this.value = value;
		show();
	}

	public int getValue() {
		return value;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		show();
	}

	/** 0 puts the digits at the left, any other value at the right. */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
		show();
	}

	/** The last digits that fit, one a cell. */
	private void show() {
		String digits = String.valueOf(value);
		int shown = Math.min(digits.length(), cells.length);
		int first = alignment == 0 ? 0 : cells.length - shown;
		for (int i = 0; i < cells.length; i++) {
			int k = i - first;
			cells[i].d(k >= 0 && k < shown);
			if (k >= 0 && k < shown) {
				cells[i].d(digits.charAt(digits.length() - shown + k) - '0');
			}
			cells[i].a_(x + i * cells[i].q(), y);
		}
	}
}
