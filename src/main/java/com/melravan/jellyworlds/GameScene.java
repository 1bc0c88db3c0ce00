/*
 * Runs one level of a match-the-chain puzzle on a 9-row by 7-column grid. update() steps through
 * integer states: an opening wave drops the columns in, the player drags a chain of same-type
 * jellies, and the chain is popped one jelly per tick. After that the board refills along computed
 * fall paths and is checked for a win, a loss or the need to reshuffle. The parallel arrays
 * jellies, cellTypes, blockerLevels and blockCounts, all indexed [row][col], are the shared board
 * state, and every step reads and writes them together. The constructor must run before
 * initialize(), because initBackdrop sets boardTop, which initialize uses to lay out cellOrigins.
 */
package com.melravan.jellyworlds;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.melravan.jellyworlds.sprite.ButtonSprite;
import com.melravan.jellyworlds.sprite.Jelly;
import com.melravan.jellyworlds.sprite.BlockerSprite;
import com.melravan.jellyworlds.sprite.TrailSprite;
import com.melravan.jellyworlds.sprite.ScoreSprite;
import com.melravan.jellyworlds.sprite.SizeConstants;
import com.melravan.jellyworlds.sprite.ToggleSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.c.b_2;

/**
 * Grid size 9x7 and the cell pitch of 68 pixels (66 drawn plus a 2-pixel gap) are hard-coded
 * throughout. The diagonal trail length `size` used in drawPath is inherited from SizeConstants.
 */
public class GameScene implements SizeConstants {
	/**
	 * Next column the opening wave may drop. advanceWave only moves it forward, so columns it has
	 * passed are never scanned again until restartLevel or the first update resets it.
	 */
	private int startColumn = 0;
	private boolean bInit = false;
	/**
	 * Codes read by update(): 1 wave, 2 first board check, 3 waiting for touch (no work), 4
	 * popping the chain, 5 refill, 6 post-move check, 7 reshuffle, 8 win ring, 9 end-of-level
	 * bonuses, 10 bonus bursts, 11 win, 12 lose. -1 stops update's dispatch while animations and
	 * callbacks run.
	 */
	public int state = -1;
	private float waveTimerStep = .15f;
	/**
	 * Starting at the step value makes the first advanceWave call fire at once, because any
	 * positive elapsed pushes the timer past the step.
	 */
	private float waveTimer = waveTimerStep;

	private float explodeTimerStep = .08f;
	private float explodeTimer = explodeTimerStep;

	private float fillTimer = .0f;
	private float fillTimerStep = .4f;

	private float trailTimerStep = .15f;
	private float trailTimer = explodeTimerStep;

	/**
	 * Ring index for advanceRing, counted from the board edge; it runs 0 to 3.
	 */
	private int trailStep;
	public b_2 scene;
	final JellyWorlds game;
	public int spareCount;
	public int spareIndex;
	private int twoStarScore;
	private int threeStarScore;
	private org.anddev.andengine.d.e.d[] starSprites;
	private com.itxinke.util.NumberDisplay levelText;
	private com.itxinke.util.NumberDisplay movesText;
	private com.itxinke.util.NumberDisplay scoreText;
	private int score;

	org.anddev.andengine.d.e.d winSprite;
	org.anddev.andengine.d.e.d jellyTimeSprite;

	/**
	 * State that refillBoard returns to: 9 or 10 go back to the bonus phases, and any other value
	 * leads to state 6.
	 */
	int pendingState;
	public int boardTop;
	public boolean paused;
	int touchX;
	int touchY;
	/**
	 * pathRow and pathCol hold the end cell of the path extendPath is building. pathWeight is its
	 * length in cells, and launchPath turns it into a duration of pathWeight * 0.1 seconds.
	 */
	private int pathRow;
	private int pathCol;
	private float pathWeight;
	private org.anddev.andengine.d.a.a fadeModifier;
	private Random random;
	/**
	 * Jellies in the chain being dragged, in selection order; the top is the most recent.
	 * playSelectionStep later pops it, so the last jelly picked bursts first.
	 */
	private Stack selection;
	/**
	 * Trail sprites between chained jellies, keyed by pathKey(from, to). removePath and onTouchUp
	 * look them up here.
	 */
	private HashMap trails;
	/**
	 * Cell origins a moving jelly will pass through, filled by startPath and extendPath and
	 * drained by launchPath.
	 */
	private Queue pathPoints;
	/**
	 * Scratch list for findGroup and collectMatches. It is capped at three entries, so it only
	 * answers whether a match exists.
	 */
	private ArrayList matchGroup;
	/**
	 * Balls released by floatUpBall. checkAfterMove moves each one onto a free jelly once the
	 * board is idle.
	 */
	private ArrayList pendingBalls;
	/**
	 * New jellies get types typeBase+1 through typeBase+typeRange. For example, typeBase 0 and
	 * typeRange 4 give types 1 to 4.
	 */
	private int typeRange;
	private int typeBase;
	/**
	 * Loaded per level. -1 marks a hole with no cell, 0 a plain cell, and n > 0 a block needing n
	 * more clears on that cell. The level is won when every block sprite is gone.
	 */
	private int[][] blockCounts;
	private org.anddev.andengine.d.e.d[][] cellBacks;
	private ToggleSprite[][] blockSprites;
	/**
	 * 0 means empty and -1 a hole. Values of 13 and up are jellies that cannot be selected and
	 * absorb hits: each hit lowers a value above 13 by one, and a 13 is removed.
	 */
	private int[][] cellTypes;
	Jelly[][] jellies;
	private Point[][] cellOrigins;
	/**
	 * Blocker strength per cell. 1 and 2 use the first effect and sound, 3 and 4 the second. Any
	 * value of 3 or more also pins the jelly: startPath will not move it, and fall paths stop on
	 * it.
	 */
	private int[][] blockerLevels;
	private BlockerSprite[][] blockerSprites;
	private int selectedType;
	private Jelly activeJelly;
	/**
	 * Filled by markDying with jellies flagged ready around each burst site.
	 */
	ArrayList dyingJellies;

	/**
	 * Builds the fixed backdrop, HUD and the two hidden banner sprites. The board grids stay null
	 * until initialize() runs.
	 */
	public GameScene(b_2 scene, JellyWorlds game) {
		this.scene = scene;
		this.game = game;
		for (int i = 0; i < 4; ++i) {
			scene.b(new org.anddev.andengine.d.a_2());
		}
		scene.a(false);
		scene.c(0).b(
				new org.anddev.andengine.d.e.d(-3.0f, -3.0f,
						JellyWorlds.screenWidth + 6, JellyWorlds.screenHeight + 6, game.backgroundRegion));
		scene.c(0).b(
				new org.anddev.andengine.d.e.d(0.0f, 0.0f, game.topRegion));

		initHud();
		// Sets boardTop, which the banner positions below and initialize's cell layout depend on.
		initBackdrop();
		this.winSprite = new org.anddev.andengine.d.e.d(0.0f, 0.0f,
				game.winnerRegion);
		// Centres the banner horizontally and inside the 612-pixel board area (9 rows of 68) below
		// boardTop.
		this.winSprite.a_((JellyWorlds.screenWidth - this.winSprite.q()) / 2.0f,
				this.boardTop + (612.0f - this.winSprite.G()) / 2.0f);
		this.winSprite.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.winSprite.e(0.0f);
		this.scene.c(3).b(this.winSprite);
		this.winSprite.d(false);
		this.jellyTimeSprite = new org.anddev.andengine.d.e.d(0.0f, 0.0f,
				game.jellyTimeRegion);
		// Placed the same way as winSprite: centred over the board area.
		this.jellyTimeSprite.a_((JellyWorlds.screenWidth - this.jellyTimeSprite.q()) / 2.0f,
				this.boardTop + (612.0f - this.jellyTimeSprite.G()) / 2.0f);
		this.jellyTimeSprite.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.jellyTimeSprite.e(0.0f);
		this.scene.c(3).b(this.jellyTimeSprite);
		this.jellyTimeSprite.d(false);
		fadeModifier = new org.anddev.andengine.d.a.a(0.8f, 0.0f, 1.0f);
		random = new Random();
		selection = new Stack();
		trails = new HashMap();
		pathPoints = new LinkedList();
		matchGroup = new ArrayList();
		pendingBalls = new ArrayList();
		dyingJellies = new ArrayList();
	}

	/**
	 * Row and column are single digits on this 9x7 grid, so the plain concatenation stays unique.
	 * For example, (2,3) to (3,4) gives "23to34".
	 */
	private String pathKey(int fromRow, int fromCol, int toRow, int toCol) {
		return new StringBuilder(String.valueOf(fromRow)).append(fromCol)
				.append("to").append(toRow).append(toCol).toString();
	}

	/**
	 * Shows the first `stars` of the three star sprites. Values of 0 or less show none, and values
	 * above 3 show all three.
	 */
	private void setStars(int stars) {
		this.starSprites[0].d(false);
		this.starSprites[1].d(false);
		this.starSprites[2].d(false);
		if (stars >= 1) {
			this.starSprites[0].d(true);
		}
		if (stars >= 2) {
			this.starSprites[1].d(true);
		}
		if (stars >= 3) {
			this.starSprites[2].d(true);
		}
	}

	/**
	 * Depth-first walk from a cell through right, down, down-right and down-left neighbours of the
	 * same type. It stops adding as soon as matchGroup holds three, and it never looks up or left
	 * of the seed.
	 */
	private void collectMatches(int row, int col, int type) {
		if ((row < 0) || (col < 0) || (row >= 9) || (col >= 7)
				|| (this.jellies[row][col] == null) || this.matchGroup.size() >= 3
				|| (this.jellies[row][col].getType() != type))
			return;
		this.matchGroup.add(this.jellies[row][col]);

		collectMatches(row, col + 1, type);
		collectMatches(row + 1, col, type);
		collectMatches(row + 1, col + 1, type);
		collectMatches(row + 1, col - 1, type);
	}

