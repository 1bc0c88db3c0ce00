/*
 * Built anew on each press by ReplayButton; it reaches JellyWorlds through replayButton.worlds
 * rather than keeping its own reference.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

/**
 * a() calls queueLevelTask on the stored button's worlds; b() does nothing.
 */
class ReplayButtonListener implements org.anddev.andengine.d.a.j {
	
	final ReplayButton replayButton;

	ReplayButtonListener(ReplayButton c) {
		replayButton = c;
	}

	public void a(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
		replayButton.worlds.queueLevelTask();
	}

	public void b(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
	}
}
