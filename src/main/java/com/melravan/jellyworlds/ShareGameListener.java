/*
 * Listener whose a() opens a system chooser for sharing a fixed plain-text invitation; b()
 * forwards to the empty onRelease.
 */
package com.melravan.jellyworlds;

import android.content.Intent;

import org.anddev.andengine.d.c_2;

class ShareGameListener implements org.anddev.andengine.d.a.j {
  final ShareGameButton owner;

  ShareGameListener(ShareGameButton shareGameButton) {
    super();
    owner = shareGameButton;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    shareGame(pBaseSprite, pAccelerationData);
  }

  public void shareGame(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    final String shareText = "I find a great awesome game:Jelly Worlds.Come play with me.\nhttps://play.google.com/store/apps/details?id=com.melravan.jellyworlds";
    final Intent mIntent = new Intent(Intent.ACTION_SEND);
    // With the text/plain type, only apps that accept plain text are offered, and EXTRA_TEXT
    // carries the message itself.
    mIntent.setType("text/plain");
    mIntent.putExtra(Intent.EXTRA_TITLE, "Share Via");
    mIntent.putExtra(Intent.EXTRA_SUBJECT, "Play With Me");
    mIntent.putExtra(Intent.EXTRA_TEXT, shareText);
    // createChooser shows the app picker each time, titled with the activity's own title, instead
    // of reusing a remembered default app.
    owner.activity.startActivity(Intent.createChooser(mIntent, owner.activity.getTitle()));
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onRelease(pBaseSprite, pAccelerationData);
  }

  public void onRelease(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {  
  }
}
