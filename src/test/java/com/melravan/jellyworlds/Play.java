/*
 * Helpers that drive the app as a player would, all on Robolectric's main looper. launch starts
 * the launcher activity. startLevel goes from the menu through Classic and a level tile into the
 * game activity that the tile starts. touch, tap and drag turn scene coordinates into MotionEvents
 * on the render view. findChain searches the board for chains by backtracking, and pop and replay
 * wait until the board's state is back to 3, the state in which it takes touches. field reads
 * private state by reflection.
 */
package com.melravan.jellyworlds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.melravan.jellyworlds.sprite.Jelly;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: drives the app as a user does, through its views, and reads the game's state. */
final class Play {
	/**
	 * Only static helpers; never instantiated.
	 */
	private Play() {
	}

	static ActivityController<MainActivity> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() takes the activity through create, start, postCreate, resume and visible.
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		// Half a second of looper time lets the frames and tasks posted during start-up run before
		// the caller looks.
		idle(0.5f);
		return menu;
	}

	/** From the menu: Classic, then the level's tile, then the game that tile starts. */
	static JellyWorlds startLevel(int level) {
		// The max only raises the stored value so the tile is unlocked; with level 3 and a stored
		// 5, toplevel stays 5.
		prefs().edit().putInt("toplevel", Math.max(level, prefs().getInt("toplevel", 1))).commit();
		MainActivity menu = launch().get();
		tapSprite(menu, menu.classicButton);
		idle(0.5f);
		GridView grid = menu.findViewById(R.id.gridview);
		// Grid positions are zero-based, so level 3 is position 2.
		grid.performItemClick(null, level - 1, level - 1);
		Intent start = shadowOf(menu).getNextStartedActivity();
		// Robolectric records the started intent without running it, so the game activity is built
		// from that intent here.
		JellyWorlds game = Robolectric.buildActivity(JellyWorlds.class, start).setup().get();
		// Waits in looper time, not wall time. If state never reaches 3 within 20 s, waitFor fails
		// the test.
		waitFor(() -> game.gameBoard.state == 3, 20);
		return game;
	}

	static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	static void idle(float seconds) {
		// Advances the paused main looper's clock by the given time and runs every task that falls
		// due within it.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	static void waitFor(BooleanSupplier condition, float seconds) {
		// The condition is checked before each 0.05 s step, so a condition already true costs no
		// time; with 20 s the loop takes about 400 steps.
		for (float t = 0; t < seconds && !condition.getAsBoolean(); t += 0.05f) {
			idle(0.05f);
		}
		assertTrue("condition not reached in " + seconds + " s", condition.getAsBoolean());
	}

	static View surface(android.app.Activity activity) {
		return activity.findViewById(activity instanceof JellyWorlds ? R.id.andengine_surface : R.id.main_surface);
	}

	/** Sends a touch at scene coordinates, scaled to the render view's pixels as the camera sees them. */
	static void touch(android.app.Activity activity, int action, float x, float y) {
		View view = surface(activity);
		// A view not yet laid out has width 0, and then the factor is 1 and coordinates go
		// unscaled. Otherwise, with a view 360 wide and screenWidth 720, x = 100 is sent as 50.
		float sx = view.getWidth() > 0 ? view.getWidth() / (float) MainActivity.screenWidth : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / (float) MainActivity.screenHeight : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		// MotionEvent.obtain takes from a pool, so the event goes back once it has been
		// dispatched.
		event.recycle();
	}

	static void tap(android.app.Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	static void tapSprite(android.app.Activity activity, org.anddev.andengine.d.a_2 sprite) {
		tap(activity, sprite.c_() + sprite.q() / 2, sprite.d_() + sprite.G() / 2);
	}

	/**
	 * For example, column 2 gives 2 * 68 + 36 = 172. cellY adds the same step per row below
	 * boardTop.
	 */
	static float cellX(int col) {
		return col * 68 + 3 + 33;
	}

	static float cellY(GameScene board, int row) {
		return board.boardTop + row * 68 + 1 + 33;
	}

	/** Drags through the cells, {row, col} each, and lets go. */
	static void drag(JellyWorlds game, List<int[]> cells) {
		GameScene board = game.gameBoard;
		int[] first = cells.get(0);
		touch(game, MotionEvent.ACTION_DOWN, cellX(first[1]), cellY(board, first[0]));
		for (int[] cell : cells.subList(1, cells.size())) {
			touch(game, MotionEvent.ACTION_MOVE, cellX(cell[1]), cellY(board, cell[0]));
		}
		// The release is sent at the first cell's point, not the last one's.
		touch(game, MotionEvent.ACTION_UP, cellX(first[1]), cellY(board, first[0]));
	}

	/** A chain of the given length of same-colour neighbours, diagonals too, whose cells pass the test; the lowest first. */
	static List<int[]> findChain(GameScene board, int length, Predicate<List<int[]>> test) {
		// Rows are tried from 8 down to 0, and columns from 0 to 6. The board is 9 rows by 7
		// columns, as the bounds in extend show.
		for (int r = 8; r >= 0; r--) {
			for (int c = 0; c < 7; c++) {
				List<int[]> path = new ArrayList<>();
				path.add(new int[] {r, c});
				if (extend(board, path, length, test)) {
					return path;
				}
			}
		}
		return null;
	}

	private static boolean extend(GameScene board, List<int[]> path, int length, Predicate<List<int[]>> test) {
		int[] last = path.get(path.size() - 1);
		Jelly jelly = board.jellies[last[0]][last[1]];
		// Empty cells and types 13 and up never join a chain, not even as its first cell.
		if (jelly == null || jelly.getType() >= 13) {
			return false;
		}
		if (path.size() == length) {
			// The test is applied only to a full-length path. If it fails, the caller backtracks
			// and tries other neighbours.
			return test.test(path);
		}
		// The loop also meets dr = dc = 0, the last cell itself, which contains() rejects.
		for (int dr = -1; dr <= 1; dr++) {
			for (int dc = -1; dc <= 1; dc++) {
				int r = last[0] + dr;
				int c = last[1] + dc;
				if (r < 0 || r >= 9 || c < 0 || c >= 7 || contains(path, r, c) || board.jellies[r][c] == null
						|| board.jellies[r][c].getType() != jelly.getType()) {
					continue;
				}
				path.add(new int[] {r, c});
				if (extend(board, path, length, test)) {
					return true;
				}
				// Undoes the step, so the path holds only the branch being explored.
				path.remove(path.size() - 1);
			}
		}
		return false;
	}

	/** Passes chains on no block cell, whose popping cannot win the level. */
	static Predicate<List<int[]>> offBlocks(GameScene board) {
		int[][] blocks = field(board, "blockCounts");
		return p -> p.stream().noneMatch(c -> blocks[c[0]][c[1]] > 0);
	}

	static boolean contains(List<int[]> cells, int row, int col) {
		for (int[] cell : cells) {
			if (cell[0] == row && cell[1] == col) {
				return true;
			}
		}
		return false;
	}

	/** Drags the chain and waits until the board takes touches again. */
	static void pop(JellyWorlds game, List<int[]> chain) {
		drag(game, chain);
		idle(0.1f);
		// The 0.1 s passes before any check, so frames run after the drag. The wait then ends on
		// state 3 or on scene.b(), with at most 60 s of looper time.
		waitFor(() -> game.gameBoard.state == 3 || game.gameBoard.scene.b(), 60);
	}

	/** What the Replay button does, once the board takes touches again. */
	static void replay(JellyWorlds game) {
		game.queueLevelTask();
		idle(0.1f);
		waitFor(() -> game.gameBoard.state == 3, 20);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
