/*
 * Animated in-game button bound to a GameScene. When scene.b() is false, onPress calls f() on
 * buttonSound if the board's game has sounds on, sets board.paused, and calls h() on
 * backgroundMusic. It then starts a three-step animation whose end is handed to a
 * SequenceCompleteListener built with this button.
 */
package com.melravan.jellyworlds;

import com.itxinke.util.ClickableAnimatedSprite;

/**
 * In-game sprite button. Presses are ignored whenever scene.b() is true.
 */
class PauseButton extends ClickableAnimatedSprite {
  final GameScene board;

  PauseButton(GameScene board, float pX, float pY, org.anddev.andengine.opengl.c.c.d pTextureRegion) {
    super(pX, pY, pTextureRegion);
    this.board = board;
  }

  @Override
  public void onPress() {
    if (!board.scene.b()) {

      if (board.game.soundsEnabled) {
        MainActivity.buttonSound.f();
      }
      // paused is set before the sequence starts.
      board.paused = true;
      // The null check lets a press go through when no backgroundMusic object exists.
      if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) {
        MainActivity.backgroundMusic.h();
      }

      long[] pattern = {50, 50, 50};
      // Three steps of 50 each. Only frames[1] is set, so the frames run 0, 1, 0 by Java's default
      // of zero.
      int[] frames = new int[3];
      frames[1] = 1;

      //start pause scene only when the animation has completed
      a(pattern, frames, 0, new SequenceCompleteListener(this));
    }
  }
}
