/*
 * Two-phase callback for one Jelly. b calls wobble only when getType() is below 13. a sets hits to
 * TYPE_SMALL and, under the same type check, calls shrink, so a type 14 jelly gets neither wobble
 * nor shrink.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.a.j;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.h.a.e;

import com.melravan.jellyworlds.sprite.Jelly;

class JellyDropCallback implements j {
	final GameScene game;
	
	private final Jelly ball;
	
	JellyDropCallback(GameScene g, Jelly j) {
		game = g;
		ball = j;
	}
	
	@Override
	public void b(e _pEntity, c_2 _pEvent) {
		if (ball.getType() < 13)
			ball.wobble();
	}
	
	/**
	 * hits is set to TYPE_SMALL for every ball; only balls below frame index 13 also shrink.
	 */
	@Override
	public void a(e _pEntity, c_2 _pEvent) {
		ball.setHits(Jelly.TYPE_SMALL);
		if (ball.getType() < 13)
			ball.shrink();
	}
	
}
