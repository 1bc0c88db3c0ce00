package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

class NextLevelButtonListener implements org.anddev.andengine.d.a.j {
	
	final NextLevelButton nextLevelButton;

	NextLevelButtonListener(NextLevelButton n) {
		nextLevelButton = n;
	}

	public void a(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
		
		// Wraps after the last of the 872 levels: 872 becomes 1. The number changes before
		// queueLevelTask runs.
		nextLevelButton.worlds.levelNumber++;

		if (nextLevelButton.worlds.levelNumber > 872) {
			nextLevelButton.worlds.levelNumber = 1;
		}

		nextLevelButton.worlds.queueLevelTask();
	}

	public void b(org.anddev.andengine.h.a.e modifier,
			c_2 entity) {
	}
}
