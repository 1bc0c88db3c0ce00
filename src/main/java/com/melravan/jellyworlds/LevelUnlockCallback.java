package com.melravan.jellyworlds;

import org.anddev.andengine.d.a.j;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.h.a.e;

class LevelUnlockCallback implements j {
	final GameScene game;
	
	private final int stageIndex;
	private final int stageCount;
	
	LevelUnlockCallback(GameScene g, int i, int j) {
		game = g;
		stageIndex = i;
		stageCount = j;
	}
	
	@Override
	public void b(e _pEntity, c_2 _pEvent) { }
	
	@Override
	public void a(e _pEntity, c_2 _pEvent) {
		// The four world buttons get d(true) only on the last stage, when stageIndex equals
		// stageCount.
		if (stageIndex == stageCount) {
        	game.world.backButton.d(true);
        	game.world.resetButton.d(true);
        	game.world.nextButton.d(true);
        	game.world.starButton.d(true);
        }

       	// stageIndex counts from 1; a value of 0 would index -1 and throw.
       	if (game.world.soundsEnabled)
       		game.world.starokSounds[stageIndex-1].f();
	}
	
}
