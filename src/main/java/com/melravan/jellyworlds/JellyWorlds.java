/*
 * Runs one game session: it loads every texture and sound, parses level files into 9 x 7 integer
 * grids, builds the main scene around a GameScene board plus three overlay scenes (win, lose,
 * pause), turns touches into board cells, and hands out reusable sprites from pools. d() needs the
 * regions that c() loads and creates gameBoard before the overlays, because each overlay reads
 * gameBoard.boardTop. loadLevel fills levelDataMap and levelMarkMap through the loader, and
 * readLevelGrid and readStateGrid then parse key 0 of each into shared arrays. Banner and
 * interstitial ads are set up in the Android lifecycle methods.
 */
package com.melravan.jellyworlds;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.melravan.jellyworlds.sprite.Jelly;
import com.melravan.jellyworlds.sprite.ButtonSprite;
import com.melravan.jellyworlds.sprite.BlockerSprite;
import com.melravan.jellyworlds.sprite.TrailSprite;
import com.melravan.jellyworlds.sprite.ScoreSprite;
import com.melravan.jellyworlds.sprite.ToggleSprite;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMInterstitial;
import com.itxinke.util.GameCamera;
import com.itxinke.util.NumberDisplay;
import com.itxinke.util.TextureAtlas;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.c.b_2;

public class JellyWorlds extends org.anddev.andengine.g.a.c implements org.anddev.andengine.d.c.d {
	/**
	 * Defaults that b() overwrites with MainActivity's values before the camera is built. They are
	 * static, so the overlay layout and onResume read the same numbers. onResume compares
	 * screenHeight against 720, the default, to decide whether to add a banner.
	 */
	public static int screenWidth = 480, screenHeight = 720;

	public GameCamera camera;

	public TextureAtlas backgroundTexture;
	public org.anddev.andengine.opengl.c.c.b backgroundRegion;

	public TextureAtlas topTexture;
	public org.anddev.andengine.opengl.c.c.b topRegion;

	public TextureAtlas downTexture;
	public org.anddev.andengine.opengl.c.c.b downRegion;

	public TextureAtlas[] backTextures;
	public org.anddev.andengine.opengl.c.c.b[] backRegions;

	public TextureAtlas blockTexture;
	public org.anddev.andengine.opengl.c.c.d blockRegion;

	public TextureAtlas jellysTexture;
	public org.anddev.andengine.opengl.c.c.d jellysRegion;

	public TextureAtlas markTexture;
	public org.anddev.andengine.opengl.c.c.d markRegion;

	public TextureAtlas lineTexture;
	public org.anddev.andengine.opengl.c.c.d lineRegion;

	public TextureAtlas[] bombTextures;
	public org.anddev.andengine.opengl.c.c.d[] bombRegions;

	public TextureAtlas bottomTexture;
	public org.anddev.andengine.opengl.c.c.b bottomRegion;

	public org.anddev.andengine.opengl.c.c.d[] fontRegions;
	public TextureAtlas[] fontTextures;

	public TextureAtlas pauseTexture;
	public org.anddev.andengine.opengl.c.c.d pauseRegion;
	public TextureAtlas bonusTexture;
	public org.anddev.andengine.opengl.c.c.d bonusRegion;

	public TextureAtlas fireBombTexture;
	public org.anddev.andengine.opengl.c.c.d fireBombRegion;

	public TextureAtlas fireVTexture;
	public org.anddev.andengine.opengl.c.c.d fireVRegion;

	public TextureAtlas fireHTexture;
	public org.anddev.andengine.opengl.c.c.d fireHRegion;

	public TextureAtlas burstTexture;
	public org.anddev.andengine.opengl.c.c.d burstRegion;

	public TextureAtlas[] markTextures;
	public org.anddev.andengine.opengl.c.c.d[] markRegions;

	public TextureAtlas winnerTexture;
	public org.anddev.andengine.opengl.c.c.b winnerRegion;

	public TextureAtlas jellyTimeTexture;
	public org.anddev.andengine.opengl.c.c.b jellyTimeRegion;

	public TextureAtlas smallStarTexture;
	public org.anddev.andengine.opengl.c.c.b smallStarRegion;

	/**
	 * Public pools that the obtain methods below fill. Each new entry is added in its idle state
	 * (inactive, invisible or disabled), so a caller must mark it in use before the next obtain
	 * call, or the same instance is handed out again.
	 */
	public ArrayList trailPool;
	public ArrayList bombPool;
	public ArrayList smokePool;
	public ArrayList explosionPool;

	/**
	 * Read from the "data" preferences under "effect" and "music" in loadSounds. Both are true
	 * when the key is absent.
	 */
	public boolean soundsEnabled;
	public boolean musicEnabled;

	/**
	 * Taken from the launching intent's "level" extra in initLevelData, defaulting to 1.
	 */
	public int levelNumber;

	public org.anddev.andengine.d.c.b.a_2 pauseScene;
	public TextureAtlas resumeTexture;
	public org.anddev.andengine.opengl.c.c.b resumeRegion;
	public TextureAtlas pauseBgTexture;
	public org.anddev.andengine.opengl.c.c.b pauseBgRegion;
	public TextureAtlas menuTexture;
	public org.anddev.andengine.opengl.c.c.b menuRegion;

