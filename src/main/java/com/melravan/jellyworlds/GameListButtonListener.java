/*
 * Listener whose a() starts MyGameActivity with an explicit Intent, using the button's
 * MainActivity as the context; b() forwards to onRelease, which does nothing.
 */
package com.melravan.jellyworlds;

import android.content.Intent;

import com.itxinke.util.MyGameActivity;

import org.anddev.andengine.d.c_2;

class GameListButtonListener implements org.anddev.andengine.d.a.j {
  final GameListButton owner;

  GameListButtonListener(GameListButton gameListButton) {
    super();
    owner = gameListButton;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    openGameList(pBaseSprite, pAccelerationData);
  }

  public void openGameList(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    // The Intent names the target class and carries no extras, so the started activity gets no
    // data from this screen.
    Intent mIntent = new Intent(owner.activity, MyGameActivity.class);
    owner.activity.startActivity(mIntent);
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onRelease(pBaseSprite, pAccelerationData);
  }

  public void onRelease(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {  

  }
}
