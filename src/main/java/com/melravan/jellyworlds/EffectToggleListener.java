/*
 * Flips the static effectEnabled flag, reloads the effect button texture to match and saves the
 * new value under "effect" in the "data" preferences; a() triggers all of it, while b() reaches
 * only the empty onRelease.
 */
package com.melravan.jellyworlds;

import android.content.Context;
import android.content.SharedPreferences;

import org.anddev.andengine.d.c_2;

class EffectToggleListener implements org.anddev.andengine.d.a.j {
  final EffectToggleButton owner;

  EffectToggleListener(EffectToggleButton effectToggleButton) {
    super();
    owner = effectToggleButton;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    toggleEffect(pBaseSprite, pAccelerationData);
  }

  public void toggleEffect(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {    
    // Flipping first means the texture choice and the saved value both see the new state; for
    // example false becomes true, so effecton.tex is loaded and true is stored.
    MainActivity.effectEnabled = !MainActivity.effectEnabled;

    //toggle effect button image
    owner.activity.effectSource.h();
    org.anddev.andengine.opengl.c.a.a.b.a(owner.activity.effectSource, owner.activity, MainActivity.effectEnabled ? "effecton.tex" : "effectoff.tex", 0,
        0);

    //record select status
    SharedPreferences preferences = owner.activity.getSharedPreferences("data",
        Context.MODE_APPEND);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("effect", MainActivity.effectEnabled);
    editor.commit();
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onRelease(pBaseSprite, pAccelerationData);
  }

  public void onRelease(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {   
  }
}
