package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.Jelly;

import org.anddev.andengine.d.c_2;

/**
 * Despite the names, a calls onLevelWon and b calls onLevelFailed.
 */
class LevelResultListener implements org.anddev.andengine.d.a.j {
  final GameScene owner;
  private final Jelly levelInfo;
  private final boolean replay;

  LevelResultListener(GameScene owner, Jelly levelInfo, boolean replay) {
    super();
    this.owner = owner;
    this.levelInfo = levelInfo;
    this.replay = replay;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onLevelWon(pBaseSprite, (c_2) pAccelerationData);
  }

  public void onLevelFailed(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    // Frame index 13 and above skips wobble.
    if (levelInfo.getType() < 13) {
      levelInfo.wobble();
    }
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onLevelFailed(pBaseSprite, (c_2) pAccelerationData);
  }

  public void onLevelWon(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    // hits is set before the frame check, so it happens whatever the frame.
    levelInfo.setHits(Jelly.TYPE_SMALL);
    if (levelInfo.getType() < 13) {
      levelInfo.shrink();
    }
    // fallSound is used only when sounds are enabled and replay is true.
    if (owner.game.soundsEnabled && replay) {
      owner.game.fallSound.f();
    }
  }
}
