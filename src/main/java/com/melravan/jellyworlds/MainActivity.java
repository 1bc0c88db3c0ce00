/*
 * Main menu activity. b() fixes a virtual screen size and camera, c() loads audio and then
 * textures, and d() builds a two-layer scene holding the background, the title, the pulsing menu
 * buttons and the two sound toggles. A level list, a FrameLayout with a GridView, sits beside the
 * render surface, and screenState records which of the two is shown. Level stars, the top level
 * and the audio switches come from the "data" shared preferences. d() needs the regions that c()
 * creates, and c() must run initAudio first, because the toggle textures depend on the audio
 * flags.
 */
package com.melravan.jellyworlds;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;

import com.melravan.jellyworlds.sprite.ToggleSprite;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.a.b.a;
import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class MainActivity extends org.anddev.andengine.g.a.c {

	private b_2 scene;

	/**
	 * Virtual size used for the camera, the background and every sprite position. 480x720 remains
	 * only when selectScreenSize finds no listed resolution; that height then shrinks the menu gap
	 * to 50 and enables the banner in onResume.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 720;

	private org.anddev.andengine.c.a.a_2 camera;
	public org.anddev.andengine.opengl.c.c.b shareRegion;
	public org.anddev.andengine.opengl.c.c.b musicRegion;
	public org.anddev.andengine.opengl.c.c.b effectRegion;
	public com.itxinke.util.TextureAtlas musicSource;
	public com.itxinke.util.TextureAtlas effectSource;
	public com.itxinke.util.TextureAtlas shareSource;
	public org.anddev.andengine.opengl.c.c.b mainBgRegion;
	public org.anddev.andengine.opengl.c.c.b titleRegion;
	public org.anddev.andengine.opengl.c.c.b classicRegion;
	public org.anddev.andengine.opengl.c.c.b moreRegion;
	public org.anddev.andengine.opengl.c.c.b helpRegion;
	public com.itxinke.util.TextureAtlas mainBgSource;
	public com.itxinke.util.TextureAtlas titleSource;
	public com.itxinke.util.TextureAtlas classicSource;
	public com.itxinke.util.TextureAtlas moreSource;
	public com.itxinke.util.TextureAtlas helpSource;
	/**
	 * buttonSound can also stay null when initAudio throws; onKeyDown checks for that before
	 * calling f().
	 */
	public static a buttonSound;
	public static org.anddev.andengine.a.a.a backgroundMusic;

	/**
	 * Set from preferences in initAudio, defaulting to true, and read as statics by the
	 * JellyWorlds button classes too.
	 */
	public static boolean musicEnabled;
	public static boolean effectEnabled;

	RenderSurfaceView surfaceView;
	FrameLayout optionView;
	ToggleSprite classicButton;
	ToggleSprite moreButton;
	ToggleSprite helpButton;
	private com.google.ads.AdView adView;

	LevelAdapter levelAdapter;
	/**
	 * After loadProgress it holds 872 LevelInfo entries, and index i describes level i+1.
	 */
	ArrayList levels;
	int topLevel;

	final static int MAIN_MENU_SCREEN = 1;
	final static int LEVEL_LIST_SCREEN = 2;
	/**
	 * 0 until e_() runs, 1 for the menu, 2 for the level list, and -1 while a navigateBack switch
	 * is pending.
	 */
	int screenState = 0;

	private Random random;

	@Override
	protected int e() {
		return R.layout.main;
	}

	@Override
	protected int f() {
		return R.id.main_surface;
	}

	/**
	 * Runs after super.e_() to build the Android views. The list panel gets the bg1 bitmap as its
	 * background, progress is loaded, and then the grid adapter and the click listeners are
	 * attached.
	 */
	@Override
	protected void e_() {
		super.e_();
		screenState = MAIN_MENU_SCREEN;

		surfaceView = (RenderSurfaceView) findViewById(R.id.main_surface);
		optionView = (FrameLayout) findViewById(R.id.optionview);

		surfaceView.setVisibility(View.VISIBLE);
		optionView.setVisibility(View.GONE);

		Bitmap bm = loadBackgroundBitmap();

		optionView.setBackgroundDrawable(new BitmapDrawable(bm));

		levels = new ArrayList();
		loadProgress();

		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new LevelAdapter(this));

		// Kept so that n() can call notifyDataSetChanged after reloading progress.
		levelAdapter = (LevelAdapter) gridView.getAdapter();

		gridView.setOnItemClickListener(new LevelItemClickListener(this));

		ImageButton backButton = (ImageButton) findViewById(R.id.backbutton);
		backButton.setOnClickListener(new MainMenuClickListener(this));

	}

	/**
	 * Decodes gfx/bg1.tex from the assets. A failed open only prints the stack trace and leaves
	 * inputStream null, and close is skipped in that case.
	 */
	private Bitmap loadBackgroundBitmap() {
		AssetManager am1 = getAssets();
		InputStream inputStream = null;
		Bitmap bm = null;

		try {
			inputStream = am1.open("gfx/bg1.tex");
		} catch (IOException e) {
			e.printStackTrace();
		}

		bm = BitmapFactory.decodeStream(inputStream);
		try {
			if (inputStream != null)
				inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * Rereads stars and topLevel from the preferences into levels. For example, level 5 reads key
	 * "starnum5" and gets 0 when the key is absent; topLevel defaults to 1.
	 */
	final void loadProgress() {

		SharedPreferences settings = getSharedPreferences("data",
				MODE_APPEND);

		// Entries are created only on the first call. Later calls reuse them and overwrite only
		// level and stars.
		if (levels.size() == 0) {
			for (int i = 0; i < 872; i++) {
				LevelInfo li = new LevelInfo(this);
				levels.add(li);
			}
		}

		for (int i = 0; i < 872; i++) {
			LevelInfo li = (LevelInfo) levels.get(i);
			li.level = i+1;
			li.stars = settings.getInt("starnum" + li.level, 0);
		}

		topLevel = settings.getInt("toplevel", 1);
	}

	/**
	 * Stores -1 before queuing the switch, so onKeyDown consumes back presses until
	 * ModeSwitchTask, given the old state, runs on the UI thread.
	 */
	final void navigateBack() {
		int oldState = screenState;
		screenState = -1;
		runOnUiThread(new ModeSwitchTask(this, oldState));
	}

	/**
	 * The music toggle sits at x 10 and y screenHeight minus G() minus 5. The effect toggle takes
	 * the same d_() and x screenWidth minus q() minus 10. Each goes both to scene.c(1).b and to
	 * scene.a, as every menu button here does.
	 */
	private void addToggleButtons() {

		org.anddev.andengine.d.e.d musicButton = new MusicToggleButton(this, 0, 0,
				musicRegion);
		musicButton.a_(10, screenHeight - musicButton.G() - 5);
		scene.c(1).b(musicButton);
		scene.a(musicButton);

		org.anddev.andengine.d.e.d effectButton = new EffectToggleButton(this, 0, 0,
				effectRegion);
		effectButton.a_(screenWidth - effectButton.q() - 10,
				musicButton.d_());
		scene.c(1).b(effectButton);
		scene.a(effectButton);

	}

	final void showHelpDialog() {
		runOnUiThread(new ShowDialogTask(this));
	}

	/**
	 * Stacks the buttons downward from the title: each y is the previous button's d_() plus G()
	 * plus 15, and all share classicButton's c_(). The share button is placed separately against
	 * the bottom edge.
	 */
	final private void buildMainMenu() {

		org.anddev.andengine.d.e.d title = new org.anddev.andengine.d.e.d(0, 0, titleRegion);
		scene.c(0).b(title);
		title.a_((screenWidth - title.q()) / 2, 10);
		title.d(title.q() * 0.5f, 0);
		title.a(new org.anddev.andengine.d.a.k(new org.anddev.andengine.d.a.t(new org.anddev.andengine.d.a.s(3.0f, 1.0f,
				1.1f), new org.anddev.andengine.d.a.s(3.0f,
				1.1f, 1.0f)),-1));

		classicButton = new ClassicButton(this, 0, 0,
				classicRegion);
		// On an 854-high screen, with the title at y 10 and a title G() of 200, this gives y 10 +
		// 200 + 100 = 310; a 720-high screen would use a gap of 50 and give 260.
		classicButton.a_((screenWidth - classicButton.q()) / 2,
				title.d_() + title.G()
						+ (screenHeight == 720 ? 50 : 100));

		scene.c(1).b(classicButton);
		scene.a(classicButton);

		pulseSprite(classicButton);

		moreButton = new GameListButton(this, 165,
				519, moreRegion);
		moreButton.a_(classicButton.c_(), classicButton
				.d_()
				+ classicButton.G() + 15);
		scene.c(1).b(moreButton);
		scene.a(moreButton);

		pulseSprite(moreButton);

		helpButton = new HelpButton(this, 165,
				519, helpRegion);
		helpButton.a_(moreButton.c_(), moreButton
				.d_()
				+ moreButton.G() + 15);
		scene.c(1).b(helpButton);
		scene.a(helpButton);

		pulseSprite(helpButton);

		ToggleSprite shareButton = new ShareGameButton(this, 0,
				0, shareRegion);
		shareButton.a_(
				(screenWidth - shareButton.q()) / 2, screenHeight
						- shareButton.G() - 5);
		scene.c(1).b(shareButton);
		scene.a(shareButton);

	}

	/**
	 * Called while the menu is built and again from n() for the three menu buttons. It always
	 * calls s() before attaching a new k with a -1 argument.
	 */
	void pulseSprite(ToggleSprite s) {
		s.s();
		s
				.a(new org.anddev.andengine.d.a.k(new org.anddev.andengine.d.a.t(new org.anddev.andengine.d.a.s(1.5f,
						1.0f, 1.1f, 1.0f, 0.95f), new org.anddev.andengine.d.a.s(
						1.5f, 1.1f, 1.0f, 0.95f, 1.0f)),-1));
	}

	/**
	 * Uses the asset base path "gfx/" and one atlas per image. The music and effect images follow
	 * the flags that initAudio has already set, so a saved "off" shows the off texture from the
	 * start.
	 */
	final private void loadTextures() {
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/");

		mainBgSource = new com.itxinke.util.TextureAtlas(512,
				1024, org.anddev.andengine.opengl.c.f.b);
		mainBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(
				mainBgSource, this, "mainbg.tex", 0, 0);

		titleSource = new com.itxinke.util.TextureAtlas(512, 256,
				org.anddev.andengine.opengl.c.f.b);
		titleRegion = org.anddev.andengine.opengl.c.a.a.b.a(
				titleSource, this, "title.tex", 0, 0);

		classicSource = new com.itxinke.util.TextureAtlas(256, 128,
				org.anddev.andengine.opengl.c.f.b);
		classicRegion = org.anddev.andengine.opengl.c.a.a.b.a(
				classicSource, this, "classic.tex", 0, 0);

		moreSource = new com.itxinke.util.TextureAtlas(256, 128,
				org.anddev.andengine.opengl.c.f.b);
		moreRegion = org.anddev.andengine.opengl.c.a.a.b.a(
				moreSource, this, "more.tex", 0, 0);

		helpSource = new com.itxinke.util.TextureAtlas(256, 128,
				org.anddev.andengine.opengl.c.f.b);
		helpRegion = org.anddev.andengine.opengl.c.a.a.b.a(
				helpSource, this, "help.tex", 0, 0);

		musicSource = new com.itxinke.util.TextureAtlas(64, 64,
				org.anddev.andengine.opengl.c.f.b);
		musicRegion = org.anddev.andengine.opengl.c.a.a.b.a(
				musicSource, this, musicEnabled ? "musicon.tex"
						: "musicoff.tex", 0, 0);

		effectSource = new com.itxinke.util.TextureAtlas(64, 64,
				org.anddev.andengine.opengl.c.f.b);
		effectRegion = org.anddev.andengine.opengl.c.a.a.b.a(
				effectSource, this, effectEnabled ? "effecton.tex"
						: "effectoff.tex", 0, 0);

		shareSource = new com.itxinke.util.TextureAtlas(64, 64,
				org.anddev.andengine.opengl.c.f.b);
		shareRegion = org.anddev.andengine.opengl.c.a.a.b.a(
				shareSource, this, "share.tex", 0, 0);

		// All eight atlases are passed together in a single aU.h().a call.
		aU.h().a(mainBgSource, classicSource,
				titleSource, effectSource, musicSource, moreSource,
				shareSource, helpSource);

	}

	/**
	 * On the level list, n() reloads progress and refreshes the grid so the stars stored since the
	 * last load appear. It then re-pulses the menu buttons and calls g() on the music when it is
	 * enabled and e() is false.
	 */
	@Override
	public void n() {
		super.n();
		if (screenState == LEVEL_LIST_SCREEN) {
			loadProgress();
			levelAdapter.notifyDataSetChanged();
		}

		pulseSprite(classicButton);
		pulseSprite(moreButton);
		pulseSprite(helpButton);

		if (musicEnabled && backgroundMusic != null
				&& !backgroundMusic.e())
			backgroundMusic.g();

	}

	/**
	 * Counterpart of n(): calls h() on the music only when music is enabled, the music exists and
	 * e() is true.
	 */
	@Override
	public void o() {
		super.o();
		if (musicEnabled && backgroundMusic != null
				&& backgroundMusic.e())
			backgroundMusic.h();
	}

	/**
	 * selectScreenSize must run first, because the camera and the resolution policy read the
	 * static screenWidth and screenHeight; the options use PORTRAIT.
	 */
	@Override
	public org.anddev.andengine.c.a_2 b() {

		selectScreenSize();

		camera = new org.anddev.andengine.c.a.a_2(0, 0,
				screenWidth, screenHeight);

		return new org.anddev.andengine.c.a_2(
				new org.anddev.andengine.c.c.a_2(true,
						org.anddev.andengine.c.c.b.PORTRAIT,
						new org.anddev.andengine.c.c.a.c(
								screenWidth, screenHeight),
						camera).a(true).b(true));
	}

	// Picks the virtual screen height from the device's known resolutions.
	private void selectScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		// Any of these listed resolutions, in either orientation, maps to 480x854; 480x800 and
		// 800x480 map to 480x800; everything else keeps the defaults.
		if ((metrics.widthPixels == 480 && metrics.heightPixels == 854)
				|| (metrics.widthPixels == 854 && metrics.heightPixels == 480)
				|| (metrics.widthPixels == 720 && metrics.heightPixels == 1280)
				|| (metrics.widthPixels == 1280 && metrics.heightPixels == 720)
				|| (metrics.widthPixels == 1080 && metrics.heightPixels == 1920)
				|| (metrics.widthPixels == 1920 && metrics.heightPixels == 1080)
				|| (metrics.widthPixels == 960 && metrics.heightPixels == 540)
				|| (metrics.widthPixels == 540 && metrics.heightPixels == 960)) {
			screenWidth = 480;
			screenHeight = 854;
		} else if ((metrics.widthPixels == 480 && metrics.heightPixels == 800)
				|| (metrics.widthPixels == 800 && metrics.heightPixels == 480)) {
			screenWidth = 480;
			screenHeight = 800;
		}
	}

	/**
	 * random is created before initAudio, which uses it to choose the music track. loadTextures
	 * follows initAudio so the toggle images match the saved flags.
	 */
	@Override
	public void c() {
		random = new Random();

		initAudio();
		loadTextures();

	}

	/**
	 * Keys "effect" and "music" in preferences "data". On either exception only the stack trace is
	 * printed, so backgroundMusic can stay null; n(), o() and a() check for that.
	 */
	private void initAudio() {
		SharedPreferences settings = getSharedPreferences("data",
				MODE_APPEND);

		effectEnabled = settings.getBoolean("effect", true);
		musicEnabled = settings.getBoolean("music", true);

		try {
			org.anddev.andengine.a.a.b.a("audio/");
			backgroundMusic = org.anddev.andengine.a.a.b.a(aU
					.g(), this, "back" + random.nextInt(3) + ".ogg");
			backgroundMusic.a(true);

			org.anddev.andengine.a.b.b.a("audio/");
			buttonSound = org.anddev.andengine.a.b.b.a(
					q(), this, "button.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when getPackageInfo returns non-null for name s. A NameNotFoundException
	 * prints its trace and yields false.
	 */
	boolean isPackageInstalled(String s) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			PackageInfo info = pm.getPackageInfo(s,
					PackageManager.GET_ACTIVITIES);
			if (info != null)
				installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return installed;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// screenHeight stays 720 only when selectScreenSize matched none of its resolutions, so
		// the banner appears only on those displays, made on the first resume and kept after.
		if (screenHeight == 720 && adView == null) {
			adView = new com.google.ads.AdView(this,
					com.google.ads.AdSize.b,
					"YOUR_AD_UNIT_ID");
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			adParams.topMargin = 0;
			adParams.gravity = Gravity.TOP;
			addContentView(adView, adParams);
			com.google.ads.AdRequest request = new com.google.ads.AdRequest();
			adView.loadAd(request);
		}
	}

	@Override
	protected void onDestroy() {
		// adView exists only if onResume created it on a 720-high screen.
		if (adView != null) {
			adView.a();
		}
		super.onDestroy();
	}

	/**
	 * Adds two layers: layer 0 gets a full-size background d at the origin and then the title, and
	 * layer 1 gets every button. It relies on mainBgRegion and the other regions loaded in c().
	 */
	@Override
	public b_2 d() {

		scene = new b_2();

		for (int i = 0; i < 2; i++) {
			scene
					.b(new org.anddev.andengine.d.a_2());
		}

		scene.a(false);

		scene.c(0).b(
				new org.anddev.andengine.d.e.d(0, 0,
						screenWidth, screenHeight,
						mainBgRegion));

		buildMainMenu();

		addToggleButtons();

		return scene;

	}

	// Back leaves the level list; only the main menu passes it on to the activity.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (screenState == LEVEL_LIST_SCREEN) {
				if (effectEnabled && buttonSound != null) {
					buttonSound.f();
				}
				navigateBack();
				return true;
			} else if (screenState != MAIN_MENU_SCREEN) {
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Calls g() whenever music is enabled and backgroundMusic exists.
	 */
	@Override
	public void a() {

		if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) {
			MainActivity.backgroundMusic.g();
		}
	}

}
