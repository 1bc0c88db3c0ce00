/*
 * Runnable that switches between the menu surface and the level list and records the resulting
 * screenState.
 */
package com.melravan.jellyworlds;

import android.view.View;

class ModeSwitchTask implements Runnable {
  final MainActivity activity;
  private final int mode;

  ModeSwitchTask(MainActivity activity, int mode) {
    super();
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public void run() {
    // Any mode other than MAIN_MENU_SCREEN shows the menu; MAIN_MENU_SCREEN itself switches to the
    // level list.
    if (mode != MainActivity.MAIN_MENU_SCREEN) {
      //status:show the menu surface
      activity.surfaceView.setVisibility(View.VISIBLE);
      activity.optionView.setVisibility(View.GONE);
      
      activity.screenState = MainActivity.MAIN_MENU_SCREEN;    
      activity.pulseSprite(activity.classicButton);
      activity.pulseSprite(activity.moreButton);
      activity.pulseSprite(activity.helpButton);
    }
    else {
      //status:show the level list
      activity.loadProgress();//load user progress
      // The adapter reads levels and topLevel, so it is refreshed after loadProgress for the rows
      // to show the loaded lock and star state.
      activity.levelAdapter.notifyDataSetChanged();//redraw level list
      activity.surfaceView.setVisibility(View.GONE);
      activity.optionView.setVisibility(View.VISIBLE);
      
      activity.screenState = MainActivity.LEVEL_LIST_SCREEN;
    }
  }
}