	public org.anddev.andengine.d.c.b.a_2 winScene;
	public TextureAtlas winBgTexture;
	public org.anddev.andengine.opengl.c.c.b winBgRegion;
	public TextureAtlas resetTexture;
	public org.anddev.andengine.opengl.c.c.b resetRegion;
	public TextureAtlas backTexture;
	public org.anddev.andengine.opengl.c.c.b backRegion;
	public TextureAtlas nextTexture;
	public org.anddev.andengine.opengl.c.c.b nextRegion;
	public TextureAtlas starTexture;
	public TextureAtlas overshareTexture;
	public org.anddev.andengine.opengl.c.c.b overshareRegion;
	public org.anddev.andengine.opengl.c.c.b starRegion;
	public NumberDisplay starBarLeft;
	public NumberDisplay starBarRight;
	public org.anddev.andengine.d.e.d starIcon1;
	public org.anddev.andengine.d.e.d starIcon2;
	public org.anddev.andengine.d.e.d starIcon3;

	public ToggleSprite resetButton;
	public ToggleSprite backButton;
	public ToggleSprite nextButton;
	public ToggleSprite starButton;
	public org.anddev.andengine.d.c.b.a_2 loseScene;
	public TextureAtlas loseBgTexture;
	public org.anddev.andengine.opengl.c.c.b loseBgRegion;

	// sound
	public org.anddev.andengine.a.b.a[] jellySounds;
	public org.anddev.andengine.a.b.a blastSound;
	public org.anddev.andengine.a.b.a fallSound;
	public org.anddev.andengine.a.b.a bonusSound;
	public org.anddev.andengine.a.b.a fireSound;
	public org.anddev.andengine.a.b.a bonusFlySound;
	public org.anddev.andengine.a.b.a jellySmashSound;
	public org.anddev.andengine.a.b.a[] greatSounds;
	public org.anddev.andengine.a.b.a winSound;
	public org.anddev.andengine.a.b.a loseSound;
	public org.anddev.andengine.a.b.a[] starokSounds;
	public org.anddev.andengine.a.b.a startSound;

	public org.anddev.andengine.a.b.a snowSound;
	public org.anddev.andengine.a.b.a woodSound;

	/**
	 * Rooted at "level/" in initLevelData, with handlers registered under "level" and "Label".
	 * loadLevel runs it on one file per level.
	 */
	private org.anddev.andengine.f.a levelLoader;
	/**
	 * Read only at key 0, as a string of space-separated integers, by readLevelGrid. levelMarkMap
	 * plays the same role for readStateGrid and may stay empty.
	 */
	SparseArray levelDataMap;
	/**
	 * Both grids are allocated once in c() as 9 rows by 7 columns, the same bounds the touch
	 * handler checks. They are refilled in place on every read.
	 */
	private int[][] levelGrid;
	SparseArray levelMarkMap;
	private int[][] stateGrid;

	/**
	 * Private pools with the same reuse rule as the public ones: scan for an idle entry first, and
	 * create one only when none is found.
	 */
	private ArrayList blockerPool;
	private ArrayList jellyPool;
	private ArrayList blockPool;
	private ArrayList fireVPool;
	private ArrayList fireHPool;
	private ArrayList burstPool;
	private ArrayList markPool;

	GameScene gameBoard;

	/**
	 * Each button factory passes this activity along with a region, so the button classes can call
	 * back into the activity.
	 */
	private ToggleSprite createResumeButton() {
		return new PlayButton(this, 0, 0, resumeRegion.m());
	}

	private ToggleSprite createResetButton() {
		return new ReplayButton(this, 0, 0, resetRegion.m());
	}

	private ToggleSprite createNextButton() {
		return new NextLevelButton(this, 0, 0, nextRegion.m());
	}

	private ToggleSprite createOvershareButton() {
		return new ShareScoreButton(this, 0, 0, overshareRegion);
	}

	/**
	 * Serves both the back button (backRegion) and the pause menu button (menuRegion), so both get
	 * the ExitButton behaviour.
	 */
	private ToggleSprite createButton(org.anddev.andengine.opengl.c.c.b btnRegion) {
		return new ExitButton(this, 0, 0, btnRegion.m());
	}

