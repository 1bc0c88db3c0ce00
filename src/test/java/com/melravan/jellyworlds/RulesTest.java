/*
 * Robolectric tests of the game's rules. Each starts a real level through Play, reads GameScene's
 * private fields by reflection, and makes moves by dragging chains that Play.findChain finds on
 * the live board. Boards differ from run to run, so tests that need a certain chain retry, replay
 * or pop filler chains up to a fixed cap. Where a test needs many moves, it first sets the moves
 * display to 99.
 */
package com.melravan.jellyworlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.itxinke.util.NumberDisplay;
import com.melravan.jellyworlds.sprite.BlockerSprite;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game's jobs rest on: level files, the move budget, scoring, blockers and large jellies. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void levelGridShiftsCellsByOneAndKeepsMarksAsRead() {
		JellyWorlds game = Play.startLevel(1);
		// A running game is needed to read the level files; the grids checked are level 2's.
		game.loadLevel(2);
		int[][] cells = game.readLevelGrid(2);
		assertEquals(-1, cells[0][0]);
		assertEquals(0, cells[0][1]);
		assertEquals(1, cells[2][2]);
		assertEquals(2, cells[4][1]);
		int[][] marks = game.readStateGrid(2);
		assertEquals(0, marks[0][0]);
		assertEquals(2, marks[3][5]);
		assertEquals(6, marks[7][3]);
	}

	@Test
	public void moveBudgetAndStarThresholdsComeFromTheObstacles() {
		GameScene board = Play.startLevel(3).gameBoard;
		// With integer division, 27 / 3 * 2 + 4 + 3 / 3 * 2 = 18 + 4 + 2 = 24 moves.
		assertEquals(27 / 3 * 2 + 4 + 3 / 3 * 2, ((NumberDisplay) Play.field(board, "movesText")).getValue());
		// Two stars need (24 - 15) * 9 * 40 + 15 * 500 = 3240 + 7500 = 10740. Three stars need (24
		// - 20) * 9 * 60 + 20 * 700 = 2160 + 14000 = 16160.
		assertEquals((24 - 15) * 9 * 40 + 15 * 500, (int) Play.field(board, "twoStarScore"));
		assertEquals((24 - 20) * 9 * 60 + 20 * 700, (int) Play.field(board, "threeStarScore"));
	}

	@Test
	public void eachPopPaysFiftyMoreForEveryJellyLeftPastThree() {
		JellyWorlds game = Play.startLevel(1);
		List<int[]> chain = Play.findChain(game.gameBoard, 5, Play.offBlocks(game.gameBoard));
		// A board can lack a five-chain off the blocks, so the level is replayed up to 10 times.
		// If none is found, pop gets null and the test fails there.
		for (int i = 0; chain == null && i < 10; i++) {
			Play.replay(game);
			chain = Play.findChain(game.gameBoard, 5, Play.offBlocks(game.gameBoard));
		}
		Play.pop(game, chain);
		// A five-jelly pop scores 150 + 100 + 50 + 50 + 50 = 400.
		assertEquals(150 + 100 + 50 + 50 + 50, (int) Play.field(game.gameBoard, "score"));
	}

	@Test
	public void blockersLoseALayerPerHitAndGoAtTheLast() {
		JellyWorlds game = Play.startLevel(2);
		GameScene board = game.gameBoard;
		int[][] levels = Play.field(board, "blockerLevels");
		BlockerSprite[][] sprites = Play.field(board, "blockerSprites");
		((NumberDisplay) Play.field(board, "movesText")).setValue(99);
		Set<Integer> hit = new HashSet<>();
		for (int i = 0; i < 40 && hit.size() < 4; i++) {
			List<int[]> chain = Play.findChain(board, 3,
					Play.offBlocks(board).and(p -> p.stream().anyMatch(c -> levels[c[0]][c[1]] > 0)));
			if (chain == null) {
				// When no chain touches a blocker, any chain is popped to change the board, and
				// the search tries again.
				Play.pop(game, Play.findChain(board, 3, Play.offBlocks(board)));
				continue;
			}
			// The reflected arrays are the board's own, so they change with the pop; the levels
			// must be copied first.
			int[] before = new int[chain.size()];
			for (int k = 0; k < chain.size(); k++) {
				before[k] = levels[chain.get(k)[0]][chain.get(k)[1]];
			}
			Play.pop(game, chain);
			for (int k = 0; k < chain.size(); k++) {
				int r = chain.get(k)[0];
				int c = chain.get(k)[1];
				// Levels 2 and 4 lose one layer and keep their sprite; any other non-zero level
				// clears at once, sprite included.
				if (before[k] == 2 || before[k] == 4) {
					assertEquals(before[k] - 1, levels[r][c]);
					assertEquals(before[k] - 1, sprites[r][c].getLevel());
				} else if (before[k] > 0) {
					assertEquals(0, levels[r][c]);
					assertNull(sprites[r][c]);
				}
				hit.add(before[k]);
			}
			// Cells without a blocker add 0, which must not count as a level hit.
			hit.remove(0);
		}
		assertEquals(4, hit.size());
	}

	private static long touching(List<int[]> chain, int row, int col) {
		// Counts chain cells orthogonally next to the cell: for (7, 3), the cells (6, 3) and (7,
		// 2) give 2.
		return chain.stream().filter(c -> Math.abs(c[0] - row) + Math.abs(c[1] - col) == 1).count();
	}

	/** Pops chains beside the large jelly at the cell, once each, until it changes. */
	private static void hitOnce(JellyWorlds game, int row, int col) {
		GameScene board = game.gameBoard;
		int type = board.jellies[row][col].getType();
		for (int i = 0; i < 40 && board.jellies[row][col].getType() == type; i++) {
			// A chain with exactly one cell beside the jelly hits it once. Failing that, a chain
			// touching nothing beside it is popped to move the board; both are capped at 40 tries.
			List<int[]> chain = Play.findChain(board, 3, Play.offBlocks(board).and(p -> touching(p, row, col) == 1));
			Play.pop(game, chain != null ? chain : Play.findChain(board, 3, Play.offBlocks(board).and(p -> touching(p, row, col) == 0)));
		}
	}

	@Test
	public void largeJellyStepsDownFromFourteenToThirteenAndThenClears() {
		JellyWorlds game = Play.startLevel(2);
		GameScene board = game.gameBoard;
		((NumberDisplay) Play.field(board, "movesText")).setValue(99);
		// Level 2's cell (7, 3) starts as the type-14 jelly.
		assertEquals(14, board.jellies[7][3].getType());
		hitOnce(game, 7, 3);
		assertEquals(13, board.jellies[7][3].getType());
		hitOnce(game, 7, 3);
		assertTrue(board.jellies[7][3] == null || board.jellies[7][3].getType() < 13);
	}
}
