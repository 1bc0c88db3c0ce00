/*
 * Starts JellyWorlds in non-arcade mode for a tapped level row, ignoring rows at or past topLevel,
 * which LevelAdapter shows as locked.
 */
package com.melravan.jellyworlds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LevelItemClickListener implements AdapterView.OnItemClickListener {
  final MainActivity activity;

  LevelItemClickListener(MainActivity activity) {
    super();
    this.activity=activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position < activity.topLevel) {
      if (MainActivity.effectEnabled) {
        MainActivity.buttonSound.f();
      }
      Intent i = new Intent();
      // Rows are zero-based and levels one-based: with topLevel 3, tapping row 0 passes level 1,
      // while tapping row 3 does nothing.
      i.putExtra("level", position + 1);
      i.setClass(activity.getApplicationContext(), JellyWorlds.class);
      i.putExtra("arcade", false);
      activity.startActivity(i);
    }
  }
}
