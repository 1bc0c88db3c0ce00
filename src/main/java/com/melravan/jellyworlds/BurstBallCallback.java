/*
 * Two-phase callback for one ButtonSprite. With restart true, b calls f() on bonusFlySound when
 * sounds are on. In the same case, a runs scoreJelly on each entry of game.dyingJellies, empties
 * the list, writes 10 to pendingState and 5 to state, and calls f() on jellySmashSound. Every call
 * of a ends with hideBall on the stored button.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.a.j;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.h.a.e;

import com.melravan.jellyworlds.sprite.ButtonSprite;
import com.melravan.jellyworlds.sprite.Jelly;

/**
 * With restart false, both callbacks skip the reset work, and a only calls hideBall.
 */
class BurstBallCallback implements j {
	final GameScene game;
	
	private final boolean restart;
	private final ButtonSprite button;
	
	BurstBallCallback(GameScene g, boolean r, ButtonSprite b) {
		game = g;
		restart = r;
		button = b;
	}

	@Override
	public void b(e _pEntity, c_2 _pEvent) {
        if (restart) {
        	if (game.game.soundsEnabled)
        		game.game.bonusFlySound.f();
        }
	}
	
	@Override
	public void a(e _pEntity, c_2 _pEvent) {
        if (restart) {
        	// Every jelly goes through scoreJelly before the list is emptied; clearing first
        	// would skip them.
        	for (int i = 0; i < game.dyingJellies.size(); i++)
        		game.scoreJelly((Jelly) game.dyingJellies.get(i));
        	game.dyingJellies.clear();
        	
        	game.pendingState = 10;
        	game.state = 5;
        	
    		if (game.game.soundsEnabled)
    			game.game.jellySmashSound.f();
        }
		
		game.hideBall(button);
	}
	
}
