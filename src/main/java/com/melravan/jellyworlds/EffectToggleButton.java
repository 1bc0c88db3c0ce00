/*
 * Sprite that reacts to a press by calling s() and attaching a t built from an
 * EffectToggleListener and two s objects, (0.1, 1.0, 1.3) then (0.1, 1.3, 1.0); the toggling
 * itself happens in that listener.
 */
package com.melravan.jellyworlds;

import android.view.MotionEvent;

class EffectToggleButton extends org.anddev.andengine.d.e.d {
  final MainActivity activity;

  EffectToggleButton(MainActivity activity, float pX, float pY, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
    super(pX, pY, pTextureRegion);
    this.activity = activity;
  }

  @Override
  public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {
    if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
      // The flag is read before the listener flips it, so the press that turns effects on makes no
      // f() call, while the press that turns them off does.
      if (MainActivity.effectEnabled) {
        MainActivity.buttonSound.f();
      }
      s();
      a(new org.anddev.andengine.d.a.t(
          new EffectToggleListener(this),
          new org.anddev.andengine.d.a.s(0.1f, 1.0f, 1.3f),
          new org.anddev.andengine.d.a.s(0.1f, 1.3f, 1.0f)));
    }
    return true;
  }
}
