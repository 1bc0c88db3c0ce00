/*
 * Sprite that reacts to a press by calling s() and attaching a t built from a MusicToggleListener
 * and two s objects, (0.1, 1.0, 1.3) then (0.1, 1.3, 1.0); the toggling itself happens in that
 * listener.
 */
package com.melravan.jellyworlds;

import android.view.MotionEvent;

class MusicToggleButton extends org.anddev.andengine.d.e.d {
  final MainActivity activity;

  MusicToggleButton(MainActivity activity, float pX, float pY, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
    super(pX, pY, pTextureRegion);
    this.activity = activity;
  }

  @Override
  public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {
    // Only ACTION_DOWN does anything, yet true is returned for every action.
    if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
      if (MainActivity.effectEnabled) {
        MainActivity.buttonSound.f();
      }
      s();
      a(new org.anddev.andengine.d.a.t(
          new MusicToggleListener(this),
          new org.anddev.andengine.d.a.s(0.1f, 1.0f, 1.3f),
          new org.anddev.andengine.d.a.s(0.1f, 1.3f, 1.0f)));
    }
    return true;
  }
}
