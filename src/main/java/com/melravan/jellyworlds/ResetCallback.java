package com.melravan.jellyworlds;

import org.anddev.andengine.d.a.j;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.h.a.e;

import com.melravan.jellyworlds.sprite.ButtonSprite;
import com.melravan.jellyworlds.sprite.Jelly;

/**
 * With restart false, both callbacks skip the reset work, and a only calls finishReset.
 */
class ResetCallback implements j {
	final GameScene game;
	
	private final boolean restart;
	private final ButtonSprite button;
	
	ResetCallback(GameScene g, boolean r, ButtonSprite b) {
		game = g;
		restart = r;
		button = b;
	}

	@Override
	public void b(e _pEntity, c_2 _pEvent) {
        if (restart) {
        	if (game.world.soundsEnabled)
        		game.world.bonusFlySound.f();
        }
	}
	
	@Override
	public void a(e _pEntity, c_2 _pEvent) {
        if (restart) {
        	// Every jelly goes through recycleJelly before the list is emptied; clearing first
        	// would skip them.
        	for (int i = 0; i < game.jellies.size(); i++)
        		game.recycleJelly((Jelly) game.jellies.get(i));
        	game.jellies.clear();
        	
        	game.spawnDelay = 10;
        	game.ballTimer = 5;
        	
    		if (game.world.soundsEnabled)
    			game.world.jellySmallSound.f();
        }
		
		game.finishReset(button);
	}
	
}
