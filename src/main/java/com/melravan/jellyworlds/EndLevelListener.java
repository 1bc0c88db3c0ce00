/*
 * Listener for a GameScene: a() goes to finishAnimation and b() only to the empty onEnter.
 * hasBonus is fixed per instance, so a given listener always takes the same branch of
 * finishAnimation.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

  class EndLevelListener implements org.anddev.andengine.d.a.j {
    final GameScene owner;
    private final boolean hasBonus;

    EndLevelListener(GameScene owner,boolean hasBonus) {
      super();
      this.owner = owner;
      this.hasBonus=hasBonus;
    }

    @Override
    public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
      finishAnimation(pBaseSprite, pAccelerationData);
    }

    public void onEnter(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    }

    @Override
    public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
      onEnter(pBaseSprite, pAccelerationData);
    }

    /**
     * winSprite gets d(false) and e(0.0F) in both cases. hasBonus then sets state 9, otherwise
     * showRoundEnd runs.
     */
    public void finishAnimation(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
      owner.winSprite.d(false);
      owner.winSprite.e(0.0F);
      if (hasBonus) {
        // Only the owner's state field changes on this branch; unlike the else branch, no scene
        // method is called here.
        owner.state = 9;
      }
      else {
        owner.showRoundEnd();
      }
    }
  }
