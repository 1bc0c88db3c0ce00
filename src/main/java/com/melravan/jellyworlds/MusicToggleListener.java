/*
 * Flips the static musicEnabled flag, reloads the music button texture to match, saves the value
 * under "music" in the "data" preferences and then calls g() or h() on backgroundMusic; a()
 * triggers this, b() reaches only the empty onRelease.
 */
package com.melravan.jellyworlds;

import android.content.Context;
import android.content.SharedPreferences;

import org.anddev.andengine.d.c_2;

class MusicToggleListener implements org.anddev.andengine.d.a.j {
  final MusicToggleButton owner;

  MusicToggleListener(MusicToggleButton musicToggleButton) {
    super();
    owner = musicToggleButton;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    toggleMusic(pBaseSprite, pAccelerationData);
  }

  public void toggleMusic(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {    
    // The flag flips first so the texture, the stored value and the backgroundMusic call all
    // follow the new state.
    MainActivity.musicEnabled = !MainActivity.musicEnabled;

    //toggle music button image
    owner.activity.musicSource.h();
    org.anddev.andengine.opengl.c.a.a.b.a(owner.activity.musicSource, owner.activity, MainActivity.musicEnabled ? "musicon.tex" : "musicoff.tex", 0,
        0);

    //record select status
    SharedPreferences preferences = owner.activity.getSharedPreferences("data",
        Context.MODE_APPEND);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("music", MainActivity.musicEnabled);
    editor.commit();

    // Example: turning music off loads musicoff.tex, stores false and calls h().
    if (MainActivity.musicEnabled) {
      MainActivity.backgroundMusic.g();
    }
    else {
      MainActivity.backgroundMusic.h();
    }
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onRelease(pBaseSprite, pAccelerationData);
  }

  public void onRelease(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {   
  }
}
