/*
 * Listener for a jelly's move, where the library's b maps to onMoveStarted and a maps to
 * onMoveFinished. onMoveStarted wobbles jellies whose type is below 13. onMoveFinished sets hits
 * to TYPE_SMALL, shrinks the same types, and calls f() on fallSound when sounds are on and spawned
 * is true. For example, a type 14 jelly spawned with sounds on gets only the hits change and the
 * f() call.
 */
package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.Jelly;

import org.anddev.andengine.d.c_2;

class JellyMoveListener implements org.anddev.andengine.d.a.j {
  final GameScene owner;
  private final Jelly jelly;
  private final boolean spawned;

  JellyMoveListener(GameScene owner, Jelly jelly, boolean spawned) {
    super();
    this.owner = owner;
    this.jelly = jelly;
    this.spawned = spawned;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onMoveFinished(pBaseSprite, pAccelerationData);
  }

  public void onMoveStarted(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    // Frame index 13 and above skips wobble.
    if (jelly.getType() < 13) {
      jelly.wobble();
    }
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onMoveStarted(pBaseSprite, pAccelerationData);
  }

  public void onMoveFinished(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    // hits is set before the frame check, so it happens whatever the frame.
    jelly.setHits(Jelly.TYPE_SMALL);
    if (jelly.getType() < 13) {
      jelly.shrink();
    }
    // fallSound is used only when sounds are enabled and spawned is true.
    if (owner.game.soundsEnabled && spawned) {
      owner.game.fallSound.f();
    }
  }
}
