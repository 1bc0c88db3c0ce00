/*
 * Two-phase callback built with a stage index and a stage count; b is empty. When the index equals
 * the count, a calls d(true) on the back, reset, next and star buttons of game.game. When sounds
 * are on, a also calls f() on starokSounds[stageIndex-1], so index 2 of 3 uses starokSounds[1] and
 * leaves the buttons alone.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.a.j;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.h.a.e;

class StarShownCallback implements j {
	final GameScene game;
	
	private final int stageIndex;
	private final int stageCount;
	
	StarShownCallback(GameScene g, int i, int j) {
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
        	game.game.backButton.d(true);
        	game.game.resetButton.d(true);
        	game.game.nextButton.d(true);
        	game.game.starButton.d(true);
        }

       	// stageIndex counts from 1; a value of 0 would index -1 and throw.
       	if (game.game.soundsEnabled)
       		game.game.starokSounds[stageIndex-1].f();
	}
	
}
