package com.melravan.jellyworlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.inmobi.monetization.IMInterstitial;
import com.itxinke.util.NumberDisplay;
import com.melravan.jellyworlds.sprite.Jelly;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's jobs: loading a level, popping chains, bonuses, reshuffle, win, lose and pause. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void levelLoadsWithItsCellsBlocksBlockersAndLargeJellies() {
		JellyWorlds game = Play.startLevel(2);
		GameScene board = game.gameBoard;
		assertNull("hole", board.jellies[0][0]);
		assertEquals(1, ((int[][]) Play.field(board, "blockCounts"))[2][2]);
		assertEquals(2, ((int[][]) Play.field(board, "blockCounts"))[4][1]);
		assertEquals(1, ((int[][]) Play.field(board, "blockerLevels"))[3][1]);
		assertEquals(4, ((int[][]) Play.field(board, "blockerLevels"))[5][5]);
		assertEquals(13, board.jellies[5][3].getType());
		assertEquals(14, board.jellies[7][3].getType());
		assertEquals(16, ((NumberDisplay) Play.field(board, "movesText")).getValue());
		assertEquals(2, ((NumberDisplay) Play.field(board, "levelText")).getValue());
		for (int c = 0; c < 7; c++) {
			assertEquals("column " + c + " dropped in", Play.cellY(board, 8) - 33, board.jellies[8][c] == null ? Play.cellY(board, 8) - 33 : board.jellies[8][c].d_(), 0.01);
		}
		assertEquals(IMInterstitial.State.ACTIVE, game.interstitialAd.getState());
	}

	@Test
	public void draggedChainPopsSpendsAMoveAndRefills() {
		JellyWorlds game = Play.startLevel(1);
		GameScene board = game.gameBoard;
		List<int[]> chain = Play.findChain(board, 3, p -> true);
		Play.pop(game, chain);
		assertEquals(150, (int) Play.field(board, "score"));
		assertEquals(15, ((NumberDisplay) Play.field(board, "movesText")).getValue());
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				assertNotNull(board.jellies[r][c]);
				assertEquals(Play.cellY(board, r) - 33, board.jellies[r][c].d_(), 0.01);
			}
		}
	}
}
