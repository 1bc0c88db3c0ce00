package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

/**
 * Listener for ResumeButton. Only the first callback acts: it calls showOptionsView on the owning
 * activity.
 */
class ResumeButtonListener implements org.anddev.andengine.d.a.j {
  final ResumeButton owner;

  ResumeButtonListener(ResumeButton resumeButton) {
    super();
    owner = resumeButton;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    resumeGame(pBaseSprite, (c_2) pAccelerationData);
  }

  public void resumeGame(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    owner.activity.showOptionsView();
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onRelease(pBaseSprite, (c_2) pAccelerationData);
  }

  /**
   * Empty, so the second callback has no effect.
   */
  public void onRelease(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {    
  }
}
