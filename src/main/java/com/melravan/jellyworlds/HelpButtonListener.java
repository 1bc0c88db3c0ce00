/*
 * Listener for the HelpButton modifier. Callback a forwards to showHelp, which calls
 * showHelpDialog on owner.activity, and callback b forwards to onRelease. The owner link is its
 * only state; HelpButton builds a new listener on every click.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.d.c_2;

/**
 * Listener for HelpButton. Only the first callback acts: it calls showHelpDialog on the owning
 * activity.
 */
class HelpButtonListener implements org.anddev.andengine.d.a.j {
  final HelpButton owner;

  HelpButtonListener(HelpButton helpButton) {
    super();
    owner = helpButton;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    showHelp(pBaseSprite, pAccelerationData);
  }

  public void showHelp(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    owner.activity.showHelpDialog();
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onRelease(pBaseSprite, pAccelerationData);
  }

  /**
   * Empty, so the second callback has no effect.
   */
  public void onRelease(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {    
  }
}
