/*
 * Listener whose a callback forwards to hidePanelAndNext and whose b callback forwards to onEnter.
 * hidePanelAndNext works on the owner's jellyTimeSprite and only then writes 10 to owner.state, so
 * the scene reads the new state after both sprite calls.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

  class JellyTimeListener implements org.anddev.andengine.d.a.j {
    final GameScene owner;

    JellyTimeListener(GameScene owner) {
      super();
      this.owner = owner;
    }

    @Override
    public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
      hidePanelAndNext(pBaseSprite, (c_2) pAccelerationData);
    }

    /**
     * Empty, so the second callback has no effect.
     */
    public void onEnter(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    }

    @Override
    public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
      onEnter(pBaseSprite, (c_2) pAccelerationData);
    }

    /**
     * jellyTimeSprite gets d(false) and e(0.0F) before state is set to 10.
     */
    public void hidePanelAndNext(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
      owner.jellyTimeSprite.d(false);
      owner.jellyTimeSprite.e(0.0F);
      owner.state = 10;
    }
  }
