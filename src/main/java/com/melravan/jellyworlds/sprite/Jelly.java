/*
 * Sprite that stores its frame index (reported as its type), grid cell, ScoreSprite target, hit
 * count, and alive, ready and moving flags for callers to set and read. The constructor builds the
 * stretch, shrink and wobble modifiers once. playSelectEffect, playWinEffect, shrink and wobble
 * each register one of them through a().
 */
package com.melravan.jellyworlds.sprite;

import org.anddev.andengine.d.a.s;
import org.anddev.andengine.d.a.t;
import org.anddev.andengine.d.e.a;
import org.anddev.andengine.opengl.c.c.d;

public class Jelly extends a {
	public static int TYPE_SMALL = 1;
	public static int TYPE_LARGE = 2;
	
	private int frameIndex;
	
	private int cellX;
	private int cellY;
	
	private ScoreSprite target;
	
	private boolean alive;
	
	private boolean ready;
	
	private int hits;
	
	private boolean moving;
	private t stretchSequence;
	private t shrinkSequence;
	private s wobbleModifier;

	public Jelly(float pX, float pY, float pWidth, float pHeight, d pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		d(G());
		// Each argument pair chains from step to step and returns to 1f: 1→1.15→0.85→1 and
		// 1→0.85→1.1→1.
		stretchSequence = new t(
				new s(0.15f, 1f, 1.15f, 1f, 0.85f, org.anddev.andengine.h.a.a.a.a()), 
				new s(0.15f, 1.15f, 0.85f, 0.85f, 1.1f),
				new s(0.1f, 0.85f, 1f, 1.1f, 1f));
		// Unlike the stretch sequence, this one starts at 0.85 and 1.15, which are the values
		// wobbleModifier ends at.
		shrinkSequence = new t(
				new s(0.15f, 0.85f, 1.2f, 1.15f, 0.8f, org.anddev.andengine.h.a.a.a.a()), 
				new s(0.15f, 1.2f, 0.85f, 0.8f, 1.15f),
				new s(0.1f, 0.85f, 1f, 1.15f, 1f));
		wobbleModifier = new s(0.1f, 1f, 0.85f, 1f, 1.15f);
	}
	
	public void setFrameIndex(int i) {
		frameIndex = i;
		// The argument is one less than the stored index; for example, frameIndex 2 gives d(1).
		d(frameIndex-1);
	}
	
	public void setCell(int x, int y) {
		cellX = x;
		cellY = y;
	}
	
	public void setTarget(ScoreSprite t) {
		target = t;
	}
	
	public void setAlive(boolean a) {
		alive = a;
	}
	
	public int getType() {
		return frameIndex;
	}
	
	public void setMoving(boolean m) {
		moving = m;
	}
	
	public void setHits(int i) {
		hits = i;
	}
	
	public boolean getAlive() {
		return alive;
	}
	
	public void setReady(boolean t) {
		ready = t;
	}
	
	/**
	 * Returns the x passed to setCell, while getCol returns the y.
	 */
	public int getRow() {
		return cellX;
	}
	
	public int getCol() {
		return cellY;
	}
	
	public int getHits() {
		return hits;
	}
	
	public void playSelectEffect() {
		// Tile shown while stretching lies 6 frames after the normal one
		d(getType() + 6 - 1);
		s();
		a(stretchSequence.a());
	}
	
	/**
	 * Replays the stretch sequence but keeps the current tile, unlike playSelectEffect.
	 */
	public void playWinEffect() {
		s();
		a(stretchSequence.a());
	}
	
	public void shrink() {
		a(shrinkSequence.a());
	}
	
	public void wobble() {
		a(wobbleModifier.a());
	}
	
	public boolean isMoving() {
		return moving;
	}

	public ScoreSprite getTarget() {
		return target;
	}
	
	public boolean isReady() {
		return ready;
	}
	
}
