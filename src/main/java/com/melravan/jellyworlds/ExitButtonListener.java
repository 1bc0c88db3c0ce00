/*
 * Listener for the exit button's t. Its a() calls g() on backgroundMusic when music is enabled,
 * the music exists and e() is false, then finishes the JellyWorlds activity. Its b() does nothing.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

class ExitButtonListener implements org.anddev.andengine.d.a.j {
	
	final ExitButton exitButton;
	
	ExitButtonListener(ExitButton e) {
		exitButton = e;
	}

	public void a(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
		if (MainActivity.musicEnabled 
				&& MainActivity.backgroundMusic != null &&
				!MainActivity.backgroundMusic.e()) {
			MainActivity.backgroundMusic.g();
		}			
			
		exitButton.worlds.finish();
	}

	public void b(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
	}
}
