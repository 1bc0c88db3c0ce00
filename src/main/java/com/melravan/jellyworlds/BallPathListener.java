/*
 * Listener for a modifier whose callbacks take the modifier and a c_2; only the two-argument b
 * does anything. It calls hideBall on the scene with the stored tile, then calls d(true) on the
 * target of the jelly at the stored row and column in owner.jellies, which it shares with the
 * scene.
 */
package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.ButtonSprite;

import org.anddev.andengine.d.c_2;

class BallPathListener implements org.anddev.andengine.d.a.q {
  final GameScene owner;
  private final ButtonSprite tile;
  private final int row;
  private final int column;

  /**
   * row and column index owner.jellies, so they must lie within its bounds.
   */
  BallPathListener(GameScene owner, ButtonSprite tile, int row, int column) {
    super();
    this.owner = owner;
    this.tile = tile;
    this.row = row;
    this.column = column;
  }

  @Override
  public void a(org.anddev.andengine.d.a.n pModifier, c_2 pPlayer) {

  }

  @Override
  public void a(org.anddev.andengine.d.a.n pModifier, c_2 pPlayer, int pLoop) {
  }

  @Override
  public void b(org.anddev.andengine.d.a.n pModifier, c_2 pPlayer) {    
    // The tile is cleared first. Then d(true) is called on the bonus of the jelly at row, column.
    owner.hideBall(tile);
    // If that cell is null, or its getTarget() returns null, this line throws a
    // NullPointerException.
    owner.jellies[row][column].getTarget().d(true);
  }

  @Override
  public void b(org.anddev.andengine.d.a.n pModifier, c_2 pPlayer, int pLoop) {  
  }
}