	/**
	 * Flags the 3x3 block around the cell through markDying, skipping off-board cells. It then
	 * flies a ball from the HUD point (215, 6) to the cell's centre over 0.5 s, and hasNext is
	 * passed to BurstBallCallback.
	 */
	private void spawnBurst(int row, int col, boolean hasNext) {
		markDying(row - 1, col - 1);
		markDying(row - 1, col);
		markDying(row - 1, col + 1);

		markDying(row, col - 1);
		markDying(row, col);
		markDying(row, col + 1);

		markDying(row + 1, col - 1);
		markDying(row + 1, col);
		markDying(row + 1, col + 1);

		// Centring offsets throughout use (66 - sprite size) / 2 inside a cell's 66-pixel square.
		ButtonSprite ball = this.game.obtainSmoke();
		ball.setEnabled(true);

		ball.a_(215.0f, 6.0f);
		this.scene.c(3).b(ball);

		ball.a(new org.anddev.andengine.d.a.l(0.5f, ball.c_(),
				this.cellOrigins[row][col].x
						+ (66.0f - ball.q()) / 2.0f, ball.d_(),
				this.cellOrigins[row][col].y
						+ (66.0f - ball.G()) / 2.0f,
				new BurstBallCallback(this, hasNext, ball)));
	}

	/**
	 * The bonus sprite is handed to the update thread (game.a) instead of being changed here.
	 */
	void hideEffect(ScoreSprite bonus) {
		this.game
				.a(new HideEffectRunnable(this, bonus));
	}

