/*
 * Runnable for one ButtonSprite: run calls r() and then setEnabled(false) on that sprite, and
 * never touches the scene it also holds.
 */
package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.ButtonSprite;

class HideBallTask implements Runnable {
  final GameScene owner;
  private final ButtonSprite level;

  HideBallTask(GameScene owner, ButtonSprite level) {
    super();
    this.owner = owner;
    this.level = level;
  }

  @Override
  public void run() {
    // r() runs before setEnabled(false), in that order.
    level.r();
    level.setEnabled(false);
  }
}