	/**
	 * Returns true only when getPackageInfo yields a non-null result. NameNotFoundException is
	 * logged and gives false. onCreate stores the result in packageInstalled.
	 */
	private boolean isPackageInstalled(String packagename) {

		PackageManager pm = getPackageManager();
		try {
			
		  if(pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES) != null)
			  return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * If any load throws, every sound after it in this method stays null. For example, a failure
	 * on great1.ogg leaves starokSounds, blastSound and all later fields unset, and only the stack
	 * trace is printed.
	 */
	private void loadSounds() {

		SharedPreferences settings = getSharedPreferences("data", MODE_APPEND);
		soundsEnabled = settings.getBoolean("effect", true);
		musicEnabled =  settings.getBoolean("music", true);
		
		try {
			// Called with "audio/" before any load, since every load below passes a bare file
			// name.
			org.anddev.andengine.a.b.b.a("audio/");
			jellySounds = new org.anddev.andengine.a.b.a[16];
			// Sixteen files, jelly0.ogg through jelly15.ogg. The great and starok arrays follow
			// the same pattern with three files each.
			for (int i = 0; i < jellySounds.length; i++) {
				jellySounds[i] = org.anddev.andengine.a.b.b.a(q(), this, "jelly"
						+ i + ".ogg");
			}
			greatSounds = new org.anddev.andengine.a.b.a[3];
			for (int i = 0; i < greatSounds.length; i++) {
				greatSounds[i] = org.anddev.andengine.a.b.b.a(q(),
						this, "great" + i + ".ogg");
			}
			starokSounds = new org.anddev.andengine.a.b.a[3];
			for (int i = 0; i < starokSounds.length; i++) {
				starokSounds[i] = org.anddev.andengine.a.b.b.a(q(),
						this, "starok" + i + ".ogg");
			}

			blastSound = org.anddev.andengine.a.b.b.a(q(), this,
					"blast.ogg");
			fallSound = org.anddev.andengine.a.b.b.a(q(), this,
					"fall.ogg");
			bonusSound = org.anddev.andengine.a.b.b.a(q(), this,
					"bonus.ogg");
			fireSound = org.anddev.andengine.a.b.b.a(q(), this,
					"fire.ogg");
			bonusFlySound = org.anddev.andengine.a.b.b.a(q(), this,
					"bonusfly.ogg");
			jellySmashSound = org.anddev.andengine.a.b.b.a(q(), this,
					"jellysmash.ogg");
			snowSound = org.anddev.andengine.a.b.b.a(q(), this,
					"snow.ogg");
			woodSound = org.anddev.andengine.a.b.b.a(q(), this,
					"wood.ogg");
			winSound = org.anddev.andengine.a.b.b.a(q(), this, "win.ogg");
			loseSound = org.anddev.andengine.a.b.b.a(q(), this,
					"lose.ogg");
			startSound = org.anddev.andengine.a.b.b.a(q(), this,
					"start.ogg");

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every atlas created here reaches aU.h().a: the array atlases one at a time inside their
	 * loops, and all 27 single atlases together in the call at the end. A new atlas has to be
	 * added to one of these paths like the rest.
	 */
	private void loadTextures() {
		// Given "gfx/" before the loads, which pass bare ".tex" names.
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/");

		this.backgroundTexture = new TextureAtlas(512, 1024, org.anddev.andengine.opengl.c.f.b);
		this.backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "bg0.tex", 0,
				0);

		this.topTexture = new TextureAtlas(512, 64, org.anddev.andengine.opengl.c.f.b);
		this.topRegion = org.anddev.andengine.opengl.c.a.a.b.a(topTexture, this, "top.tex", 0, 0);

		this.downTexture = new TextureAtlas(512, 64, org.anddev.andengine.opengl.c.f.b);
		this.downRegion = org.anddev.andengine.opengl.c.a.a.b.a(downTexture, this, "down.tex", 0, 0);

		this.blockTexture = new TextureAtlas(256, 128, org.anddev.andengine.opengl.c.f.b);
		this.blockRegion = org.anddev.andengine.opengl.c.a.a.b.a(blockTexture, this, "block.tex", 0, 0, 3, 1);

		backTextures = new TextureAtlas[2];
		backRegions = new org.anddev.andengine.opengl.c.c.b[backTextures.length];
		for (int i = 0; i < backTextures.length; i++) {
			backTextures[i] = new TextureAtlas(128, 128, org.anddev.andengine.opengl.c.f.b);
			backRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(backTextures[i], this, "back" + i
					+ ".tex", 0, 0);
			aU.h().a(backTextures[i]);
		}

		this.jellysTexture = new TextureAtlas(512, 256, org.anddev.andengine.opengl.c.f.b);
		this.jellysRegion = org.anddev.andengine.opengl.c.a.a.b.a(jellysTexture, this, "jellys.tex", 0, 0, 6, 3);

		this.markTexture = new TextureAtlas(512, 128, org.anddev.andengine.opengl.c.f.b);
		this.markRegion = org.anddev.andengine.opengl.c.a.a.b.a(markTexture, this, "mark.tex", 0, 0, 4, 1);

		this.lineTexture = new TextureAtlas(32, 128, org.anddev.andengine.opengl.c.f.b);
		this.lineRegion = org.anddev.andengine.opengl.c.a.a.b.a(lineTexture, this, "line.tex", 0, 0, 2, 1);

		// Six bomb sheets, bomb0.tex to bomb5.tex. obtainBomb indexes bombRegions directly by
		// type, so a type outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		bombTextures = new TextureAtlas[6];
		bombRegions = new org.anddev.andengine.opengl.c.c.d[bombTextures.length];
		for (int i = 0; i < bombTextures.length; i++) {
			bombTextures[i] = new TextureAtlas(512, 512, org.anddev.andengine.opengl.c.f.b);
			bombRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(bombTextures[i], this, "bomb" + i
					+ ".tex", 0, 0, 6, 6);
			aU.h().a(bombTextures[i]);
		}

		this.bottomTexture = new TextureAtlas(512, 128, org.anddev.andengine.opengl.c.f.b);
		this.bottomRegion = org.anddev.andengine.opengl.c.a.a.b.a(bottomTexture, this, "bottom.tex", 0, 0);

		// Four font sheets, font0.tex to font3.tex. The win scene's number displays use
		// fontRegions[3].
		fontTextures = new TextureAtlas[4];
		fontRegions = new org.anddev.andengine.opengl.c.c.d[fontTextures.length];
		for (int i = 0; i < fontTextures.length; i++) {
			fontTextures[i] = new TextureAtlas(256, 32, org.anddev.andengine.opengl.c.f.b);
			fontRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(fontTextures[i], this, "font" + i
					+ ".tex", 0, 0, 10, 1);
			aU.h().a(fontTextures[i]);
		}

		pauseTexture = new TextureAtlas(128, 64, org.anddev.andengine.opengl.c.f.b);
		pauseRegion = org.anddev.andengine.opengl.c.a.a.b.a(pauseTexture, this, "pause.tex", 0, 0, 2, 1);

		this.bonusTexture = new TextureAtlas(512, 128, org.anddev.andengine.opengl.c.f.b);
		this.bonusRegion = org.anddev.andengine.opengl.c.a.a.b.a(bonusTexture, this, "bonus.tex", 0, 0, 10, 1);

		fireBombTexture = new TextureAtlas(1024, 128, org.anddev.andengine.opengl.c.f.b);
		fireBombRegion = org.anddev.andengine.opengl.c.a.a.b.a(fireBombTexture, this, "firebomb.tex", 0, 0, 9,
				1);

		fireVTexture = new TextureAtlas(1024, 1024, org.anddev.andengine.opengl.c.f.b);
		fireVRegion = org.anddev.andengine.opengl.c.a.a.b.a(fireVTexture, this, "firev.tex", 0, 0, 4, 1);

		fireHTexture = new TextureAtlas(512, 1024, org.anddev.andengine.opengl.c.f.b);
		fireHRegion = org.anddev.andengine.opengl.c.a.a.b.a(fireHTexture, this, "fireh.tex", 0, 0, 1, 4);

		burstTexture = new TextureAtlas(1024, 1024, org.anddev.andengine.opengl.c.f.b);
		burstRegion = org.anddev.andengine.opengl.c.a.a.b.a(burstTexture, this, "burst.tex", 0, 0, 6, 5);

		// Two sheets, mark0.tex and mark1.tex, indexed by type in obtainMark, so only types 0 and
		// 1 are valid there.
		markTextures = new TextureAtlas[2];
		markRegions = new org.anddev.andengine.opengl.c.c.d[markTextures.length];
		for (int i = 0; i < markTextures.length; i++) {
			markTextures[i] = new TextureAtlas(512, 128, org.anddev.andengine.opengl.c.f.b);
			markRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(markTextures[i], this, "mark"
					+ i + ".tex", 0, 0, 5, 1);
			aU.h().a(markTextures[i]);
		}

		this.winnerTexture = new TextureAtlas(512, 128, org.anddev.andengine.opengl.c.f.b);
		this.winnerRegion = org.anddev.andengine.opengl.c.a.a.b.a(winnerTexture, this, "winner.tex", 0,
				0);

		this.jellyTimeTexture = new TextureAtlas(256, 256, org.anddev.andengine.opengl.c.f.b);
		this.jellyTimeRegion = org.anddev.andengine.opengl.c.a.a.b.a(jellyTimeTexture, this,
				"jellytime.tex", 0, 0);

		this.smallStarTexture = new TextureAtlas(64, 32, org.anddev.andengine.opengl.c.f.b);
		this.smallStarRegion = org.anddev.andengine.opengl.c.a.a.b.a(smallStarTexture, this,
				"smallstar.tex", 0, 0);

		pauseBgTexture = new TextureAtlas(512, 512, org.anddev.andengine.opengl.c.f.b);
		pauseBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(pauseBgTexture, this, "pausebg.tex", 0,
				0);

		resumeTexture = new TextureAtlas(256, 64, org.anddev.andengine.opengl.c.f.b);
		resumeRegion = org.anddev.andengine.opengl.c.a.a.b.a(resumeTexture, this, "resume.tex", 0, 0);

		menuTexture = new TextureAtlas(256, 64, org.anddev.andengine.opengl.c.f.b);
		menuRegion = org.anddev.andengine.opengl.c.a.a.b.a(menuTexture, this, "menu.tex", 0, 0);

		winBgTexture = new TextureAtlas(512, 512, org.anddev.andengine.opengl.c.f.b);
		winBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(winBgTexture, this, "winbg.tex", 0, 0);

		resetTexture = new TextureAtlas(128, 128, org.anddev.andengine.opengl.c.f.b);
		resetRegion = org.anddev.andengine.opengl.c.a.a.b.a(resetTexture, this, "reset.tex", 0, 0);

		backTexture = new TextureAtlas(128, 128, org.anddev.andengine.opengl.c.f.b);
		backRegion = org.anddev.andengine.opengl.c.a.a.b.a(backTexture, this, "back.tex", 0, 0);

		nextTexture = new TextureAtlas(256, 64, org.anddev.andengine.opengl.c.f.b);
		nextRegion = org.anddev.andengine.opengl.c.a.a.b.a(nextTexture, this, "next.tex", 0, 0);

		starTexture = new TextureAtlas(128, 64, org.anddev.andengine.opengl.c.f.b);
		starRegion = org.anddev.andengine.opengl.c.a.a.b.a(starTexture, this, "star.tex", 0, 0);

		overshareTexture = new TextureAtlas(128, 128, org.anddev.andengine.opengl.c.f.b);
		overshareRegion = org.anddev.andengine.opengl.c.a.a.b.a(overshareTexture, this, "overshare.tex",
				0, 0);
		
		this.loseBgTexture = new TextureAtlas( 512, 512, org.anddev.andengine.opengl.c.f.b);
		this.loseBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(loseBgTexture, this, "losebg.tex", 0, 0);

		// Lists the 27 non-array atlases created above. Each array atlas was already passed inside
		// its loop, so none of them appears here.
		aU.h().a(backgroundTexture,
				blockTexture,
				jellysTexture, markTexture, lineTexture, topTexture,
				downTexture, bottomTexture, pauseTexture, pauseBgTexture,
				resumeTexture, menuTexture, bonusTexture, fireBombTexture,
				fireVTexture, fireHTexture, burstTexture, winnerTexture,
				jellyTimeTexture, loseBgTexture, winBgTexture, resetTexture, 
				backTexture, nextTexture, starTexture, overshareTexture, smallStarTexture);

	}

	/**
	 * Sets up the loader and the empty maps only. No file is read until loadLevel is called.
	 */
	private void initLevelData() {
		levelNumber = getIntent().getIntExtra("level", 1);
		this.levelLoader = new org.anddev.andengine.f.a();
		this.levelLoader.a("level/");
		this.levelLoader.a("level", new NoopXmlHandler(this));
		this.levelLoader.a("Label", new DataMarkXmlHandler(this));

		levelDataMap = new SparseArray<String>();
		levelMarkMap = new SparseArray<String>();
	}

	/**
	 * Built from d() after gameBoard exists, because the panel position reads gameBoard.boardTop.
	 * The shading layer is passed 0, 0, 0 and 0.6f together with the standard source-alpha blend
	 * factors.
	 */
	private void createWinScene() {
		winScene = new org.anddev.andengine.d.c.b.a_2(
				this.camera);
		winScene.a(false);

		org.anddev.andengine.d.b.b layer = new org.anddev.andengine.d.b.b(0, 0, screenWidth,
				screenHeight);
		layer.a_(0, 0);
		winScene.b(layer);
		layer.a(0, 0, 0);
		layer.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		layer.e(0.6f);

		org.anddev.andengine.d.e.d panel = new org.anddev.andengine.d.e.d(0, 0,
				this.winBgRegion);
		// centred over the 9 x 68 px board
		panel.a_(
				(screenWidth - panel.q()) / 2,
				gameBoard.boardTop + (612.0F - panel.G())
						/ 2);
		winScene.b(panel);

		// Both star bars are built from the same arguments and placed 230 below the panel's d_(),
		// 208 apart horizontally (offsets 72 and 280). They are kept in fields so the win result
		// can be written into them later.
		starBarLeft = new NumberDisplay(6, 102, 22, true,
				fontRegions[3], winScene);
		starBarLeft.setAlignment(0);
		starBarLeft.setPosition(panel.c_() + 72, panel.d_() + 230);

		starBarRight = new NumberDisplay(6, 102, 22, true,
				fontRegions[3], winScene);
		starBarRight.setAlignment(0);
		starBarRight.setPosition(panel.c_() + 280, panel.d_() + 230);

		// The reset button is positioned first because the back, next and star buttons derive
		// their second coordinate from resetButton.d_(). Each button goes through both b and a on
		// the scene, while the layer, panel and star icons only go through b. A new button should
		// follow the same two-call pattern.
		resetButton = createResetButton();
		resetButton.a_(panel.c_() + 310, panel.d_() + panel.G()
				- resetButton.G() - 50);
		winScene.b(resetButton);
		winScene.a(resetButton);

		backButton = createButton(backRegion);
		backButton.a_(panel.c_() + 70,
				resetButton.d_());
		winScene.b(backButton);
		winScene.a(backButton);

		nextButton = createNextButton();
		nextButton.a_(panel.c_() + 150, resetButton.d_() - 50);
		winScene.b(nextButton);
		winScene.a(nextButton);
		
		starButton = createOvershareButton();
		starButton.a_(panel.c_() + 190, resetButton.d_() + 20);
		winScene.b(starButton);
		winScene.a(starButton);

		// The three star icons sit at offsets 122, 194 and 264. The middle one uses 258 instead of
		// 270 for its second coordinate, 12 less than the outer two. All three share
		// starRegion.m() and standard alpha blending.
		starIcon1 = new org.anddev.andengine.d.e.d(0, 0,
				starRegion.m());
		winScene.b(starIcon1);
		starIcon1.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		starIcon1.a_(panel.c_() + 122, panel.d_() + 270);

		starIcon2 = new org.anddev.andengine.d.e.d(0, 0,
				starRegion.m());
		winScene.b(starIcon2);
		starIcon2.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		starIcon2.a_(panel.c_() + 194, panel.d_() + 258);

		starIcon3 = new org.anddev.andengine.d.e.d(0, 0,
				starRegion.m());
		winScene.b(starIcon3);
		starIcon3.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		starIcon3.a_(panel.c_() + 264, panel.d_() + 270);

	}

	/**
	 * Same shading layer and centring as the win scene, with only reset and back buttons. The
	 * buttons are locals here, so unlike the win scene's buttons they cannot be reached after this
	 * method returns.
	 */
	private void createLoseScene() {
		loseScene = new org.anddev.andengine.d.c.b.a_2(
				this.camera);
		loseScene.a(false);

		org.anddev.andengine.d.b.b layer = new org.anddev.andengine.d.b.b(0, 0, screenWidth,
				screenHeight);
		layer.a_(0, 0);
		loseScene.b(layer);
		layer.a(0, 0, 0);
		layer.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		layer.e(0.6f);

		org.anddev.andengine.d.e.d panel = new org.anddev.andengine.d.e.d(0, 0,
				this.loseBgRegion);
		panel.a_(
				(screenWidth - panel.q()) / 2,
				gameBoard.boardTop + (612.0F - panel.G())
						/ 2);
		loseScene.b(panel);

		ToggleSprite resetBtn = createResetButton();
		resetBtn.a_(panel.c_() + 290, panel.d_() + panel.G()
				- resetBtn.G() - 60);
		loseScene.b(resetBtn);
		loseScene.a(resetBtn);

		ToggleSprite backBtn = createButton(backRegion);
		backBtn.a_(panel.c_() + 90, resetBtn.d_());
		loseScene.b(backBtn);
		loseScene.a(backBtn);
	}

	/**
	 * Same overlay layout again. It is opened by onKeyDown on the back key.
	 */
	private void createPauseScene() {
		pauseScene = new org.anddev.andengine.d.c.b.a_2(
				this.camera);
		pauseScene.a(false);

		org.anddev.andengine.d.b.b layer = new org.anddev.andengine.d.b.b(0, 0, screenWidth,
				screenHeight);
		layer.a_(0, 0);
		pauseScene.b(layer);
		layer.a(0, 0, 0);
		layer.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		layer.e(0.6f);

		org.anddev.andengine.d.e.d panel = new org.anddev.andengine.d.e.d(0, 0,
				this.pauseBgRegion);
		panel.a_(
				(screenWidth - panel.q()) / 2,
				gameBoard.boardTop + (612.0F - panel.G())
						/ 2);
		pauseScene.b(panel);

		ToggleSprite resumeButton = createResumeButton();
		resumeButton.a_((screenWidth - resumeButton.q()) / 2,
				panel.d_() + 260);

		// Both buttons take their first coordinate from resumeButton.q(). The menu button sits 100
		// further down (offset 360 against 260).
		ToggleSprite menuButton = createButton(menuRegion);
		menuButton.a_(
				(screenWidth - resumeButton.q()) / 2,
				panel.d_() + 360);

		pauseScene.b(resumeButton);
		pauseScene.b(menuButton);

		pauseScene.a(resumeButton);
		pauseScene.a(menuButton);
	}

	/**
	 * Runs LoadingImageHider on the Android UI thread, because view changes must happen there and
	 * this callback is not guaranteed to run on it.
	 */
	@Override
	public void a() {
		runOnUiThread(new LoadingImageHider(this));
	}

	public void loadLevel(int level) {
		// Both maps are emptied first so nothing from the previous level survives. A level without
		// the second entry then leaves levelMarkMap empty.
		levelDataMap.clear();
		levelMarkMap.clear();
		try {
			// For level 3 this reads "levels3.odx" under "level/". An IOException is only printed,
			// leaving both maps empty, so a following readLevelGrid call would throw.
			this.levelLoader.a(this, "levels" + level + ".odx");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Board input is taken only while gameBoard.state is 3 and gameBoard.scene.b() is false;
	 * onKeyDown uses the same scene check. The method always returns true, whether or not the
	 * event was used.
	 */
	@Override
	public boolean a(b_2 pScene,
			org.anddev.andengine.e.a.a_2 pSceneTouchEvent) {
		
		if (gameBoard.state == 3 && !gameBoard.scene.b()) {
			if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
				int tx = (int) pSceneTouchEvent.b(), ty = (int) pSceneTouchEvent
						.c();

				// The touch point is stored before the bounds check, so taps outside the grid
				// still update touchX and touchY.
				gameBoard.touchX = tx;
				gameBoard.touchY = ty;

				// cells are 68 px square; the grid starts 2 px from the left edge
				if (tx >= 2 && ty >= gameBoard.boardTop) {
					// Example: a tap at x 140, y boardTop + 200 gives row 200 / 68 = 2 and col 138
					// / 68 = 2. A tap at x 478 gives col 476 / 68 = 7 and is dropped by the check
					// below.
					int row = (ty - gameBoard.boardTop) / 68;
					int col = (tx - 2)
							/ 68;

					if (row >= 0 && row < 9 && col >= 0 && col < 7) {
						gameBoard.onTouchDown(row, col);
					}

				}

			} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {
				// Move and up events reach the board without any bounds check, so a drag may
				// continue outside the grid.
				gameBoard.onTouchMove(pSceneTouchEvent.b(),
						pSceneTouchEvent.c());
			} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
				gameBoard.onTouchUp();
			}

		}
		return true;
	}

	@Override
	public org.anddev.andengine.c.a_2 b() {
		
		// Copied before the camera is built, since the camera and the resolution both use these
		// values.
		screenWidth = MainActivity.screenWidth;
		screenHeight = MainActivity.screenHeight;
		
		camera = new GameCamera(0, 0, screenWidth, screenHeight);
		camera.a(-100, 100);
		// Portrait orientation, with the resolution built from the same width and height as the
		// camera.
		return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(true,
				org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(screenWidth, screenHeight),
				camera).a(true).b(true));
	}

	/**
	 * Requires loadLevel to have stored a string under key 0 of levelDataMap. If it did not, the
	 * cast value is null and split throws. The returned array is the shared levelGrid, refilled in
	 * place, so an earlier result changes too.
	 */
	public int[][] readLevelGrid(int level) {
		String[] grid = ((String) levelDataMap.get(0)).split(" ");

		for (int row = 0; row < levelGrid.length; row++) {
			for (int col = 0; col < levelGrid[row].length; col++) {
				// The string must hold at least 63 tokens, read row by row, so for row 2, col 3
				// the token index is 2 * 7 + 3 = 17. A double space yields an empty token, and
				// parseInt then throws NumberFormatException.
				levelGrid[row][col] = Integer.parseInt(grid[row * 7 + col]);
				// A stored 0 becomes -1 and every other value drops by one, so the tokens "0 1 4"
				// become -1, 0, 3.
				if (levelGrid[row][col] == 0) {
					levelGrid[row][col] = -1;
				} else
					levelGrid[row][col]--;
			}
		}

		return levelGrid;
	}

	@Override
	public void c() {
		// The grids and pools are allocated before any loading. The textures come before
		// initLevelData, though none of the three load methods reads another's results.
		levelGrid = new int[9][7];
		stateGrid = new int[9][7];
		blockerPool = new ArrayList<BlockerSprite>();
		jellyPool = new ArrayList<Jelly>();
		blockPool = new ArrayList<ToggleSprite>();
		trailPool = new ArrayList<TrailSprite>();
		bombPool = new ArrayList<ScoreSprite>();
		smokePool = new ArrayList<ButtonSprite>();
		explosionPool = new ArrayList<ScoreSprite>();
		fireVPool = new ArrayList<ScoreSprite>();
		fireHPool = new ArrayList<ScoreSprite>();
		burstPool = new ArrayList<ScoreSprite>();
		markPool = new ArrayList<ScoreSprite>();
		loadTextures();
		loadSounds();
		initLevelData();
	}

	/**
	 * With no mark data every cell is reset to 0. Otherwise values are copied unchanged, without
	 * the -1 and decrement mapping that readLevelGrid applies. The same 63-token requirement
	 * holds, and the returned array is the shared stateGrid.
	 */
	public int[][] readStateGrid(int level) {
		if (levelMarkMap.size() == 0) {
			for (int i = 0; i < stateGrid.length; i++) {
				int[] row = stateGrid[i];
				for (int j = 0; j < row.length; j++) {
					row[j] = 0;
				}
			}
		} else {
			String[] grid = ((String) levelMarkMap.get(0)).split(" ");

			for (int row = 0; row < stateGrid.length; row++) {
				for (int col = 0; col < stateGrid[row].length; col++) {
					stateGrid[row][col] = Integer.parseInt(grid[row * 7 + col]);
				}
			}

		}

		return stateGrid;
	}

	/**
	 * Returns the first pooled block whose getSelected() is false, after passing it the block
	 * value. Otherwise it builds a fresh sprite the size of one 68 px cell and applies the same
	 * value.
	 */
	public ToggleSprite obtainBlock(int block) {
		ToggleSprite b = null;
		for (int i = 0; i < blockPool.size(); i++) {
			b = (ToggleSprite) blockPool.get(i);
			if (!b.getSelected()) {
				b.d(block);
				return b;
			}
		}

		b = new ToggleSprite(0, 0,
				68, 68,
				this.blockRegion.r());
		b.d(block);
		return b;
	}

	@Override
	public b_2 d() {
		// gameBoard is created and initialized before the overlays, which read its boardTop. The
		// scene is then handed this activity, which implements the interface declared on the class
		// and receives touches in a(b_2, ...).
		b_2 scene = new b_2();
		gameBoard = new GameScene(scene, this);
		gameBoard.initialize();
		scene.a(new UpdateListener(this));

		createWinScene();
		createLoseScene();
		createPauseScene();

		scene.a(this);

		return scene;
	}

	@Override
	protected int e() {
		return R.layout.game;
	}

	/**
	 * A reused jelly has its scale-like values, hit type, frame, ready flag, target and moving
	 * flag reset, so nothing carries over from its last use. A new one is stored with alive false,
	 * so it stays reusable until the caller sets it alive.
	 */
	public Jelly obtainJelly(int block) {
		Jelly j = null;

		for (int i = 0; i < jellyPool.size(); i++) {
			j = (Jelly) jellyPool.get(i);
			if (!j.getAlive()) {
				j.s();
				j.e(1f);
				j.c(1f);
				j.setHits(Jelly.TYPE_SMALL);
				j.d(block - 1);
				j.setFrameIndex(block);
				j.setReady(false);
				j.setTarget(null);
				j.setMoving(false);
				return j;
			}
		}

		j = new Jelly(0, 0, 66,
				66, this.jellysRegion.r());
		j.setFrameIndex(block);
		j.setAlive(false);

		jellyPool.add(j);

		// Blending is set only here at creation. Reused jellies keep it from when they were first
		// built.
		j.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		j.setHits(Jelly.TYPE_SMALL);
		j.d(block - 1);
		j.setReady(false);
		j.setTarget(null);
		j.setMoving(false);
		return j;
	}

	@Override
	protected int f() {
		return R.id.andengine_surface;
	}

	/**
	 * A pooled bomb is reused only if it is inactive and its count matches the type, so each type
	 * has its own effective pool. A reused bomb is returned without any reset.
	 */
	public ScoreSprite obtainBomb(int type) {

		ScoreSprite s;
		for (int i = 0; i < bombPool.size(); i++) {
			s = (ScoreSprite) bombPool.get(i);
			if (!s.getActive() && s.getCount() == type) {
				return s;
			}
		}

		s = new ScoreSprite(0, 0, 120,
				108, this.bombRegions[type].r());
		s.setActive(false);
		s.setCount(type);
		bombPool.add(s);
		return s;
	}

	/**
	 * Unlike bombs, any inactive explosion is reused regardless of its previous type, and its
	 * count is then overwritten. Type 0 passes 0 to b, and every other type passes 90.
	 */
	public ScoreSprite obtainExplosion(int type) {
		ScoreSprite s;
		for (int i = 0; i < explosionPool.size(); i++) {
			s = (ScoreSprite) explosionPool.get(i);
			if (!s.getActive()) {
				s.b(type == 0 ? 0 : 90);
				s.setCount(type);
				return s;
			}
		}

		s = new ScoreSprite(0, 0, 118,
				118, this.fireBombRegion.r());
		s.setActive(false);
		s.b(type == 0 ? 0 : 90);
		s.setCount(type);
		explosionPool.add(s);
		// Only a newly created explosion gets a(100L). A reused one keeps whatever it had before.
		s.a(100L);
		return s;
	}
	
	/**
	 * ShowAdsTask runs on the UI thread, so this may be called from the game thread.
	 */
	public void showAds(){
        runOnUiThread(new ShowAdsTask(this));
	}

	/**
	 * Both methods pass their runnable to the inherited a(...) instead of running it on the
	 * caller's thread.
	 */
	final void queueLevelTask() {
		a(new WorldLoadRunnable(this));
	}

	final void queueResume() {
		a(new ResumeBoardRunnable(this));
	}
	
	/**
	 * Matches on both inactivity and type, like obtainBomb. Type indexes markRegions, so it must
	 * be 0 or 1.
	 */
	public ScoreSprite obtainMark(int type) {
		ScoreSprite s;

		for (int i = 0; i < markPool.size(); i++) {
			s = (ScoreSprite) markPool.get(i);
			if (!s.getActive() && s.getCount() == type) {
				return s;
			}
		}

		s = new ScoreSprite(0, 0, this.markRegions[type].r());
		s.setCount(type);
		s.setActive(false);
		markPool.add(s);
		return s;
	}

	/**
	 * A reused blocker is passed 1f and reset through s(). A new one is only given standard alpha
	 * blending and starts inactive.
	 */
	public BlockerSprite obtainBlocker() {
		BlockerSprite l;
		for (int i = 0; i < blockerPool.size(); i++) {
			l = (BlockerSprite) blockerPool.get(i);
			if (!l.getActive()) {
				l.e(1f);
				l.s();
				return l;
			}
		}

		l = new BlockerSprite(0, 0,
				68, 68,
				this.markRegion.r());
		l.setActive(false);
		l.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		blockerPool.add(l);

		return l;
	}

	/**
	 * Visibility is the free flag for trails. A reused trail is passed 0f, and a new one gets 16f
	 * and a point at half its q() along the first axis.
	 */
	public TrailSprite obtainTrail() {
		TrailSprite k;
		for (int i = 0; i < trailPool.size(); i++) {
			k = (TrailSprite) trailPool.get(i);
			if (!k.getVisible()) {
				k.b(0f);
				return k;
			}
		}

		k = new TrailSprite(0, 0, this.lineRegion.r());
		k.g(16f);
		k.b(k.q() * 0.5f, 0);
		k.setVisible(false);
		trailPool.add(k);

		return k;
	}

	/**
	 * Enabled is the free flag for these sprites. The pool is built on bonusRegion, and only new
	 * entries get a(30L).
	 */
	public ButtonSprite obtainSmoke() {
		ButtonSprite s;
		for (int i = 0; i < smokePool.size(); i++) {
			s = (ButtonSprite) smokePool.get(i);
			if (!s.getEnabled()) {
				s.s();
				return s;
			}
		}

		s = new ButtonSprite(0, 0, this.bonusRegion.r());
		s.setEnabled(false);
		smokePool.add(s);

		s.a(30L);

		return s;
	}

	/**
	 * The fire and burst pools hand back idle sprites with no reset. Any state left from their
	 * last use stays until the caller sets it.
	 */
	public ScoreSprite obtainFireV() {
		ScoreSprite s;
		for (int i = 0; i < fireVPool.size(); i++) {
			s = (ScoreSprite) fireVPool.get(i);
			if (!s.getActive())
				return s;
		}

		s = new ScoreSprite(0, 0, this.fireVRegion.r());
		s.setActive(false);
		fireVPool.add(s);

		return s;
	}

	public ScoreSprite obtainFireH() {
		ScoreSprite s;
		for (int i = 0; i < fireHPool.size(); i++) {
			s = (ScoreSprite) fireHPool.get(i);
			if (!s.getActive())
				return s;
		}

		s = new ScoreSprite(0, 0, this.fireHRegion.r());
		s.setActive(false);
		fireHPool.add(s);

		return s;
	}

	public ScoreSprite obtainBurst() {
		ScoreSprite s;
		for (int i = 0; i < burstPool.size(); i++) {
			s = (ScoreSprite) burstPool.get(i);
			if (!s.getActive()) {
				return s;
			}
		}

		s = new ScoreSprite(0, 0, this.burstRegion.r());
		s.setActive(false);
		burstPool.add(s);

		return s;
	}

	/**
	 * Calls g() on the shared music only when music is on, the object exists and e() is false. o()
	 * below calls h() only when e() is true, so each call acts only from the opposite state.
	 */
	@Override
	public void n() {
		super.n();
		if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null && !MainActivity.backgroundMusic.e())
			MainActivity.backgroundMusic.g();
	}

