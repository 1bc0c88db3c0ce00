/*
 * Holds one level's number and star count; stars serves as LevelAdapter's index into four
 * drawables, so it must be 0 to 3.
 */
package com.melravan.jellyworlds;

class LevelInfo {
     int level;
     int stars;
     final MainActivity activity;
     LevelInfo(MainActivity activity) {
          super();
          this.activity=activity;
     }
}
