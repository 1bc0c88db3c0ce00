/*
 * Callback that holds only its GameScene. When a receives a handle, it refreshes the board and
 * passes the handle to scene.b, so state 2 is written last.
 */
package com.melravan.jellyworlds;

import org.anddev.andengine.c.b.b.a;

  class RefreshBoardCallback implements a {
    final GameScene owner;

    RefreshBoardCallback(GameScene owner) {
      super();
      this.owner = owner;
    }

    /**
     * Order: refresh the board, pass the handle to scene.b, then set state to 2.
     */
    @Override
    public void a(org.anddev.andengine.c.b.b.b pRequestHandle) {
      owner.refreshBoard();
      owner.scene.b(pRequestHandle);

      owner.state = 2;
    }
  }
