/*
 * Caches a level row's three child views; LevelAdapter stores it as the row's tag and looks the
 * views up only when it inflates a row.
 */
package com.melravan.jellyworlds;

import android.widget.ImageView;
import android.widget.TextView;

class LevelViewHolder {
     TextView levelText;
     ImageView levelImage;
     ImageView starImage;
     final MainActivity activity;
     
     LevelViewHolder(MainActivity activity) {
          super();
          this.activity=activity;
     }
}
