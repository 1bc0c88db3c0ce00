package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

/**
 * a() resumes the game through queueResume; b() does nothing.
 */
class PlayButtonListener implements org.anddev.andengine.d.a.j {

	final PlayButton playButton;

	PlayButtonListener(PlayButton p) {
		playButton = p;
	}

	public void a(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
		playButton.worlds.queueResume();
	}

	public void b(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
	}

}
