/*
 * Two-phase callback for one Jelly. b is empty. a queues a RemoveJellyRunnable through
 * game.game.a, handing it this callback and the ball, so the jelly's r(), ready and alive changes
 * happen when that runnable runs.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.a.j;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.h.a.e;

import com.melravan.jellyworlds.sprite.Jelly;

class RemoveJellyCallback implements j {
	final GameScene game;
	
	private final Jelly ball;
	
	RemoveJellyCallback(GameScene g, Jelly j) {
		game = g;
		ball = j;
	}
	
	@Override
	public void b(e _pEntity, c_2 _pEvent) { }

	/**
	 * The ball is changed on the update thread through a Runnable, not inside this callback.
	 */
	@Override
	public void a(e _pEntity, c_2 _pEvent) {
		game.game.a(new RemoveJellyRunnable(this, ball));
	}
	
}
