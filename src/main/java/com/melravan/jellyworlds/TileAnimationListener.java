package com.melravan.jellyworlds;

import com.melravan.jellyworlds.sprite.Tile;

import org.anddev.andengine.d.c_2;

class TileAnimationListener implements org.anddev.andengine.d.a.q {
  final GameScene owner;
  private final Tile tile;
  private final int row;
  private final int column;

  /**
   * row and column index owner.tiles, so they must lie within its bounds.
   */
  TileAnimationListener(GameScene owner, Tile tile, int row, int column) {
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
    // The tile is cleared first. Then d(true) is called on l() of the tile stored at row, column.
    GameScene.clearTile(owner, tile);
    owner.tiles[row][column].l().d(true);
  }

  @Override
  public void b(org.anddev.andengine.d.a.n pModifier, c_2 pPlayer, int pLoop) {  
  }
}