	@Override
	public void o() {
		super.o();
		if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null && MainActivity.backgroundMusic.e())
			MainActivity.backgroundMusic.h();
	}

	/**
	 * Shares this activity with InterstitialHandler so messages sent to it can reach the activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new InterstitialHandler(this);

	/**
	 * InMobi is initialized before the interstitial is created, since the interstitial depends on
	 * the initialized SDK. The listener gets this activity.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) { 
	super.onCreate(savedInstanceState);
    //initialize the SDK
    InMobi.initialize(this, "YOUR_INMOBI_APP_ID");
    
    // Created once per activity in onCreate. It is not torn down in onDestroy, which only handles
    // the banner.
    interstitialAd=new IMInterstitial(this, "YOUR_INMOBI_APP_ID");
    interstitialAd.setIMInterstitialListener(new InterstitialAdListener(this));
    
    packageInstalled = isPackageInstalled("com.melravan.jellyworlds");
	}

	IMInterstitial interstitialAd;
	
	@Override
	protected void onDestroy() {
		// adView exists only when onResume created it, so the null check covers screens that never
		// get a banner.
		if (adView != null) {
			adView.a();
		}

		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;

		// Back on key down opens the pause overlay only when gameBoard.scene.b() is false. It
		// marks the board paused and calls h() on the music. The back key is reported as handled
		// either way, so it never reaches super. Every other key goes to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if(!gameBoard.scene.b())
			{
				gameBoard.paused = true;
				
				if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) 
                   	MainActivity.backgroundMusic.h();

				gameBoard.scene.a(this.pauseScene);
			}
		} else
			handled = super.onKeyDown(keyCode, event);

		return handled;
	}

	 private AdView adView;

	 /**
	  * Starts true and is replaced in onCreate by the isPackageInstalled result.
	  */
	 private boolean packageInstalled = true;
	
	@Override
	protected void onResume() {
		super.onResume();

		// The null check stops repeated resumes from adding a second banner view. The height test
		// uses the value b() copied from MainActivity, so a 720 px screen never gets a banner.
		if(screenHeight != 720 && adView == null)
		{
			adView = new AdView(this,
					AdSize.b, "YOUR_ADMOB_PUBLISHER_ID");
			// Initiate a generic request to load it with an ad
			FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// Bottom gravity with zero margin pins the banner to the bottom edge over the game
			// surface, and WRAP_CONTENT keeps it at its own size.
			adParam.bottomMargin = 0;
			adParam.gravity = Gravity.BOTTOM;

			this.addContentView(adView, adParam);
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		}
	}
}
