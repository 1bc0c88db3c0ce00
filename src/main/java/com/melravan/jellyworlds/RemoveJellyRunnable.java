/*
 * Runnable holding one Jelly and the RemoveJellyCallback that made it. run calls r() on the jelly,
 * then clears its ready flag and then its alive flag.
 */
package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.Jelly;

class RemoveJellyRunnable implements Runnable {
	final RemoveJellyCallback callback;
	
	private final Jelly ball;
	
	RemoveJellyRunnable(RemoveJellyCallback scb, Jelly j) {
		callback = scb;
		ball = j;
	}
	
	/**
	 * After r(), both ready and alive end false, whatever they were before.
	 */
	@Override
	public void run() {
		ball.r();
		ball.setReady(false);
		ball.setAlive(false);
	}
	
}
