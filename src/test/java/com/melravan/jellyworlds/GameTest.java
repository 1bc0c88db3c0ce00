/*
 * Robolectric tests that play whole levels through the Play helper. They start a level, find
 * chains over GameScene.jellies, drag or pop them, idle frames, and read private board fields by
 * name. The expected numbers rest on level 1 and level 302 both starting with 16 moves. The win
 * helper is shared by three tests and tries up to three times, replaying after a lost attempt.
 * Stored progress is read through Play.prefs under keys such as bestscore1, starnum1 and toplevel.
 */
package com.melravan.jellyworlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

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

	/**
	 * Level 302 starts with two stars already stored, which is why starSprites[1].b_() is expected
	 * true and starSprites[2].b_() false.
	 */
	@Test
	public void levelLoadsWithItsCellsBlocksBlockersAndLargeJellies() {
		Play.prefs().edit().putInt("starnum302", 2).commit();
		JellyWorlds game = Play.startLevel(302);
		GameScene board = game.gameBoard;
		// Cell [0][0] is a hole in level 302, so its slot in jellies stays null.
		assertNull("hole", board.jellies[0][0]);
		assertEquals(1, ((int[][]) Play.field(board, "blockCounts"))[2][2]);
		assertEquals(2, ((int[][]) Play.field(board, "blockCounts"))[4][1]);
		assertEquals(1, ((int[][]) Play.field(board, "blockerLevels"))[3][1]);
		assertEquals(4, ((int[][]) Play.field(board, "blockerLevels"))[5][5]);
		// These two cells load with types 13 and 14, the range that the move and drop listeners
		// leave without wobble or shrink.
		assertEquals(13, board.jellies[5][3].getType());
		assertEquals(14, board.jellies[7][3].getType());
		assertEquals(16, ((NumberDisplay) Play.field(board, "movesText")).getValue());
		assertEquals(302, ((NumberDisplay) Play.field(board, "levelText")).getValue());
		assertEquals(0, ((NumberDisplay) Play.field(board, "scoreText")).getValue());
		org.anddev.andengine.d.e.d[] stars = Play.field(board, "starSprites");
		assertTrue(stars[1].b_());
		assertFalse(stars[2].b_());
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				if (board.jellies[r][c] != null) {
					// Each present jelly's d_() must equal Play.cellY for its row minus 33, within
					// 0.01, which the test takes as the drop having finished.
					assertEquals("dropped into its cell", Play.cellY(board, r) - 33, board.jellies[r][c].d_(), 0.01);
				}
			}
		}
		assertEquals(IMInterstitial.State.ACTIVE, game.interstitialAd.getState());
	}

	/**
	 * A three-jelly chain that avoids block cells is popped on level 1. The score must go from 0
	 * to 150 and moves from 16 to 15, and afterwards every one of the 9 by 7 cells must hold a
	 * jelly again at its resting y.
	 */
	@Test
	public void draggedChainPopsSpendsAMoveAndRefills() {
		JellyWorlds game = Play.startLevel(1);
		GameScene board = game.gameBoard;
		List<int[]> chain = Play.findChain(board, 3, Play.offBlocks(board));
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

	/**
	 * The drag visits the first, second and third jellies and then the second again, so the chain
	 * shrinks back. Once state is 3 again, score and moves must be unchanged, and all three
	 * jellies stay alive with their ready flag cleared.
	 */
	@Test
	public void draggingBackShortensTheChainAndAShortChainSpendsNoMove() {
		JellyWorlds game = Play.startLevel(1);
		GameScene board = game.gameBoard;
		List<int[]> chain = Play.findChain(board, 3, p -> true);
		Play.drag(game, java.util.Arrays.asList(chain.get(0), chain.get(1), chain.get(2), chain.get(1)));
		Play.idle(1);
		assertEquals(3, board.state);
		assertEquals(0, (int) Play.field(board, "score"));
		assertEquals(16, ((NumberDisplay) Play.field(board, "movesText")).getValue());
		for (int[] cell : chain) {
			assertTrue(board.jellies[cell[0]][cell[1]].getAlive());
			assertFalse(board.jellies[cell[0]][cell[1]].isReady());
		}
	}

	/**
	 * Scans from row 0, left to right, and returns the first jelly whose getTarget() is not null,
	 * or null when no jelly has one.
	 */
	private static Jelly bonusJelly(GameScene board) {
		for (Jelly[] row : board.jellies) {
			for (Jelly jelly : row) {
				if (jelly != null && jelly.getTarget() != null) {
					return jelly;
				}
			}
		}
		return null;
	}

	/**
	 * Needs a seven-jelly chain off the block cells and replays level 1 up to ten times until one
	 * exists. After popping it, the test waits up to 5 for the bonus target's b_() to hold.
	 */
	@Test
	public void seventhJellyFreesABallWhoseBonusClearsItsLine() {
		JellyWorlds game = Play.startLevel(1);
		GameScene board = game.gameBoard;
		List<int[]> chain = Play.findChain(board, 7, Play.offBlocks(board));
		for (int i = 0; chain == null && i < 10; i++) {
			Play.replay(game);
			chain = Play.findChain(board, 7, Play.offBlocks(board));
		}
		Play.pop(game, chain);
		Play.waitFor(() -> bonusJelly(board) != null && bonusJelly(board).getTarget().b_(), 5);

		for (int i = 0; i < 40; i++) {
			Jelly bonus = bonusJelly(board);
			// A target count of 0 is treated as clearing the bonus jelly's row of 7; any other
			// count as clearing its column of 9.
			boolean row = bonus.getTarget().getCount() == 0;
			List<int[]> through = Play.findChain(board, 3, p -> Play.contains(p, bonus.getRow(), bonus.getCol()));
			// With no chain through the bonus jelly, one chain is popped to change the board and
			// the loop tries again, up to 40 times. The preferred chain lies below the jelly in
			// its column or within its 3x3 neighbourhood; failing that, any chain off the block
			// cells.
			if (through == null) {
				List<int[]> near = Play.findChain(board, 3, Play.offBlocks(board).and(p -> p.stream().anyMatch(c -> c[1] == bonus.getCol()
						&& c[0] > bonus.getRow() || Math.abs(c[0] - bonus.getRow()) <= 1 && Math.abs(c[1] - bonus.getCol()) <= 1)));
				Play.pop(game, near != null ? near : Play.findChain(board, 3, Play.offBlocks(board)));
				continue;
			}
			// others counts the jellies in the cleared line that are not in the chain. For
			// example, a row bonus whose three-jelly chain lies wholly in a full row of 7 gives
			// others 4, so the score must rise by at least 150 + 240 = 390.
			int others = 0;
			for (int k = 0; k < (row ? 7 : 9); k++) {
				int r = row ? bonus.getRow() : k;
				int c = row ? k : bonus.getCol();
				others += board.jellies[r][c] != null && !Play.contains(through, r, c) ? 1 : 0;
			}
			int before = Play.field(board, "score");
			Play.pop(game, through);
			assertTrue((int) Play.field(board, "score") - before >= 150 + 60 * others);
			return;
		}
		throw new AssertionError("no chain through the bonus jelly");
	}

	/**
	 * Frames are set to r%2*2 + c%2 + 1, which gives [0][0]=1, [0][1]=2, [1][0]=3 and [1][1]=4,
	 * repeating. No cell then shares a frame with any of its eight neighbours.
	 */
	@Test
	public void boardWithNoMatchFallsAwayAndANewOneRainsIn() {
		JellyWorlds game = Play.startLevel(1);
		GameScene board = game.gameBoard;
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				board.jellies[r][c].setFrameIndex(r % 2 * 2 + c % 2 + 1);
			}
		}
		// State 2, the value RefreshBoardCallback also writes, is set by hand. After 1.7 of idle
		// every jelly must sit at or beyond screenHeight, and within 10 the board must reach state
		// 3 with every jelly back at its rest y.
		board.state = 2;
		Play.idle(1.7f);
		for (Jelly[] row : board.jellies) {
			for (Jelly jelly : row) {
				assertTrue(jelly.d_() >= JellyWorlds.screenHeight);
			}
		}
		Play.waitFor(() -> board.state == 3, 10);
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				assertEquals(Play.cellY(board, r) - 33, board.jellies[r][c].d_(), 0.01);
			}
		}
	}

	/** Pops chains through the block cells, the lowest chain where none passes one, until the win panel shows; replays a lost level. */
	static void win(JellyWorlds game) {
		GameScene board = game.gameBoard;
		int[][] blocks = Play.field(board, "blockCounts");
		// Stops as soon as winScene is the child scene, after at most three attempts.
		for (int attempt = 0; attempt < 3 && board.scene.getChildScene() != game.winScene; attempt++) {
			// scene.b() holding at the start of an attempt means the last attempt ended on a panel
			// other than winScene, so the level is replayed.
			if (board.scene.b()) {
				Play.replay(game);
			}
			// At most 16 pops per attempt, the move count level 1 starts with, and only while
			// state is 3.
			for (int i = 0; i < 16 && board.state == 3; i++) {
				List<int[]> chain = Play.findChain(board, 3, p -> p.stream().anyMatch(c -> blocks[c[0]][c[1]] > 0));
				Play.pop(game, chain != null ? chain : Play.findChain(board, 3, p -> true));
			}
			// Waits up to 60 for scene.b() to turn true before the next attempt or the final
			// check.
			Play.waitFor(() -> board.scene.b(), 60);
		}
		Play.waitFor(() -> board.scene.getChildScene() == game.winScene && game.nextButton.b_(), 10);
	}

	/**
	 * After the win, the score must show on starBarLeft and be stored as bestscore1. starnum1 must
	 * be 1 to 3, and toplevel must move to 2.
	 */
	@Test
	public void clearingTheLastBlockWinsAndStoresTheProgress() {
		JellyWorlds game = Play.startLevel(1);
		win(game);
		int score = Play.field(game.gameBoard, "score");
		assertEquals(score, game.starBarLeft.getValue());
		assertEquals(score, Play.prefs().getInt("bestscore1", 0));
		int stars = Play.prefs().getInt("starnum1", 0);
		assertTrue(stars >= 1 && stars <= 3);
		assertEquals(2, Play.prefs().getInt("toplevel", 0));
	}

	/** Leftover moves with every jelly but the first large (one free cell), then with all large (none). */
	@Test
	public void leftoverMovesBurstOnlyFreeCellsAndAlwaysEndInAWin() throws InterruptedException {
		for (int free = 1; free >= 0; free--) {
			JellyWorlds game = Play.startLevel(1);
			GameScene board = game.gameBoard;
			NumberDisplay moves = Play.field(board, "movesText");
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 7; c++) {
					// r + c < free holds only for [0][0] when free is 1 and for no cell when free
					// is 0, so that cell gets frame 1 and every other cell gets 13.
					board.jellies[r][c].setFrameIndex(r + c < free ? 1 : 13);
				}
			}
			// Three moves are left, and state is set to 10, the value JellyTimeListener and
			// BurstBallCallback also write.
			moves.setValue(3);
			board.state = 10;
			// The first frame runs on a thread of its own, as on the engine's update thread.
			Thread frame = new Thread(() -> board.update(0.05f));
			frame.setDaemon(true);
			frame.start();
			// join waits at most 5000 ms; a frame thread still alive after that fails the
			// assertion below.
			frame.join(5000);
			assertFalse("the frame hangs", frame.isAlive());
			Play.waitFor(() -> board.scene.getChildScene() == game.winScene, 30);
			// All three moves must be spent, even in the pass where no cell is free.
			assertEquals(0, moves.getValue());
		}
	}

	/**
	 * Stored values above what one run reaches must survive a win: best score 999999, three stars
	 * and top level 5. starBarRight shows the stored best.
	 */
	@Test
	public void storedProgressIsNeverLowered() {
		Play.prefs().edit().putInt("bestscore1", 999999).putInt("starnum1", 3).putInt("toplevel", 5).commit();
		JellyWorlds game = Play.startLevel(1);
		win(game);
		assertEquals(999999, game.starBarRight.getValue());
		assertEquals(999999, Play.prefs().getInt("bestscore1", 0));
		assertEquals(3, Play.prefs().getInt("starnum1", 0));
		assertEquals(5, Play.prefs().getInt("toplevel", 0));
	}

	@Test
	public void winPanelSharesTheScoreAndNextAfterTheLastLevelIsTheFirst() {
		JellyWorlds game = Play.startLevel(1);
		win(game);
		Play.tapSprite(game, game.starButton);
		Play.idle(0.5f);
		// The star button starts a chooser whose wrapped Intent carries EXTRA_TEXT with the score
		// and the level number.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.contains(game.starBarLeft.getValue() + " ponits in level 1"));

		// levelNumber is forced to 872 before next is tapped. The test expects level 1 to load,
		// with scene.b() false once state is back at 3.
		game.levelNumber = 872;
		Play.tapSprite(game, game.nextButton);
		Play.waitFor(() -> game.gameBoard.state == 3, 20);
		assertEquals(1, game.levelNumber);
		assertFalse(game.gameBoard.scene.b());
		assertEquals(1, ((NumberDisplay) Play.field(game.gameBoard, "levelText")).getValue());
	}

	@Test
	public void runningOutOfMovesLosesAndReplayRestarts() {
		JellyWorlds game = Play.startLevel(1);
		GameScene board = game.gameBoard;
		int[][] blocks = Play.field(board, "blockCounts");
		((NumberDisplay) Play.field(board, "movesText")).setValue(1);
		Play.pop(game, Play.findChain(board, 3, p -> p.stream().noneMatch(c -> blocks[c[0]][c[1]] > 0)));
		assertSame(game.loseScene, board.scene.getChildScene());

		// The tap point follows the lose panel layout. The panel is centred across the screen and
		// within a 612-high area from boardTop. The tap lands at panelX + 300 and panelY + panel
		// height - reset height - 50, which is 10 into the reset button.
		float panelX = (JellyWorlds.screenWidth - game.loseBgRegion.tileWidth()) / 2f;
		float panelY = board.boardTop + (612f - game.loseBgRegion.tileHeight()) / 2;
		Play.tap(game, panelX + 290 + 10, panelY + game.loseBgRegion.tileHeight() - game.resetRegion.tileHeight() - 60 + 10);
		Play.waitFor(() -> board.state == 3, 20);
		assertFalse(board.scene.b());
		assertEquals(16, ((NumberDisplay) Play.field(board, "movesText")).getValue());
	}

	@Test
	public void pauseButtonAndBackKeyPauseResumeContinuesAndMenuLeaves() {
		JellyWorlds game = Play.startLevel(1);
		GameScene board = game.gameBoard;
		// Taps at 432, 702; afterwards pauseScene must be the child, paused true and
		// backgroundMusic.e() false.
		Play.tap(game, 400 + 32, 672 - 2 + 32);
		Play.idle(0.5f);
		assertSame(game.pauseScene, board.scene.getChildScene());
		assertTrue(board.paused);
		assertFalse(MainActivity.backgroundMusic.e());

		// Resume sits 260 and the menu button 360 below the pause panel's top, both at the
		// screen's centre x; each tap adds 10 to land inside.
		float panelY = board.boardTop + (612f - game.pauseBgRegion.tileHeight()) / 2;
		float buttonX = JellyWorlds.screenWidth / 2f;
		Play.tap(game, buttonX, panelY + 260 + 10);
		Play.idle(0.5f);
		assertFalse(board.scene.b());
		assertFalse(board.paused);
		assertTrue(MainActivity.backgroundMusic.e());

		// The back key must also open pauseScene and set paused, and tapping the menu button then
		// finishes the activity.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(game.pauseScene, board.scene.getChildScene());
		assertTrue(board.paused);
		Play.tap(game, buttonX, panelY + 360 + 10);
		Play.idle(0.5f);
		assertTrue(game.isFinishing());
	}
}
