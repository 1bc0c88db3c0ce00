package com.melravan.jellyworlds;

import org.anddev.andengine.d.e.a;

class SequenceCompleteListener implements org.anddev.andengine.d.e.b {
  final PauseButton owner;

  SequenceCompleteListener(PauseButton owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void a(a pModifier) {
    // Runs once PauseButton's sequence ends. It passes the game's pauseScene to
    // scene.a.
    owner.board.scene.a(owner.board.game.pauseScene);
  }
}
