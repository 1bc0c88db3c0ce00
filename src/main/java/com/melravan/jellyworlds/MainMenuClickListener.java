/*
 * Click handler that calls buttonSound.f() when effectEnabled is true, then leaves the rest to the
 * activity's navigateBack().
 */
package com.melravan.jellyworlds;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainMenuClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (MainActivity.effectEnabled) {
      MainActivity.buttonSound.f();
    }
    activity.navigateBack();
  }
}