	/**
	 * Picks a random free cell using the same filter as countFreeCells, which must stay identical.
	 * Otherwise targetIndex could exceed the cells found here, leaving targetRow at -1 before it
	 * is used as an index.
	 */
	private void moveBallToFreeCell(ButtonSprite ball) {
		// With no free cell the ball is hidden instead of moved.
		int freeCells = countFreeCells();
		if (freeCells == 0) {
			hideBall(ball);
			return;
		}
		int targetIndex = this.random.nextInt(freeCells);
		int counter = 0;
		int targetRow = -1;
		int targetCol = -1;
		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				if ((this.jellies[r][c] == null)
						|| (this.jellies[r][c].getType() >= 13)
						|| (this.jellies[r][c].getTarget() != null)
						|| (this.blockerLevels[r][c] > 0))
					continue;
				if (counter == targetIndex) {
					targetCol = c;
					targetRow = r;
					break;
				} else {
					++counter;
				}
			}
			if (targetRow != -1)
				break;
		}
		// The bonus is attached before the ball arrives, so the cell stops counting as free for
		// any later ball in the same loop.
		attachBonus(targetRow, targetCol);

		org.anddev.andengine.d.a.r mr = new org.anddev.andengine.d.a.r(
				2);
		mr.a(ball.c_(), ball.d_());
		mr.a(
				this.cellOrigins[targetRow][targetCol].x + (66.0f - ball
						.q()) / 2.0f,
				this.cellOrigins[targetRow][targetCol].y + (66.0f - ball
						.G()) / 2.0f);

		ball.s();
		ball.a(new org.anddev.andengine.d.a.n(0.4f, mr,
				new BallPathListener(this, ball, targetRow,
						targetCol)));
	}

	/**
	 * Drop time is 0.08 s per 68 pixels of fall. For example, a jelly 680 pixels above its cell
	 * takes 10 * 0.08 = 0.8 s, with a fade-in over half that.
	 */
	private void dropJelly(Jelly jelly) {
		if (jelly == null)
			return;

		int row = jelly.getRow();
		int col = jelly.getCol();
		float trailDuration = (this.cellOrigins[row][col].y - jelly
				.d_()) / 68.0f * 0.08f;

		org.anddev.andengine.d.a.m mvtrail = new org.anddev.andengine.d.a.m(
				new JellyDropCallback(this, jelly),
				new org.anddev.andengine.d.a.l(
						trailDuration, jelly.c_(), jelly.c_(), jelly.d_(),
						this.cellOrigins[row][col].y),
				new org.anddev.andengine.d.a.a(
						trailDuration / 2.0f, 0.0f, 1.0f));

		// isIdle reports the board busy while any jelly has hits equal to TYPE_LARGE, so this
		// keeps the game waiting until the drop is handled.
		jelly.setHits(Jelly.TYPE_LARGE);
		jelly.s();
		jelly.a(mvtrail);

		mvtrail.a(true);
	}

	/**
	 * Lays a trail from one chained jelly to the next. Diagonal links use the longer `size`, and
	 * straight links use 68.
	 */
	private void drawPath(Jelly from, Jelly to) {
		if ((from == null) || (to == null))
			return;
		TrailSprite trail = this.game
				.obtainTrail();
		trail.setVisible(true);
		if ((from.getRow() != to.getRow()) && (from.getCol() != to.getCol())) {
			trail.h(size);
		} else {
			trail.h(68.0f);
		}
		trail.a_(
				from.c_()
						+ (from.q() - trail.q()) / 2.0f,
				from.d_() + from.G() / 2.0f);

		// The rotation is derived from the row and column offsets between the two cells' origins,
		// minus 90 degrees.
		trail.b(org.anddev.andengine.h.e.a(org.anddev.andengine.h.e
				.a(this.cellOrigins[to.getRow()][to.getCol()].y
						- this.cellOrigins[from.getRow()][from.getCol()].y,
						this.cellOrigins[to.getRow()][to.getCol()].x
								- this.cellOrigins[from.getRow()][from.getCol()].x))
				- 90.0f);
		this.scene.c(0).b(trail);
		this.trails.put(pathKey(from.getRow(), from.getCol(), to.getRow(), to.getCol()), trail);
	}

	/**
	 * Moves a jelly along the queued points and then swaps its grid entry with the path's end
	 * cell. An empty queue means no move and no swap.
	 */
	private void launchPath(Jelly source, boolean spawned) {
		if (this.pathPoints.size() == 0)
			return;

		int srcRow = source.getRow();
		int srcCol = source.getCol();
		// The point list holds the jelly's current position plus every queued point, hence size +
		// 1.
		org.anddev.andengine.d.a.r trailMovement = new org.anddev.andengine.d.a.r(this.pathPoints.size() + 1);
		// A jelly carrying a bonus sprite moves it along a parallel path offset to stay centred,
		// with the same duration, so the two stay together.
		if (source.getTarget() != null) {
			ScoreSprite bonusSprite = source.getTarget();
			org.anddev.andengine.d.a.r upShift = new org.anddev.andengine.d.a.r(this.pathPoints.size() + 1);
			trailMovement.a(source.c_(), source.d_());
			upShift.a(
					source.c_()
							+ (66.0f - bonusSprite.q()) / 2.0f,
					source.d_() + (66.0f - bonusSprite.G()) / 2.0f);

			while (this.pathPoints.size() != 0) {
				Point key = (Point) this.pathPoints.remove();
				trailMovement.a(key.x, key.y);
				upShift.a(
						key.x + (66.0f - bonusSprite
								.q()) / 2.0f, key.y
								+ (66.0f - bonusSprite
										.G()) / 2.0f);
			}

			source.getTarget().s();
			source.getTarget().a(
					new org.anddev.andengine.d.a.n(pathWeight
							* 0.1f, upShift));
		} else {
			trailMovement.a(source.c_(), source.d_());
			while (this.pathPoints.size() != 0) {
				Point key = (Point) this.pathPoints.remove();
				trailMovement.a(key.x, key.y);
			}
		}
		source.s();
		source.setHits(Jelly.TYPE_LARGE);
		source.a(new org.anddev.andengine.d.a.n(pathWeight * 0.1f,
				trailMovement, new JellyMoveListener(this, source, spawned)));
		// The grid is updated now, before the animation ends, so later path searches in the same
		// refill pass see the cell as taken. For a spawned jelly that cannot move, the end cell is
		// its own top cell, and the swap leaves everything unchanged.
		int tmpCellType = this.cellTypes[this.pathRow][this.pathCol];
		this.cellTypes[this.pathRow][this.pathCol] = this.cellTypes[srcRow][srcCol];
		this.cellTypes[srcRow][srcCol] = tmpCellType;

		Jelly jellyTmp = this.jellies[this.pathRow][this.pathCol];
		this.jellies[this.pathRow][this.pathCol] = this.jellies[srcRow][srcCol];
		if (this.jellies[this.pathRow][this.pathCol] != null) {
			this.jellies[this.pathRow][this.pathCol].setCell(this.pathRow, this.pathCol);
		}
		this.jellies[srcRow][srcCol] = jellyTmp;
		if (this.jellies[srcRow][srcCol] != null) {
			this.jellies[srcRow][srcCol].setCell(srcRow, srcCol);
		}
	}

	/**
	 * Every 0.15 s drops the next column that holds a block, blocker or jelly. Once none is left,
	 * it hides the end-of-level icons and buttons and hands over to state 2.
	 */
	private void advanceWave(float elapsed) {
		this.waveTimer += elapsed;
		if (this.waveTimer <= this.waveTimerStep)
			return;
		this.waveTimer = 0.0f;
		// Despite its name, this becomes true when the scanned column holds something. The loop
		// then stops on that column.
		boolean columnEmpty = false;

		for (; startColumn < 7; ++startColumn) {
			for (int i = 0; i < 9; ++i) {
				if ((this.blockSprites[i][startColumn] != null)
						|| (this.blockerSprites[i][startColumn] != null)
						|| (this.jellies[i][startColumn] != null)) {
					columnEmpty = true;
				}
			}

			if (columnEmpty)
				break;
		}

		if (!columnEmpty) {
			this.game.starIcon1.d(false);
			this.game.starIcon2.d(false);
			this.game.starIcon3.d(false);
			this.game.starIcon1.e(0.0f);
			this.game.starIcon2.e(0.0f);
			this.game.starIcon3.e(0.0f);
			this.game.backButton.d(false);
			this.game.resetButton.d(false);
			this.game.nextButton.d(false);
			this.game.starButton.d(false);
			this.state = 2;
			return;
		}

		// Blockers in the column fade in using fadeModifier, and each jelly starts its drop from
		// where startLevel placed it above the screen.
		for (int i = 0; i < 9; ++i) {
			if (this.blockerSprites[i][startColumn] != null) {
				this.blockerSprites[i][startColumn].s();
				this.blockerSprites[i][startColumn].a(this.fadeModifier
						.a());
			}
			if (this.jellies[i][startColumn] != null) {
				dropJelly(this.jellies[i][startColumn]);
			}
		}
		++startColumn;
	}

	/**
	 * Places a vertical fire sprite at the top of the column, centred horizontally in it.
	 */
	private void spawnColumnFire(int column) {
		ScoreSprite top = this.game.obtainFireV();
		top.a_(this.cellOrigins[0][column].x
				+ (66.0f - top.q()) / 2.0f, this.boardTop);
		this.scene.c(3).b(top);
		top.setActive(true);
		top.a(100L, false, new ColumnFireCallback(this, top));
	}

	/**
	 * Sends a ball two cells (136 pixels) up from the cell over 2 s, then parks it in pendingBalls
	 * until checkAfterMove places it.
	 */
	private void floatUpBall(int row, int col) {
		ButtonSprite ball = this.game.obtainSmoke();
		ball.setEnabled(true);
		ball.a_(this.cellOrigins[row][col].x
				+ (66.0f - ball.q()) / 2.0f,
				this.cellOrigins[row][col].y
						+ (66.0f - ball.G()) / 2.0f);
		this.scene.c(3).b(ball);
		org.anddev.andengine.d.a.r mr = new org.anddev.andengine.d.a.r(
				2);
		mr.a(ball.c_(), ball.d_());
		mr.a(ball.c_(), ball.d_() - 136.0f);

		ball.a(new org.anddev.andengine.d.a.n(2.0f, mr,
				org.anddev.andengine.h.a.a.b.a()));
		this.pendingBalls.add(ball);
	}

	/**
	 * Style 0 is used for light blockers and 1 for heavy ones, matching damageBlocker.
	 */
	private void spawnHitEffect(int style, int row, int col) {
		ScoreSprite effect = this.game.obtainMark(style);
		effect.a_(this.cellOrigins[row][col].x
				+ (66.0f - effect.q()) / 2.0f,
				this.cellOrigins[row][col].y
						+ (66.0f - effect.G()) / 2.0f);
		this.scene.c(3).b(effect);
		effect.setActive(true);
		effect.a(100L, false, new BlockerHitCallback(this, effect));
	}

	void hideBall(ButtonSprite ball) {
		this.game
				.a(new HideBallTask(this, ball));
	}

	/**
	 * Seeds matchGroup with the jelly and grows it through collectMatches. Null or unselectable
	 * jellies leave it empty, so a size of 3 or more means a match starts here.
	 */
	private void findGroup(Jelly jelly) {
		this.matchGroup.clear();
		if ((jelly == null) || (jelly.getType() >= 13))
			return;
		this.matchGroup.add(jelly);
		collectMatches(jelly.getRow(), jelly.getCol() + 1, jelly.getType());
		collectMatches(jelly.getRow() + 1, jelly.getCol(), jelly.getType());
		collectMatches(jelly.getRow() + 1, jelly.getCol() + 1, jelly.getType());
		collectMatches(jelly.getRow() + 1, jelly.getCol() - 1, jelly.getType());
	}

	/**
	 * The key must be built in the same from/to order as drawPath used, or the lookup returns
	 * null.
	 */
	private void removePath(Jelly from, Jelly to) {
		if ((from == null) || (to == null))
			return;

		String key = pathKey(from.getRow(), from.getCol(), to.getRow(), to.getCol());
		TrailSprite trail = (TrailSprite) this.trails.get(key);
		this.game.a(new HideTrailRunnable(this, trail));
		this.trails.remove(key);
	}

	/**
	 * Plans and starts a jelly's fall. Jellies of type 13 and up, and jellies pinned by a blocker
	 * of 3 or more, stay put.
	 */
	private void startPath(Jelly jelly, boolean spawned) {
		if ((jelly == null) || (jelly.getType() >= 13)
				|| (this.blockerLevels[jelly.getRow()][jelly.getCol()] >= 3))
			return;

		this.pathPoints.clear();
		this.pathWeight = 0.0f;
		// A spawned jelly starts above the board. Its first point is the top cell, and its weight
		// counts the extra height plus 10 pixels in cells. For example, starting 136 pixels up
		// adds (136 + 10) / 68, about 2.15, or 0.215 s.
		if (spawned) {
			this.pathPoints.add(this.cellOrigins[0][jelly.getCol()]);
			this.pathRow = 0;
			this.pathCol = jelly.getCol();
			this.pathWeight += (this.cellOrigins[0][jelly.getCol()].y
					- jelly.d_() + 10.0f) / 68.0f;
		}
		extendPath(jelly.getRow(), jelly.getCol());

		launchPath(jelly, spawned);
	}

	/**
	 * Pops one chain jelly every 0.08 s. Each pop scores 50, plus 50 for every jelly beyond three
	 * still in the stack. A chain of 5 thus scores 150 + 100 + 50 + 50 + 50 = 400.
	 */
	private void playSelectionStep(float elapsed) {
		if (this.explodeTimer >= this.explodeTimerStep) {
			this.explodeTimer = 0.0f;
			if (!this.selection.isEmpty()) {
				int n = this.selection.size();
				if (n > 3) {
					this.score += 50 * (n - 3);
				}
				this.score += 50;

				resolveJelly((Jelly) this.selection.pop());
			} else {
				// With the chain used up, refill starts at once. pendingState 4 is neither 9 nor
				// 10, so refill then goes to state 6.
				this.fillTimer = 0.0f;
				this.pendingState = 4;
				this.state = 5;
			}
		}
		// The timer advances after the check. onTouchUp presets it to the step, so the first pop
		// happens on the first frame.
		this.explodeTimer += elapsed;
	}

	/**
	 * Places a horizontal fire sprite at x = 2, centred vertically in the row.
	 */
	private void spawnRowFire(int row) {
		ScoreSprite left = this.game.obtainFireH();
		left.a_(2.0f, this.cellOrigins[row][0].y
				+ (66.0f - left.G()) / 2.0f);
		this.scene.c(3).b(left);
		left.setActive(true);
		left.a(100L, false, new RowFireCallback(this, left));
	}

	/**
	 * Weakens the blocker on a cell by one stage: 2 becomes 1, 4 becomes 3, and 1 or 3 remove it.
	 * Cells with level 0 or less are ignored. Any positive level must have a matching
	 * blockerSprites entry.
	 */
	private void damageBlocker(int row, int col) {
		if (this.blockerLevels[row][col] <= 0)
			return;

		if (this.blockerSprites[row][col].getLevel() == 1) {
			spawnHitEffect(0, row, col);

			this.blockerSprites[row][col].r();
			this.blockerSprites[row][col].setActive(false);
			this.blockerSprites[row][col] = null;
			this.blockerLevels[row][col] = 0;
			if (this.game.soundsEnabled)
				this.game.snowSound.f();
		} else if (this.blockerSprites[row][col].getLevel() == 2) {
			spawnHitEffect(0, row, col);

			this.blockerSprites[row][col].setLevel(1);
			this.blockerLevels[row][col] = 1;
			if (this.game.soundsEnabled)
				this.game.snowSound.f();
		} else if (this.blockerSprites[row][col].getLevel() == 3) {
			spawnHitEffect(1, row, col);

			this.blockerSprites[row][col].r();
			this.blockerSprites[row][col].setActive(false);
			this.blockerSprites[row][col] = null;
			this.blockerLevels[row][col] = 0;
			if (this.game.soundsEnabled)
				this.game.woodSound.f();
		} else if (this.blockerSprites[row][col].getLevel() == 4) {
			spawnHitEffect(1, row, col);

			this.blockerSprites[row][col].setLevel(3);
			this.blockerLevels[row][col] = 3;
			if (this.game.soundsEnabled)
				this.game.woodSound.f();
		}
	}

	/**
	 * Only normal jellies pass on hits: the four orthogonal neighbours are hit if they are types
	 * 13 and up.
	 */
	private void hitNeighbours(Jelly jelly) {
		if ((jelly == null) || (jelly.getType() >= 13)) {
			return;
		}
		hitLargeJelly(jelly.getRow() + 1, jelly.getCol());
		hitLargeJelly(jelly.getRow() - 1, jelly.getCol());
		hitLargeJelly(jelly.getRow(), jelly.getCol() + 1);
		hitLargeJelly(jelly.getRow(), jelly.getCol() - 1);
	}

	/**
	 * Every 0.4 s, moves each existing jelly down its path and then spawns new jellies into empty
	 * top cells.
	 */
	private void refillBoard(float elapsed) {
		this.fillTimer += elapsed;
		if (this.fillTimer < this.fillTimerStep)
			return;
		this.fillTimer = 0.0f;

		// Scanning from the bottom row up lets lower jellies move first. This frees the cells the
		// jellies above them will fall into in the same pass.
		for (int r = 9 - 1; r >= 0; r--) {
			for (int c = 0; c < 7; c++) {
				startPath(this.jellies[r][c], false);
			}
		}
		for (int c = 0; c < 7; c++) {
			int counter = 0;
			// Each new jelly may fall straight out of the top cell and empty it again, so spawning
			// repeats. counter stacks the new jellies 136 pixels apart above the board. A hole
			// (-1) at the top never spawns.
			while (this.cellTypes[0][c] == 0) {
				++counter;
				this.cellTypes[0][c] = (this.typeBase + this.random
						.nextInt(this.typeRange) + 1);
				Jelly jelly = this.game.obtainJelly(this.cellTypes[0][c]);
				jelly.a_(this.cellOrigins[0][c].x, this.cellOrigins[0][c].y
						- counter * 68 * 2);
				jelly.setAlive(true);
				jelly.setCell(0, c);
				this.scene.c(1).b(jelly);
				this.jellies[0][c] = jelly;
				this.jellies[0][c].s();

				startPath(this.jellies[0][c], true);
			}
		}

		// A refill started from the bonus phases returns to them; all other refills go to the
		// post-move check.
		if ((this.pendingState == 9) || (this.pendingState == 10))
			this.state = this.pendingState;
		else
			this.state = 6;
	}

	/**
	 * Hits an unselectable jelly of type 13 or more. Off-board cells, normal jellies and jellies
	 * already flagged ready are skipped.
	 */
	private void hitLargeJelly(int row, int col) {
		if ((row >= 9)
				|| (row < 0)
				|| (col >= 7)
				|| (col < 0)
				|| (this.jellies[row][col] == null)
				|| (this.jellies[row][col].getType() < 13)
				|| (this.jellies[row][col].isReady())) {
			return;
		}

		ScoreSprite mark = this.game.obtainMark(1);
		mark.a_(this.cellOrigins[row][col].x
				+ (66.0f - mark.q()) / 2.0f,
				this.cellOrigins[row][col].y
						+ (66.0f - mark.G()) / 2.0f);
		this.scene.c(3).b(mark);
		mark.setActive(true);
		mark.a(100L, false, new LargeJellyHitCallback(this, mark));

		// Above 13 the jelly loses one step and stays. At exactly 13 it is removed and the cell
		// emptied.
		if (this.jellies[row][col].getType() > 13) {
			this.cellTypes[row][col] -= 1;
			this.jellies[row][col].setFrameIndex(this.jellies[row][col]
					.getType() - 1);
			this.jellies[row][col].setReady(false);
		} else {
			this.jellies[row][col].r();
			this.jellies[row][col].setReady(false);
			this.jellies[row][col].setAlive(false);
			this.jellies[row][col] = null;
			this.cellTypes[row][col] = 0;
		}
		if (this.game.soundsEnabled)
			this.game.woodSound.f();
	}

	/**
	 * Bursts one popped chain jelly. On a cell with a blocker, only the blocker is hit, and the
	 * jelly keeps its place with its frame restored.
	 */
	private void resolveJelly(Jelly jelly) {
		int r = jelly.getRow();
		int c = jelly.getCol();

		if (this.blockerLevels[r][c] > 0) {
			if (jelly.isMoving()) {
				jelly.setMoving(false);
				floatUpBall(r, c);
			}
			damageBlocker(r, c);
			jelly.d(jelly.getType() - 1);
			jelly.setReady(false);
			return;
		}
		if (this.game.soundsEnabled)
			if (jelly.getType() >= 13)
				this.game.woodSound.f();
			else {
				this.game.blastSound.f();
			}
		// Block layers drop by one per normal jelly burst on the cell. For example, 2 becomes 1
		// and shows frame 0, and 1 becomes 0 and removes the block sprite.
		if ((this.blockCounts[r][c] > 0) && (jelly.getType() < 13)) {
			this.blockCounts[r][c] -= 1;
			if (this.blockCounts[r][c] >= 1) {
				this.blockSprites[r][c].d(this.blockCounts[r][c] - 1);
			} else {
				this.blockSprites[r][c].r();
				this.blockSprites[r][c].setSelected(false);
				this.blockSprites[r][c] = null;
			}
		}
		// The 7th and 14th chain links release a ball here, on either branch.
		if (jelly.isMoving()) {
			jelly.setMoving(false);
			floatUpBall(r, c);
		}
		// A bonus on this jelly clears its whole row or column before this jelly's own effect.
		if (jelly.getTarget() != null) {
			triggerBonus(jelly);
			if (this.game.soundsEnabled) {
				this.game.fireSound.f();
			}
		}
		hitNeighbours(jelly);

		ScoreSprite effect = null;
		if (jelly.getType() >= 13)
			effect = this.game.obtainMark(1);
		else {
			effect = this.game.obtainBomb(jelly.getType() - 1);
		}

		effect.a_(this.cellOrigins[r][c].x
				+ (66.0f - effect.q()) / 2.0f,
				this.cellOrigins[r][c].y
						+ (66.0f - effect.G()) / 2.0f);
		this.scene.c(3).b(effect);

		effect.setActive(true);
		// Unselectable jellies pass 100 and normal ones 15 as the effect's first argument.
		effect.a(jelly.getType() >= 13 ? 100 : 15, false, new PopEffectCallback(this, effect));

		if (jelly.getType() > 13) {
			this.cellTypes[r][c] -= 1;
			jelly.setFrameIndex(jelly.getType() - 1);
			jelly.setReady(false);
		} else {
			jelly.r();
			jelly.setReady(false);
			jelly.setAlive(false);
			this.jellies[r][c] = null;
			this.cellTypes[r][c] = 0;
		}
	}

	/**
	 * The three star sprites sit at x = 329, 367 and 405, y = 12.
	 */
	private void initHud() {
		this.levelText = new com.itxinke.util.NumberDisplay(3, 45.0f,
				20.0f, true, game.fontRegions[2], this.scene);
		this.levelText.setAlignment(0);
		this.levelText.setPosition(100.0f, 20.0f);

		this.movesText = new com.itxinke.util.NumberDisplay(3, 45.0f,
				20.0f, true, game.fontRegions[0], this.scene);
		this.movesText.setAlignment(0);
		this.movesText.setPosition(218.0f, 26.0f);

		this.starSprites = new org.anddev.andengine.d.e.d[3];
		for (int i = 0; i < this.starSprites.length; i++) {
			this.starSprites[i] = new org.anddev.andengine.d.e.d(
					0.0f, 0.0f, this.game.smallStarRegion.m());
			this.scene.c(0).b(this.starSprites[i]);
			this.starSprites[i]
					.a_(329 + i * 38, 12.0f);
		}
	}

	/**
	 * Every tick of trailStepTime, plays the win effect on one rectangular ring of normal jellies,
	 * moving inward. Ring k covers columns k and 6-k on rows k to 8-k, plus rows k and 8-k between
	 * them.
	 */
	private void advanceRing(float elapsed) {
		this.trailTimer += elapsed;
		if (this.trailTimer < this.trailTimerStep)
			return;
		this.trailTimer = 0.0f;
		for (int r = this.trailStep; r < 9 - this.trailStep; r++) {
			if ((this.jellies[r][this.trailStep] != null)
					&& (this.jellies[r][this.trailStep].getType() < 13)) {
				this.jellies[r][this.trailStep].playWinEffect();
			}
			if ((this.jellies[r][7 - this.trailStep - 1] != null)
					&& (this.jellies[r][(7 - this.trailStep - 1)]
							.getType() < 13)) {
				this.jellies[r][(7 - this.trailStep - 1)]
						.playWinEffect();
			}

		}

		for (int c = this.trailStep + 1; c < 7 - this.trailStep - 1; c++) {
			if ((this.jellies[this.trailStep][c] != null)
					&& (this.jellies[this.trailStep][c].getType() < 13)) {
				this.jellies[this.trailStep][c].playWinEffect();
			}
			if ((this.jellies[(9 - this.trailStep - 1)][c] != null)
					&& (this.jellies[(9 - this.trailStep - 1)][c].getType() < 13)) {
				this.jellies[(9 - this.trailStep - 1)][c]
						.playWinEffect();
			}
		}
		this.trailStep += 1;

		// Four rings reach the middle of the 7-wide board. The level then stops updating and shows
		// the win banner, and EndLevelListener learns whether any bonus is still attached.
		if (this.trailStep >= 4) {
			this.state = -1;

			boolean hasBonus = hasAttachedBonus();
			this.winSprite.d(true);
			this.winSprite.s();
			this.winSprite.a(new org.anddev.andengine.d.a.t(
					new EndLevelListener(
							this,
							hasBonus),
					new org.anddev.andengine.d.a.m(
							new org.anddev.andengine.d.a.g(
									0.4f),
							new org.anddev.andengine.d.a.s(
									0.4f,
									0.6f,
									1.4f)),
					new org.anddev.andengine.d.a.b(

					0.8f),
					new org.anddev.andengine.d.a.m(
							new org.anddev.andengine.d.a.h(
									0.4f),
							new org.anddev.andengine.d.a.s(
									0.4f,
									1.4f,
									0.6f))));
		}
	}

	/**
	 * Burst caused by a bonus sweep. It works like resolveJelly but without sounds, neighbour hits
	 * or ball release, and it recurses through triggerBonus when the jelly carries its own bonus.
	 */
	private void explodeJelly(Jelly jelly) {
		int r = jelly.getRow();
		int c = jelly.getCol();

		if (this.blockerLevels[r][c] > 0) {
			damageBlocker(r, c);
			jelly.d(jelly.getType() - 1);
			jelly.setReady(false);
			return;
		}
		if ((this.blockCounts[r][c] > 0) && (jelly.getType() < 13)) {
			this.blockCounts[r][c] -= 1;
			if (this.blockCounts[r][c] >= 1) {
				this.blockSprites[r][c].d(this.blockCounts[r][c] - 1);
			} else {
				this.blockSprites[r][c].r();
				this.blockSprites[r][c].setSelected(false);
				this.blockSprites[r][c] = null;
			}
		}
		if (jelly.getTarget() != null) {
			triggerBonus(jelly);
		}
		ScoreSprite effect = null;
		if (jelly.getType() >= 13)
			effect = this.game.obtainMark(1);
		else {
			effect = this.game.obtainBurst();
		}
		effect.a_(this.cellOrigins[r][c].x
				+ (66.0f - effect.q()) / 2.0f,
				this.cellOrigins[r][c].y
						+ (66.0f - effect.G()) / 2.0f);
		this.scene.c(3).b(effect);
		effect.setActive(true);
		effect.a(jelly.getType() >= 13 ? 100 : 20, false, new ExplodeEffectCallback(this, effect));
		if (jelly.getType() > 13) {
			this.cellTypes[r][c] -= 1;
			jelly.setFrameIndex(jelly.getType() - 1);
			jelly.setReady(false);
		} else {
			jelly.r();
			jelly.setReady(false);
			jelly.setAlive(false);
			this.jellies[r][c] = null;
			this.cellTypes[r][c] = 0;
		}
	}

	// Follows empty cells straight down; stops on a cell held by a strong blocker.
	private boolean extendPathDown(int row, int col) {
		// Walks down through empty cells. For example, from row 2 with rows 3 and 4 empty and row
		// 5 filled, the end is row 4 and the weight grows by 2. An empty cell with a blocker of 3
		// or more ends the run on that cell.
		boolean found = false;
		if (this.blockerLevels[row][col] < 3) {
			found = false;
			int r = row + 1;
			while ((r < 9) && (this.cellTypes[r][col] == 0)) {
				found = true;
				r++;
				if (this.blockerLevels[(r - 1)][col] >= 3) {
					found = true;
					break;
				}
			}

			if (found) {
				r--;
				this.pathPoints.add(this.cellOrigins[r][col]);
				this.pathRow = r;
				this.pathCol = col;
				this.pathWeight += this.pathRow - row;
			}
			return found;
		}
		return found;
	}

	/**
	 * Picks the board offset from screen height: 90 for 854-pixel screens, 60 otherwise. It also
	 * places the bottom bar, pause button and score display relative to that bar.
	 */
	private void initBackdrop() {
		// Only 720-pixel screens skip the bottom filler image.
		if (JellyWorlds.screenHeight != 720) {
			org.anddev.andengine.d.e.d filler = new org.anddev.andengine.d.e.d(0.0f, 0.0f, this.game.bottomRegion);
			this.scene.c(0).b(filler);
			filler.a_(0.0f, JellyWorlds.screenHeight - filler.G());
		}
		org.anddev.andengine.d.e.d bar;
		if (JellyWorlds.screenHeight == 854) {
			this.boardTop = 90;
			bar = new org.anddev.andengine.d.e.d(0.0f, 726.0f, this.game.downRegion);
			this.scene.c(0).b(bar);
		} else {
			this.boardTop = 60;
			bar = new org.anddev.andengine.d.e.d(0.0f, 672.0f, this.game.downRegion);
			this.scene.c(0).b(bar);
		}
		com.itxinke.util.ClickableAnimatedSprite button = new PauseButton(this, 0.0f, 0.0f, this.game.pauseRegion);
		button.a_(bar.c_() + 400.0f, bar.d_() - 2.0f);
		this.scene.c(1).b(button);
		this.scene.a(button);
		this.scoreText = new com.itxinke.util.NumberDisplay(6, 90.0f,
				20.0f, true, this.game.fontRegions[1], this.scene);
		this.scoreText.setAlignment(0);
		this.scoreText.setPosition(bar.c_() + 110.0f, bar.d_() + 16.0f);
	}

	// Type 0 clears the jelly's row, any other type its column.
	private void triggerBonus(Jelly jelly) {
		// Each jelly hit scores 60. A jelly is flagged ready before it explodes, so a second bonus
		// reached through the recursion skips it. The chain jelly itself was flagged ready on
		// selection, so it is not exploded twice.
		int i = 0;
		ScoreSprite bonus = jelly.getTarget();
		if (bonus.getCount() == 0) {
			for (; i < 7; i++) {
				if ((this.jellies[jelly.getRow()][i] != null)
						&& (!this.jellies[jelly.getRow()][i].isReady())) {
					this.score += 60;
					this.jellies[jelly.getRow()][i].setReady(true);
					explodeJelly(this.jellies[jelly.getRow()][i]);
				}
			}
			spawnRowFire(jelly.getRow());
		} else {
			for (; i < 9; i++) {
				if ((this.jellies[i][jelly.getCol()] != null)
						&& (!this.jellies[i][jelly.getCol()].isReady())) {
					this.score += 60;
					this.jellies[i][jelly.getCol()].setReady(true);
					explodeJelly(this.jellies[i][jelly.getCol()]);
				}
			}
			spawnColumnFire(jelly.getCol());
		}
		hideEffect(bonus);
		jelly.setTarget(null);
	}

	// An empty cell that nothing above it will refill.
	private boolean isCellOpen(int row, int col) {
		// Scans upward from the cell. A jelly of type 13 or more, a blocker of 3 or more, or a
		// hole above means nothing falls in, so it returns true. A normal jelly above, or reaching
		// an empty row 0, returns false. Diagonal moves use this so jellies slide sideways only
		// into cells a straight fall will not fill.
		boolean open = false;
		if (this.cellTypes[row][col] == 0) {
			for (; row >= 0; row--) {
				if (this.cellTypes[row][col] >= 13) {
					return true;
				}
				if (this.blockerLevels[row][col] >= 3) {
					return true;
				}
				if ((this.cellTypes[row][col] > 0) && (this.cellTypes[row][col] < 13)) {
					return open;
				}
				if (this.cellTypes[row][col] < 0) {
					return true;
				}
				if ((this.cellTypes[row][col] == 0) && (row == 0)) {
					return open;
				}
			}
			return true;
		}
		return open;
	}

	/**
	 * A diagonal step adds one cell of weight.
	 */
	private boolean extendPathDiagLeft(int row, int col) {
		boolean found = false;
		if ((row + 1 < 9) && (col - 1 >= 0) && (isCellOpen(row + 1, col - 1))) {

			this.pathPoints.add(this.cellOrigins[(row + 1)][col - 1]);
			this.pathRow = (row + 1);
			this.pathCol = (col - 1);
			this.pathWeight += 1.0F;
			found = true;
		}

		return found;
	}

	/**
	 * Awards 100 points and hits the jelly's cell. A blocked cell only loses blocker strength.
	 * Otherwise the jelly is weakened or removed as in resolveJelly.
	 */
	final void scoreJelly(Jelly jelly) {
		this.score += 100;
		jelly.setReady(false);
		int row = jelly.getRow();
		int col = jelly.getCol();

		if (this.blockerLevels[row][col] > 0) {
			damageBlocker(row, col);
			jelly.d(jelly.getType() - 1);
		} else {
			ScoreSprite effect = null;
			if (jelly.getType() >= 13)
				effect = this.game.obtainMark(1);
			else {
				effect = this.game.obtainBurst();
			}
			effect.a_(this.cellOrigins[row][col].x
					+ (66.0f - effect.q()) / 2.0f,
					this.cellOrigins[row][col].y
							+ (66.0f - effect.G()) / 2.0f);
			this.scene.c(3).b(effect);
			effect.setActive(true);
			effect.a(jelly.getType() >= 13 ? 100 : 15, false, new ScoreEffectCallback(this, effect));
			if (jelly.getType() > 13) {
				this.cellTypes[row][col] -= 1;
				jelly.setFrameIndex(jelly.getType() - 1);
				jelly.setReady(false);
			} else {
				jelly.r();
				jelly.setReady(false);
				jelly.setAlive(false);
				this.jellies[row][col] = null;
				this.cellTypes[row][col] = 0;
			}
		}
	}

	/**
	 * The board is busy while any jelly still has hits equal to TYPE_LARGE, which dropJelly and
	 * launchPath set when a move starts.
	 */
	private boolean isIdle() {
		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				if ((this.jellies[r][c] != null)
						&& (this.jellies[r][c].getHits() == Jelly.TYPE_LARGE))
					return false;
			}
		}
		return true;
	}

	private boolean extendPathDiagRight(int row, int col) {
		boolean found = false;
		if ((row + 1 < 9) && (col + 1 < 7) && (isCellOpen(row + 1, col + 1))) {

			this.pathPoints.add(this.cellOrigins[(row + 1)][col + 1]);
			this.pathRow = (row + 1);
			this.pathCol = (col + 1);
			this.pathWeight += 1.0F;
			found = true;
		}

		return found;
	}

	/**
	 * Extends the path one cell at a time, trying straight down, then down-left, then down-right,
	 * from each new end. Every step moves down a row, so the recursion ends by row 8.
	 */
	private void extendPath(int row, int col) {
		if (extendPathDown(row, col))
			extendPath(this.pathRow, this.pathCol);
		else if (extendPathDiagLeft(row, col))
			extendPath(this.pathRow, this.pathCol);
		else if (extendPathDiagRight(row, col))
			extendPath(this.pathRow, this.pathCol);
	}

	/**
	 * Checks every cell as a seed. matchGroup is left holding the last group computed.
	 */
	private boolean hasMatchAvailable() {
		boolean matchFound = false;
		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				findGroup(this.jellies[r][c]);
				if (this.matchGroup.size() >= 3) {
					matchFound = true;
					return matchFound;
				}
			}
		}
		return matchFound;
	}

	/**
	 * Runs once the opening drop has settled: a possible match waits for input, and none triggers
	 * a reshuffle.
	 */
	private void checkBoardState() {
		if (isIdle()) {
			if (hasMatchAvailable()) {
				this.state = 3;
			} else {
				this.state = 7;
			}
		}
	}

	/**
	 * A random 0 or 1 chooses which explosion sprite is obtained. The sprite is centred in the
	 * cell and stored as the jelly's target, which triggerBonus reads to clear a row or column.
	 */
	private void attachBonus(int row, int col) {
		ScoreSprite bonus = null;
		int type = this.random.nextInt(2);
		bonus = this.game.obtainExplosion(type);
		bonus.a_(this.cellOrigins[row][col].x
				+ (66.0f - bonus.q()) / 2.0f,
				this.cellOrigins[row][col].y
						+ (66.0f - bonus.G()) / 2.0f);
		bonus.setActive(true);
		this.scene.c(0).b(bonus);
		bonus.d(false);
		this.jellies[row][col].setTarget(bonus);
	}

	/**
	 * Skips off-board cells, empty cells and jellies already flagged ready, so overlapping 3x3
	 * areas add each jelly once.
	 */
	private void markDying(int row, int col) {
		if ((row < 0) || (row >= 9) || (col < 0) || (col >= 7))
			return;
		if ((this.jellies[row][col] != null)
				&& (!this.jellies[row][col].isReady())) {
			this.jellies[row][col].setReady(true);
			this.dyingJellies.add(this.jellies[row][col]);
		}
	}

	/**
	 * True when no cell still has a block sprite, which is the level's goal.
	 */
	private boolean noBlocksRemain() {
		boolean empty = true;
		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c)
				if (this.blockSprites[r][c] != null) {
					empty = false;
					return empty;
				}
		}
		return empty;
	}

	/**
	 * A free cell holds a normal jelly with no bonus and no blocker. moveBallToFreeCell and
	 * distributeBalls index cells with this same filter.
	 */
	private int countFreeCells() {
		int counter = 0;
		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				if ((this.jellies[r][c] == null)
						|| (this.jellies[r][c].getType() >= 13)
						|| (this.jellies[r][c].getTarget() != null)
						|| (this.blockerLevels[r][c] > 0))
					continue;
				++counter;
			}
		}
		return counter;
	}

	/**
	 * Slot 1, 2 or 3 picks the star icon and a start offset of 0, 0.6 or 1.2 s, so the stars
	 * appear in turn.
	 */
	private void showStarReward(int stars, int slot) {
		org.anddev.andengine.d.e.d icon = null;
		float offset = 0.0f;
		if (slot == 1) {
			icon = this.game.starIcon1;
			offset = 0.0f;
		} else if (slot == 2) {
			icon = this.game.starIcon2;
			offset = 0.6f;
		} else {
			icon = this.game.starIcon3;
			offset = 1.2f;
		}

		icon.s();
		icon.d(true);
		icon.a(new org.anddev.andengine.d.a.t(new StarShownCallback(this, slot, stars),

		new org.anddev.andengine.d.a.b(offset),
				new org.anddev.andengine.d.a.m(
						new org.anddev.andengine.d.a.s(
								0.6f, 20.0f, 1.0f),
						new org.anddev.andengine.d.a.a(0.6f, 0.0f, 1.0f)

						)));
	}

	/**
	 * Once idle, released balls are turned into bonuses first. The goal is checked before the move
	 * count, so clearing the last block with the last move still wins.
	 */
	private void checkAfterMove() {
		if (isIdle()) {
			if (this.pendingBalls.size() > 0) {
				for (int i = 0; i < this.pendingBalls.size(); i++) {
					ButtonSprite ball = (ButtonSprite) this.pendingBalls.get(i);
					moveBallToFreeCell(ball);
				}
				this.pendingBalls.clear();
				if (this.game.soundsEnabled)
					this.game.bonusSound.f();
			}
			if (noBlocksRemain()) {
				this.trailStep = 0;
				this.state = 8;
			} else {
				if (this.movesText.getValue() <= 0) {
					this.state = 12;
					return;
				}

				if (hasMatchAvailable())
					this.state = 3;
				else
					this.state = 7;
			}
		}
	}

	/**
	 * Clears the cell in the grid at once and frees any bonus, then animates the sprite out over
	 * 0.5 s.
	 */
	private void removeJellyAt(int row, int col) {
		Jelly jelly = this.jellies[row][col];
		this.jellies[row][col] = null;
		this.cellTypes[row][col] = 0;
		if (jelly.getTarget() != null) {
			jelly.getTarget().r();
			jelly.getTarget().setActive(false);
			jelly.setTarget(null);
		}
		jelly.s();
		jelly.a(new org.anddev.andengine.d.a.m(
				new RemoveJellyCallback(this,

				jelly), new org.anddev.andengine.d.a.h(
						0.5f),
				new org.anddev.andengine.d.a.s(0.5f, 1.0f, 0.8f)

				));
	}

	/**
	 * No match remains: the board is dropped off screen and RefreshBoardCallback runs after 1.95 s.
	 */
	private void finishDelay() {
		// -1 stops update's dispatch while the old board falls away. The grid arrays are left as
		// they are for refreshBoard to reuse.
		this.state = -1;

		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				if (this.jellies[r][c] == null)
					continue;
				fallJelly(this.jellies[r][c]);
			}
		}
		this.scene.a(new org.anddev.andengine.c.b.b.b(1.95f, new RefreshBoardCallback(this)));
	}

	/**
	 * Replaces every normal jelly with one of a new random type and keeps unselectable ones. It
	 * then places all of them above the screen and drops them back in. Each row r starts
	 * screenHeight + (9 - r) * 68 above its cell, so row 8 has the shortest fall. The new layout
	 * is not checked for a match here.
	 */
	final void refreshBoard() {
		for (int r = 0; r < this.blockCounts.length; ++r) {
			for (int c = 0; c < this.blockCounts[r].length; ++c) {
				if (this.jellies[r][c] == null) {
					continue;
				}
				if (this.jellies[r][c].getType() < 13) {
					this.jellies[r][c].r();
					this.jellies[r][c].setAlive(false);
					this.cellTypes[r][c] = (this.typeBase + this.random
							.nextInt(this.typeRange) + 1);
					this.jellies[r][c] = this.game.obtainJelly(this.cellTypes[r][c]);
					this.jellies[r][c].a_(
							this.cellOrigins[r][c].x, this.cellOrigins[r][c].y);
					this.jellies[r][c].setAlive(true);
					this.jellies[r][c].setCell(r, c);
					this.scene.c(1).b(this.jellies[r][c]);
					this.jellies[r][c].e(0.0f);
				} else {
					this.jellies[r][c].e(0.0f);
				}
				this.jellies[r][c].a_(this.cellOrigins[r][c].x,
						this.cellOrigins[r][c].y - JellyWorlds.screenHeight - (9 - r) * 68);
				dropJelly(this.jellies[r][c]);
			}
		}
	}

	/**
	 * The break leaves only the inner loop, but found stays true, so the result is still correct.
	 */
	private boolean hasAttachedBonus() {
		boolean found = false;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 7; j++) {
				if ((this.jellies[i][j]) != null && this.jellies[i][j].getTarget() != null) {
					found = true;
					break;
				}
			}
		}
		return found;
	}

	/**
	 * With no moves left the level goes straight to the win state. Otherwise a banner plays first
	 * and JellyTimeListener takes over when it ends.
	 */
	final void showRoundEnd() {
		if (this.movesText.getValue() <= 0) {
			this.state = 11;
			return;
		}
		this.jellyTimeSprite.d(true);
		this.jellyTimeSprite.s();
		this.jellyTimeSprite.a(new org.anddev.andengine.d.a.t(new JellyTimeListener(this),

		new org.anddev.andengine.d.a.m(
				new org.anddev.andengine.d.a.g(0.4f),
				new org.anddev.andengine.d.a.s(0.4f, 0.6f, 1.4f)

				),
				new org.anddev.andengine.d.a.b(0.8f),
				new org.anddev.andengine.d.a.m(
						new org.anddev.andengine.d.a.h(0.4f),
						new org.anddev.andengine.d.a.s(0.4f, 1.4f, 0.6f)

						)));
	}

	/**
	 * Bursts the attached bonuses one at a time, letting the board refill between them through
	 * pendingState 9. When none remain, showRoundEnd runs.
	 */
	private void processBonus() {
		if (isIdle()) {
			Jelly jelly = findBonusJelly();
			if (jelly != null) {
				jelly.setReady(true);
				explodeJelly(jelly);
				if (this.game.soundsEnabled)
					this.game.fireSound.f();
				this.pendingState = 9;
				this.state = 5;
			} else {
				this.state = -1;
				showRoundEnd();
			}
		}
	}

	private Jelly findBonusJelly() {
		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				if ((this.jellies[r][c] != null)
						&& (this.jellies[r][c].getTarget() != null)) {
					return this.jellies[r][c];
				}
			}
		}
		return null;
	}

	/**
	 * Spends up to three remaining moves per round as bursts on distinct random free cells. For
	 * example, 5 moves left uses 3 and keeps 2. Moves beyond the free cell count go back; with 2
	 * moves and 1 free cell, 1 is returned. The last burst of the round gets true as hasNext.
	 */
	private void distributeBalls() {
		if (isIdle()) {
			// -1 keeps this from running again until a callback sets a new state.
			this.state = -1;
			if (this.movesText.getValue() == 0) {
				this.state = 11;
				return;
			}
			int moves = 3;
			if (this.movesText.getValue() > 3) {
				this.movesText.setValue(this.movesText.getValue() - 3);
			} else {
				moves = this.movesText.getValue();
				this.movesText.setValue(0);
			}

			int freeCells = countFreeCells();
			// With no free cell nothing can burst, so the level is won; moves past the free cells
			// go back for the next round.
			if (freeCells == 0) {
				this.state = 11;
				return;
			}
			if (moves > freeCells) {
				this.movesText.setValue(this.movesText.getValue() + moves - freeCells);
				moves = freeCells;
			}
			int r1 = this.random.nextInt(freeCells);
			int r2 = -1;
			int r3 = -1;
			// Redraws until each index differs from those already chosen, so no cell gets two
			// bursts.
			if (moves >= 2) {
				for (r2 = this.random.nextInt(freeCells); r2 == r1; r2 = this.random
						.nextInt(freeCells))
					;
			}
			if (moves >= 3)
				for (r3 = this.random.nextInt(freeCells); (r3 == r1)
						|| (r3 == r2); r3 = this.random.nextInt(freeCells));
			this.dyingJellies.clear();
			int counter = 0;
			int spawned = 0;
			for (int r = 0; r < 9; ++r) {
				for (int c = 0; c < 7; ++c) {
					if ((this.jellies[r][c] == null)
							|| (this.jellies[r][c].getType() >= 13)
							|| (this.jellies[r][c].getTarget() != null)
							|| (this.blockerLevels[r][c] > 0))
						continue;
					if (counter == r1) {
						spawned++;
						spawnBurst(r, c, spawned == moves);
					}
					if (counter == r2) {
						spawned++;
						spawnBurst(r, c, spawned == moves);
					}
					if (counter == r3) {
						spawned++;
						spawnBurst(r, c, spawned == moves);
					}
					counter++;
				}
				// Only the outer loop breaks here; the inner loop finishes its row first.
				if (spawned == moves) {
					break;
				}
			}
		}
	}

	/**
	 * Rates the score against the thresholds from startLevel, with 1 star as the minimum. It then
	 * stores the best score and star count per level and unlocks the next level in the "data"
	 * preferences before animating the stars.
	 */
	private void showWin() {
		this.state = -1;
		this.scene.a(this.game.winScene);
		this.game.starBarLeft.setValue(this.score);
		int stars = 0;
		if (this.game.starBarLeft.getValue() >= this.threeStarScore)
			stars = 3;
		else if (this.game.starBarLeft.getValue() >= this.twoStarScore)
			stars = 2;
		else {
			stars = 1;
		}

		SharedPreferences data = this.game.getSharedPreferences("data", Context.MODE_APPEND);

		this.game.starBarRight.setValue(data.getInt(new StringBuilder("bestscore")
				.append(this.game.levelNumber).toString(), 0));

		SharedPreferences.Editor editor = data.edit();
		if (this.game.starBarLeft.getValue() > this.game.starBarRight.getValue()) {
			editor.putInt(new StringBuilder("bestscore")
					.append(this.game.levelNumber).toString(),
					this.game.starBarLeft.getValue());
		}

		if (stars > data.getInt(new StringBuilder("starnum")
				.append(this.game.levelNumber).toString(), 0)) {
			editor.putInt(new StringBuilder("starnum")
					.append(this.game.levelNumber).toString(), stars);
		}

		// The unlock only ever raises "toplevel"; replaying an earlier level leaves it unchanged.
		if (this.game.levelNumber >= data.getInt("toplevel", 1)) {
			editor.putInt("toplevel", this.game.levelNumber + 1);
		}

		editor.commit();

		showStarReward(stars, 1);
		if (stars >= 2)
			showStarReward(stars, 2);
		if (stars >= 3)
			showStarReward(stars, 3);
		if (this.game.soundsEnabled)
			this.game.winSound.f();
	}

	private void showLose() {
		this.state = -1;
		this.scene.a(this.game.loseScene);
		if (this.game.soundsEnabled)
			this.game.loseSound.f();
	}

	/**
	 * Removes every block, jelly and blocker and resets their grid entries, so startLevel can fill
	 * the board again.
	 */
	private void clearBoard() {
		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				if (this.blockSprites[r][c] != null) {
					this.blockSprites[r][c].r();
					this.blockSprites[r][c].setSelected(false);
					this.blockSprites[r][c] = null;
				}

				if (this.jellies[r][c] != null) {
					removeJellyAt(r, c);
				}
				if (this.blockerSprites[r][c] != null) {
					this.blockerSprites[r][c].r();
					this.blockerSprites[r][c].setActive(false);
					this.blockerSprites[r][c] = null;
					this.blockerLevels[r][c] = 0;
				}
			}
		}
	}

	/**
	 * Allocates the grids and fixes each cell's origin at x = 68 * col + 3, y = boardTop + 68 *
	 * row + 1. With boardTop 60, cell (1,2) sits at (139, 129). Then it loads the level.
	 */
	public void initialize() {
		this.blockCounts = new int[9][7];
		this.cellBacks = new org.anddev.andengine.d.e.d[9][7];
		this.blockSprites = new ToggleSprite[9][7];
		this.cellOrigins = new Point[9][7];
		this.cellTypes = new int[9][7];
		this.jellies = new Jelly[9][7];
		this.blockerLevels = new int[9][7];
		this.blockerSprites = new BlockerSprite[9][7];

		for (int i = 0; i < this.cellOrigins.length; i++) {
			for (int j = 0; j < this.cellOrigins[i].length; j++) {
				this.cellOrigins[i][j] = new Point();
				this.cellOrigins[i][j].x = (j * 68 + 2) + 1;
				this.cellOrigins[i][j].y = (this.boardTop + (i * 68)) + 1;
			}
		}

		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				// Cell backs alternate in a checkerboard: backRegions[0] where row + col is even,
				// [1] where it is odd. They stay hidden until startLevel shows the cells that
				// exist.
				if (r % 2 == 0) {
					if (c % 2 == 0)
						this.cellBacks[r][c] = new org.anddev.andengine.d.e.d(0.0F, 0.0F, this.game.backRegions[0]);
					else
						this.cellBacks[r][c] = new org.anddev.andengine.d.e.d(0.0F, 0.0F, this.game.backRegions[1]);
				} else if (c % 2 == 0)
					this.cellBacks[r][c] = new org.anddev.andengine.d.e.d(0.0F, 0.0F, game.backRegions[1]);
				else {
					this.cellBacks[r][c] = new org.anddev.andengine.d.e.d(0.0F, 0.0F, this.game.backRegions[0]);
				}
				this.cellBacks[r][c].d(false);
				this.cellBacks[r][c].a_(this.cellOrigins[r][c].x - 1,
						this.cellOrigins[r][c].y - 1);
				this.scene.c(0).b(this.cellBacks[r][c]);
			}
		}
		startLevel();
	}

	/**
	 * The first call only arms the opening wave; states run from the next frame. While paused,
	 * nothing advances, not even the score display.
	 */
	public void update(float elapsed) {
		if (!this.bInit) {
			this.bInit = true;
			this.startColumn = 0;
			this.waveTimer = this.waveTimerStep;
			this.state = 1;

			this.game.showAds();

			if (this.game.soundsEnabled)
				this.game.startSound.f();
		} else if (!this.paused) {
			switch (this.state) {
			case 1:
				advanceWave(elapsed);
				break;
			case 2:
				checkBoardState();
				break;
			case 4:
				playSelectionStep(elapsed);
				break;
			case 5:
				refillBoard(elapsed);
				break;
			case 6:
				checkAfterMove();
				break;
			case 7:
				finishDelay();
				break;
			case 8:
				advanceRing(elapsed);
				break;
			case 9:
				processBonus();
				break;
			case 10:
				distributeBalls();
				break;
			case 11:
				showWin();
				break;
			case 12:
				showLose();
				break;
			case 3:
			}

			// The display counts toward the score by 1 per frame, plus 100 more whenever the gap
			// is still over 100. For example, from 0 toward 450 it shows 101, then 202, and so on.
			if (this.scoreText.getValue() < this.score) {
				this.scoreText.setValue(this.scoreText.getValue() + 1);
				if (this.scoreText.getValue() + 100 < this.score) {
					this.scoreText.setValue(this.scoreText.getValue() + 100);
				}
			}
		}
	}

	/**
	 * Only the first touch starts a chain, and unselectable jellies are ignored. The caller must
	 * pass an on-board cell, since the arrays are indexed unchecked.
	 */
	public void onTouchDown(int row, int col) {
		if ((this.jellies[row][col] == null) || (this.jellies[row][col].getType() >= 13))
			return;
		if (this.activeJelly == null) {
			this.activeJelly = this.jellies[row][col];
			this.selectedType = this.activeJelly.getType();
			this.selection.push(this.activeJelly);
			this.activeJelly.playSelectEffect();
			this.activeJelly.setReady(true);
			if (this.game.soundsEnabled)
				this.game.jellySounds[0].f();
		}
	}

	public void onTouchMove(float x, float y) {
		if (activeJelly == null)
			return;

		if (x < 2.0f)
			return;

		if (y < this.boardTop)
			return;

		// Maps the point to a cell, then requires it to lie inside that cell's 66-pixel square so
		// the 2-pixel gaps select nothing. For example, x = 140, y = boardTop + 70 gives cell
		// (1,2), inside its square at (139, boardTop + 69).
		int row = (int) ((y - this.boardTop) / 68.0f);
		int col = (int) ((x - 2.0f) / 68.0f);

		if ((row < 0) || (row >= 9) || (col < 0) || (col >= 7))
			return;

		if ((x >= this.cellOrigins[row][col].x)
				&& (x <= this.cellOrigins[row][col].x + 66)
				&& (y >= this.cellOrigins[row][col].y)
				&& (y <= this.cellOrigins[row][col].y + 66)
				&& ((row != this.activeJelly.getRow()) || (col != this.activeJelly
						.getCol())) && (this.jellies[row][col] != null)
				&& (this.jellies[row][col].getType() == this.selectedType)) {
			// Touching a jelly already in the chain rolls the chain back to it. Each later link is
			// popped, its trail removed and its look restored.
			if (this.selection.contains(this.jellies[row][col])) {
				Jelly targetJelly = this.jellies[row][col];

				this.activeJelly = targetJelly;
				this.activeJelly.playSelectEffect();

				while (!this.selection.isEmpty()
						&& (this.selection.peek() != this.activeJelly)) {
					Jelly lastJelly = (Jelly) this.selection.pop();

					removePath((Jelly) this.selection.peek(),
							lastJelly);

					lastJelly.d(lastJelly.getType() - 1);
					lastJelly.setMoving(false);
					lastJelly.setReady(false);
				}
				if (this.game.soundsEnabled) {
					int i = this.selection.size();
					// The sound index follows chain length and is capped at the last sound.
					if (i <= this.game.jellySounds.length)
						this.game.jellySounds[(i - 1)].f();
					else
						this.game.jellySounds[(this.game.jellySounds.length - 1)]
								.f();
				}
			} else if ((row >= this.activeJelly.getRow() - 1)
					&& (row <= this.activeJelly.getRow() + 1)
					&& (col >= this.activeJelly.getCol() - 1)
					&& (col <= this.activeJelly.getCol() + 1)) {
				drawPath(this.activeJelly, this.jellies[row][col]);

				this.activeJelly = this.jellies[row][col];
				this.activeJelly.playSelectEffect();

				this.selection.push(this.activeJelly);

				int i = this.selection.size();

				// The 7th and 14th jellies in a chain are flagged moving; when they pop,
				// floatUpBall adds a ball to pendingBalls.
				if (i == 7) {
					this.activeJelly.setMoving(true);
				}
				if (i == 14) {
					this.activeJelly.setMoving(true);
				}
				this.activeJelly.setReady(true);
				if (this.game.soundsEnabled) {
					if (i <= this.game.jellySounds.length)
						this.game.jellySounds[(i - 1)].f();
					else
						this.game.jellySounds[(this.game.jellySounds.length - 1)]
								.f();
				}
			}
		}
	}

	/**
	 * Chains shorter than three are dropped. A longer chain costs one move and starts popping, and
	 * 7, 10 or 14 links play a stronger praise sound. Trails are cleared either way.
	 */
	public void onTouchUp() {
		if (this.selection.size() < 3) {
			while (!this.selection.isEmpty()) {
				Jelly jelly = (Jelly) this.selection.pop();
				jelly.d(jelly.getType() - 1);
				jelly.setReady(false);
			}
			this.state = 3;
		} else {
			this.explodeTimer = this.explodeTimerStep;
			this.state = 4;
			this.movesText.setValue(this.movesText.getValue() - 1);
			int n = this.selection.size();
			if (n >= 14) {
				if (this.game.soundsEnabled) {
					this.game.greatSounds[2].f();
				}
			} else if (n >= 10) {
				if (this.game.soundsEnabled) {
					this.game.greatSounds[1].f();
				}
			} else if ((n >= 7) && (this.game.soundsEnabled)) {
				this.game.greatSounds[0].f();
			}
		}

		for (Map.Entry entry : (Set<Map.Entry>) this.trails.entrySet()) {
			TrailSprite trail = (TrailSprite) this.trails.get(entry.getKey());
			this.game.a(new DismissTrailRunnable(this, trail));
		}
		this.trails.clear();
		this.activeJelly = null;
	}

	/**
	 * Unpauses updates and resumes background music when it is enabled and loaded.
	 */
	public void onResume() {
		this.scene.d();
		if ((MainActivity.musicEnabled)
				&& (MainActivity.backgroundMusic != null)) {
			MainActivity.backgroundMusic.g();
		}
		this.paused = false;
	}

	/**
	 * Reloads the current level and replays the opening wave, with startColumn and the timer reset
	 * as on the first update.
	 */
	public void restartLevel() {
		clearBoard();
		startLevel();

		this.scene.d();
		this.startColumn = 0;
		this.waveTimer = this.waveTimerStep;
		this.state = 1;
		if (this.game.soundsEnabled)
			this.game.startSound.f();
	}

	/**
	 * Loads the level's grids and places its cells, blocks, blockers and jellies, then works out
	 * the move count and star thresholds.
	 */
	private void startLevel() {
		System.gc();

		this.game.loadLevel(this.game.levelNumber);
		this.blockCounts = this.game.readLevelGrid(this.game.levelNumber);
		this.blockerLevels = this.game.readStateGrid(this.game.levelNumber);
		this.typeRange = 4;
		this.typeBase = 1;

		// Levels up to 290 use types 1 to 4, levels 291 to 579 types 2 to 5, and levels from 580
		// types 3 to 6.
		if (this.game.levelNumber <= 290)
			this.typeBase = 0;
		else if (this.game.levelNumber >= 580) {
			this.typeBase = 2;
		}

		int totalObstacles = 0;
		int lockedFrames = 0;
		int freezeLevels = 0;
		for (int r = 0; r < 9; ++r) {
			for (int c = 0; c < 7; ++c) {
				if (this.blockCounts[r][c] != -1) {
					this.cellBacks[r][c].d(true);
					if (this.blockCounts[r][c] != 0) {
						this.blockSprites[r][c] = this.game
								.obtainBlock(this.blockCounts[r][c] - 1);
						this.blockSprites[r][c].setSelected(true);
						this.blockSprites[r][c].a_(
								this.cellOrigins[r][c].x - 1,
								this.cellOrigins[r][c].y - 1);
						this.scene.c(0).b(this.blockSprites[r][c]);
						totalObstacles += this.blockCounts[r][c];
					} else {
						this.blockSprites[r][c] = null;
					}
					// A stored blocker value of 5 or more becomes an unselectable jelly of type
					// value + 8 (5 gives 13, 6 gives 14). The blocker entry is then cleared below.
					if (this.blockerLevels[r][c] >= 5) {
						this.cellTypes[r][c] = (this.blockerLevels[r][c] + 12 - 4);
						freezeLevels += this.blockerLevels[r][c] - 4;
					} else {
						this.cellTypes[r][c] = (this.typeBase + this.random
								.nextInt(this.typeRange) + 1);
					}
					this.jellies[r][c] = this.game
							.obtainJelly(this.cellTypes[r][c]);
					// Jellies start a full screen height above their cells, lower rows nearer, and
					// advanceWave later drops them in.
					this.jellies[r][c].a_(this.cellOrigins[r][c].x,
							this.cellOrigins[r][c].y - JellyWorlds.screenHeight
									- (9 - r) * 68);
					this.jellies[r][c].setAlive(true);
					this.jellies[r][c].setCell(r, c);
					this.scene.c(1).b(this.jellies[r][c]);
					this.jellies[r][c].e(0.0f);
				} else {
					this.cellTypes[r][c] = -1;
					this.cellBacks[r][c].d(false);
					this.blockSprites[r][c] = null;
				}
				if (this.blockerLevels[r][c] != 0) {
					if (this.blockerLevels[r][c] >= 5) {
						this.blockerLevels[r][c] = 0;
						this.blockerSprites[r][c] = null;
					} else {
						this.blockerSprites[r][c] = this.game
								.obtainBlocker();
						this.blockerSprites[r][c].setActive(true);
						this.blockerSprites[r][c]
								.setLevel(this.blockerLevels[r][c]);
						this.blockerSprites[r][c].a_(
								this.cellOrigins[r][c].x - 1,
								this.cellOrigins[r][c].y - 1);
						this.scene.c(2).b(this.blockerSprites[r][c]);
						this.blockerSprites[r][c].s();
						this.blockerSprites[r][c].e(0.0f);
						++lockedFrames;
					}
				} else {
					this.blockerSprites[r][c] = null;
				}
			}
		}

		this.activeJelly = null;
		this.paused = false;
		this.pendingState = -1;

		// Moves come from integer maths, clamped to 16 through 95. For example, 30 block layers, 4
		// blockers and 3 freeze levels give 20 + 4 + 2 = 26 moves. That yields a two-star score of
		// 11 * 360 + 15 * 500 = 11460 and a three-star score of 6 * 540 + 20 * 700 = 17240.
		int n = totalObstacles / 3 * 2 + lockedFrames + freezeLevels / 3
				* 2;
		if (n >= 95)
			n = 95;
		else if (n < 16)
			n = 16;
		int n7 = n / 7 * 5;
		this.twoStarScore = ((n - n7) * 9 * 40 + n7 * 500);
		int n6 = n / 6 * 5;
		this.threeStarScore = ((n - n6) * 9 * 60 + n6 * 700);
		this.movesText.setValue(n);
		this.levelText.setValue(this.game.levelNumber);
		this.score = 0;
		this.scoreText.setValue(this.score);

		// Shows the best star count saved for this level, 0 if none.
		setStars(this.game.getSharedPreferences("data", Context.MODE_APPEND).getInt(new StringBuilder("starnum")
				.append(this.game.levelNumber).toString(), 0));
	}

	/**
	 * Sends the jelly one screen height down. The time is (screenHeight / 68, integer division) *
	 * 0.15 s; for 800 pixels that is 11 * 0.15 = 1.65 s, inside finishDelay's 1.95 s wait. Any
	 * bonus is hidden and detached first.
	 */
	private void fallJelly(Jelly jelly) {
		if (jelly == null)
			return;
		if (jelly.getTarget() != null) {
			hideEffect(jelly.getTarget());
			jelly.setTarget(null);
		}

		float moveTime = JellyWorlds.screenHeight
				/ 68 * 0.15f;

		org.anddev.andengine.d.a.l trailMovement = new org.anddev.andengine.d.a.l(moveTime, jelly.c_(), jelly.c_(),
				jelly.d_(), jelly.d_() + JellyWorlds.screenHeight,
				org.anddev.andengine.h.a.a.d.a());

		jelly.s();
		jelly.a(trailMovement);

		trailMovement.a(true);
	}
}
