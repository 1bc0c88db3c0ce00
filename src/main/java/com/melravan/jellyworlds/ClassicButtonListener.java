/*
 * Listener for the ClassicButton modifier sequence. Callback a forwards to openLevelList, which
 * asks the owning MainActivity whether the named package is installed. If it is, openLevelList
 * calls navigateBack; if not, it builds an explicit Intent for MyGameActivity and starts it from
 * that activity. Callback b forwards to onRelease, which is empty, so nothing happens when the
 * sequence reports through b.
 */
package com.melravan.jellyworlds;

import android.content.Intent;

import com.itxinke.util.MyGameActivity;

import org.anddev.andengine.d.c_2;

/**
 * Listener for ClassicButton. Only the first callback acts; the second is empty.
 */
class ClassicButtonListener implements org.anddev.andengine.d.a.j {
  final ClassicButton owner;

  ClassicButtonListener(ClassicButton classicButton) {
    super();
    owner = classicButton;
  }

  @Override
  public void a(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    openLevelList(pBaseSprite, (c_2) pAccelerationData);
  }

  public void openLevelList(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    // The check is against this app's own package name. If it is installed, the activity navigates
    // back. Otherwise MyGameActivity is started.
    if (owner.activity.isPackageInstalled("com.melravan.jellyworlds")) {
      owner.activity.navigateBack();
    }
    else {
      Intent mIntent = new Intent(owner.activity, MyGameActivity.class);
      owner.activity.startActivity(mIntent);
    }
  }

  @Override
  public void b(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {
    onRelease(pBaseSprite, (c_2) pAccelerationData);
  }

  public void onRelease(org.anddev.andengine.h.a.e pBaseSprite, c_2 pAccelerationData) {    
  }
}
