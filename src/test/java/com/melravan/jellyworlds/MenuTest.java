/*
 * Robolectric tests of the main menu activity. Each test starts it through Play.launch, often
 * after first writing the "data" preferences that it reads at start. The test then drives it with
 * sprite taps, key events and view clicks, and runs looper time so that the input takes effect.
 * The checks read its screenState (1 on the menu, 2 on the level list), which of surfaceView and
 * optionView is visible, the saved preferences, the intent it starts, and whether the static
 * backgroundMusic reports playing.
 */
package com.melravan.jellyworlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.ads.AdView;
import com.itxinke.util.MyGameActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's jobs: its buttons, the level list, the toggles, and leaving and coming back. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Equals 32, half of 64. It is added to an edge offset so that a tap lands 32 units inside the
	 * toggle's edge.
	 */
	private static final float TOGGLE_CENTRE = 64 / 2f;

	/**
	 * Walks the whole view tree depth first and counts the root too. The result shows how many
	 * banners the activity has attached.
	 */
	private static int adViews(View view) {
		int count = view instanceof AdView ? 1 : 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				count += adViews(((ViewGroup) view).getChildAt(i));
			}
		}
		return count;
	}

	/**
	 * The toggles' row sits 5 plus 32 above the bottom. With the 720 height asserted below, that
	 * is 720 - 5 - 32 = 683.
	 */
	private static float toggleY() {
		return MainActivity.screenHeight - 5 - TOGGLE_CENTRE;
	}

	@Test
	public void startShowsTheMenuPlaysMusicAndShowsTheBanner() {
		ActivityController<MainActivity> controller = Play.launch();
		MainActivity menu = controller.get();
		assertEquals(1, menu.screenState);
		assertEquals(View.VISIBLE, menu.surfaceView.getVisibility());
		assertEquals(View.GONE, menu.optionView.getVisibility());
		// e() returns the flag that g() sets and h() clears, so this passes only if the menu has
		// started the music and not paused it since.
		assertTrue(MainActivity.backgroundMusic.e());
		assertEquals(720, MainActivity.screenHeight);
		// Exactly one banner, and the pause and resume below must not add a second one.
		assertEquals(1, adViews(menu.getWindow().getDecorView()));
		controller.pause().resume();
		assertEquals(1, adViews(menu.getWindow().getDecorView()));
	}

	@Test
	public void classicOpensTheLevelListAndBackReturns() {
		// toplevel 3 unlocks levels 1 to 3. The key "starnum2" holds level 2's stars, which appear
		// at list index 1 below.
		Play.prefs().edit().putInt("toplevel", 3).putInt("starnum2", 2).commit();
		MainActivity menu = Play.launch().get();
		Play.tapSprite(menu, menu.classicButton);
		// Half a second of looper time lets the frames and posted work run, so the tap's screen
		// change has happened before the checks.
		Play.idle(0.5f);
		assertEquals(2, menu.screenState);
		assertEquals(View.VISIBLE, menu.optionView.getVisibility());
		assertEquals(View.GONE, menu.surfaceView.getVisibility());

		GridView grid = menu.findViewById(R.id.gridview);
		ListAdapter adapter = grid.getAdapter();
		assertEquals(872, adapter.getCount());
		TextView open = adapter.getView(1, null, grid).findViewById(R.id.level);
		assertEquals(View.VISIBLE, open.getVisibility());
		assertEquals("2", open.getText().toString());
		assertEquals(2, ((LevelInfo) menu.levels.get(1)).stars);
		// Position 3 is level 4, above toplevel 3, so its number view is hidden.
		TextView locked = adapter.getView(3, null, grid).findViewById(R.id.level);
		assertEquals(View.GONE, locked.getVisibility());

		// Leaving the level list is tested both ways: the Back key here, and the list's own back
		// button below.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.idle(0.1f);
		assertEquals(1, menu.screenState);
		assertEquals(View.VISIBLE, menu.surfaceView.getVisibility());

		Play.tapSprite(menu, menu.classicButton);
		Play.idle(0.5f);
		menu.findViewById(R.id.backbutton).performClick();
		Play.idle(0.1f);
		assertEquals(1, menu.screenState);
	}

	@Test
	public void anUnlockedLevelStartsTheGameAndALockedOneDoesNothing() {
		Play.prefs().edit().putInt("toplevel", 3).commit();
		MainActivity menu = Play.launch().get();
		Play.tapSprite(menu, menu.classicButton);
		Play.idle(0.5f);
		GridView grid = menu.findViewById(R.id.gridview);

		// Position 3 (level 4) is locked, so no activity may start.
		grid.performItemClick(null, 3, 3);
		assertNull(shadowOf(menu).getNextStartedActivity());

		// Position 2 starts level 3: the "level" extra is the position plus one.
		grid.performItemClick(null, 2, 2);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(JellyWorlds.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("level", 0));
	}

	@Test
	public void helpOpensTheDialogAndCloseDismissesIt() {
		MainActivity menu = Play.launch().get();
		Play.tapSprite(menu, menu.helpButton);
		Play.idle(0.5f);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof HelpDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.clbutton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void moreOpensTheGamesList() {
		MainActivity menu = Play.launch().get();
		Play.tapSprite(menu, menu.moreButton);
		Play.idle(0.5f);
		assertEquals(MyGameActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareOpensTheChooserWithTheInvitation() {
		MainActivity menu = Play.launch().get();
		// Share sits mid-width on the toggles' row.
		Play.tap(menu, MainActivity.screenWidth / 2f, toggleY());
		Play.idle(0.5f);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Jelly Worlds"));
	}

	@Test
	public void musicToggleFlipsStoresSwapsTheIconAndPauses() {
		MainActivity menu = Play.launch().get();
		// The music toggle is at x = 10 + 32 = 42, y = 683.
		Play.tap(menu, 10 + TOGGLE_CENTRE, toggleY());
		Play.idle(0.5f);
		assertFalse(MainActivity.musicEnabled);
		// The default here is true, so the check passes only if false was actually stored; at the
		// second tap the default is false for the same reason.
		assertFalse(Play.prefs().getBoolean("music", true));
		// A single entry shows that the old icon was not left in the atlas beside the new one.
		assertEquals(Arrays.asList("musicoff.tex"), menu.musicSource.sources);
		assertFalse(MainActivity.backgroundMusic.e());

		Play.tap(menu, 10 + TOGGLE_CENTRE, toggleY());
		Play.idle(0.5f);
		assertTrue(Play.prefs().getBoolean("music", false));
		assertEquals(Arrays.asList("musicon.tex"), menu.musicSource.sources);
		assertTrue(MainActivity.backgroundMusic.e());
	}

	@Test
	public void effectToggleFlipsStoresAndSwapsTheIcon() {
		MainActivity menu = Play.launch().get();
		// The effect toggle mirrors the music toggle at the right edge: x = screenWidth - 42.
		Play.tap(menu, MainActivity.screenWidth - 10 - TOGGLE_CENTRE, toggleY());
		Play.idle(0.5f);
		assertFalse(MainActivity.effectEnabled);
		assertFalse(Play.prefs().getBoolean("effect", true));
		assertEquals(Arrays.asList("effectoff.tex"), menu.effectSource.sources);
	}

	@Test
	public void leavingPausesMusicAndComingBackRereadsTheLevelList() {
		ActivityController<MainActivity> controller = Play.launch();
		MainActivity menu = controller.get();
		Play.tapSprite(menu, menu.classicButton);
		Play.idle(0.5f);

		controller.pause();
		assertFalse(MainActivity.backgroundMusic.e());
		// These are written while paused, so only resume can bring them into the menu: level 1
		// (index 0) gets 3 stars, and topLevel becomes 4.
		Play.prefs().edit().putInt("starnum1", 3).putInt("toplevel", 4).commit();
		controller.resume();
		assertTrue(MainActivity.backgroundMusic.e());
		assertEquals(3, ((LevelInfo) menu.levels.get(0)).stars);
		assertEquals(4, menu.topLevel);
	}
}
