/*
 * Listener whose a() shares, through a system chooser, a plain-text message built from
 * outer.worlds' starBarLeft value and levelNumber; b() forwards to the empty onRelease.
 */
package com.melravan.jellyworlds;

import android.content.Intent;

import org.anddev.andengine.d.c_2;

class ShareScoreListener implements org.anddev.andengine.d.a.j {
  final ShareScoreButton outer;

  ShareScoreListener(ShareScoreButton shareScoreButton) {
    super();
    this.outer = shareScoreButton;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    shareScore(pBaseSprite, pAccelerationData);
  }

  public void shareScore(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    // Both numbers are read at share time; for example a value of 1200 on level 5 places 1200 and
    // 5 into the sentence.
    final String shareText = "I get a very high score with "+this.outer.worlds.starBarLeft.getValue()+" ponits in level "+this.outer.worlds.levelNumber+".Try to beat me! \nhttps://play.google.com/store/apps/details?id=com.melravan.jellyworlds";
    final Intent mIntent = new Intent(Intent.ACTION_SEND);
    mIntent.setType("text/plain");
    mIntent.putExtra(Intent.EXTRA_TITLE,"Share Via");
    mIntent.putExtra(Intent.EXTRA_SUBJECT,"Try to beat me");
    mIntent.putExtra(Intent.EXTRA_TEXT, shareText);
    // The chooser and the started activity both use worlds, not the button, as their context.
    outer.worlds.startActivity(Intent.createChooser(mIntent,outer.worlds.getTitle()));
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onRelease(pBaseSprite, pAccelerationData);
  }

  public void onRelease(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {  
  }
}
