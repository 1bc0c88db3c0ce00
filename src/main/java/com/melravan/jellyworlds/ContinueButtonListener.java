package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

/**
 * a() calls queueLevelTask on the stored button's worlds; b() does nothing.
 */
class ContinueButtonListener implements org.anddev.andengine.d.a.j {
	
	final ContinueButton continueButton;

	ContinueButtonListener(ContinueButton c) {
		continueButton = c;
	}

	public void a(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
		continueButton.worlds.queueLevelTask();
	}

	public void b(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
	}
}
