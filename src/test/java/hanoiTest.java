/*
 * Plays the MIDlet end to end through its canvas. Each test boots a headless emulator and waits
 * for the loaded splash. It then sends key codes and pointer events, and asserts on the screen
 * constant, the pole arrays, the move counts and the record store. Every call into the canvas goes
 * through on, which queues it with callSerially and blocks until it has run. until polls a
 * condition the same way. Disks move by touch with touchMove or by keys with keyMove, and hanoi
 * solves a level with 2^n − 1 touch moves.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the MIDlet in MicroEmulator's headless mode (176x220) and drives its canvas on the
// emulator's own thread, in turn with paint, which also runs the game's logic.
public class hanoiTest {
	/**
	 * Raw codes passed straight to keyPressed, which the tests expect the canvas to read as the
	 * four directions, fire and the left and right soft keys.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
	// where the placeholder art puts the poles, the buttons and the menu items
	static final int[] POLE_X = {0, 32, 88, 144};
	/**
	 * MID_X is half the 176-pixel width. RETRY_Y and NEXT_Y are the win screen's buttons, and
	 * BACK_X, BACK_Y sit near the lower right corner of the 220-pixel screen.
	 */
	static final int MID_X = 88, RETRY_Y = 125, NEXT_Y = 164, BACK_X = 156, BACK_Y = 210;

	MIDlet mid;
	/**
	 * The canvas now shown; shown replaces it after each start.
	 */
	main m;

	@Before
	public void start() throws Exception {
		// Loading through the system class loader makes the emulator's classes the same ones the
		// test casts to hanoi and main.
		Headless.main(new String[] {"--usesystemclassloader", "hanoi"});
		mid = MIDletBridge.getCurrentMIDlet();
		shown();
	}

	// runs the MIDlet's startApp again, which shows a new canvas on the same record store
	void startAgain() {
		on(() -> {
			try {
				((hanoi) mid).startApp();
			} catch (Exception e) {
				// Wrapped so the checked exception fits a Runnable; on then rethrows it on the
				// test thread.
				throw new AssertionError(e);
			}
		});
	}

	void shown() {
		// Requiring a canvas other than m keeps this from returning the stale one after
		// startAgain; on the first start m is still null.
		until(() -> Display.getDisplay(mid).getCurrent() instanceof main && Display.getDisplay(mid).getCurrent() != m);
		m = (main) Display.getDisplay(mid).getCurrent();
		// Tests begin only once the game has loaded and the splash is up, so every test starts
		// from the same state.
		until(() -> m.mGame != null && m.GameScreen == main.GameSplash);
	}

	@After
	public void stop() {
		// The exit tests end the MIDlet themselves, leaving no context, so it is not destroyed
		// twice.
		if (MIDletBridge.getMIDletContext(mid) != null)
			mid.notifyDestroyed();
	}

	void on(Runnable r) {
		CountDownLatch done = new CountDownLatch(1);
		// A one-slot array because a lambda cannot assign a local; it carries a failure from the
		// emulator's thread back to this one.
		Throwable[] failure = new Throwable[1];
		Display.getDisplay(mid).callSerially(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
			// Counted down after the catch, so the latch is released even when r throws.
			done.countDown();
		});
		try {
			assertTrue("the emulator's thread did not answer", done.await(10, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// Rethrown here so a failed assertion inside r fails the test rather than dying on the
		// emulator's thread.
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	void until(BooleanSupplier condition) {
		boolean[] met = new boolean[1];
		// Each check runs through on, so it reads state between paints; the loop ends on true or
		// after 10 seconds.
		for (long end = System.currentTimeMillis() + 10000; !met[0] && System.currentTimeMillis() < end;)
			on(() -> met[0] = condition.getAsBoolean());
		assertTrue("condition not met in time", met[0]);
	}

	// lets the emulator paint, and so run the game's logic, for a few frames
	static void frames() throws InterruptedException {
		Thread.sleep(300);
	}

	void key(int... codes) {
		on(() -> {
			// All codes go in one callback, so the whole sequence is handled before the next
			// paint.
			for (int c : codes)
				m.keyPressed(c);
		});
	}

	void tap(int x, int y) {
		// Press and release are separate callbacks, so a paint can run between them; the menu test
		// relies on the press only highlighting and the release opening.
		on(() -> m.pointerPressed(x, y));
		on(() -> m.pointerReleased(x, y));
	}

	void drag(int from, int to) {
		on(() -> touchMove(from, to));
	}

	void touchMove(int from, int to) {
		// Press low on the source pole, then drag and release higher over the target. Dragging
		// onto the same pole is expected to be no move.
		m.pointerPressed(POLE_X[from], 150);
		m.pointerDragged(POLE_X[to], 100);
		m.pointerReleased(POLE_X[to], 100);
	}

	/**
	 * UP lifts the top disk of the picked pole and DOWN drops it. A refused drop is expected to
	 * return the disk yet still count a move.
	 */
	void keyMove(int from, int to) {
		on(() -> {
			pick(from);
			m.keyPressed(UP);
			pick(to);
			m.keyPressed(DOWN);
		});
	}

	/**
	 * Two LEFTs must reach pole 1 from any pole, so the test relies on the selection stopping
	 * there rather than wrapping. pick(3) is LEFT, LEFT, RIGHT, RIGHT.
	 */
	void pick(int pole) {
		m.keyPressed(LEFT);
		m.keyPressed(LEFT);
		for (int i = 1; i < pole; i++)
			m.keyPressed(RIGHT);
	}

	/**
	 * Moves n−1 disks aside, the largest across, then n−1 back on top: 2^n − 1 moves, so 3 disks
	 * take 7. It calls touchMove directly, so it must run inside on.
	 */
	void hanoi(int disks, int from, int to, int via) {
		if (disks == 0)
			return;
		hanoi(disks - 1, from, via, to);
		touchMove(from, to);
		hanoi(disks - 1, via, to, from);
	}

	// solves the level on the screen by touch, after `wasted` pairs of moves that undo each other
	void solve(int wasted) {
		on(() -> {
			// Each wasted pair adds 2 moves: on 3 disks, solve(1) takes 9 and solve(2) takes 11.
			for (int i = 0; i < wasted; i++) {
				touchMove(1, 2);
				touchMove(2, 1);
			}
			hanoi(m.total_img, 1, 3, 2);
		});
	}

	void play() {
		// Splash to menu, New game to how-to-play, then into play.
		key(FIRE, FIRE, FIRE);
		assertEquals(main.GamePlay, m.GameScreen);
	}

	String poles() {
		// Each array lists one pole's slots from the bottom up, with -1 for empty. Higher numbers
		// are smaller disks: after 1→3, disk 2 sits at the bottom of pole 3, and moving disk 1
		// onto it is refused.
		return Arrays.toString(m.temp_img_no1) + Arrays.toString(m.temp_img_no2) + Arrays.toString(m.temp_img_no3);
	}

	@Test
	public void startShowsTheSplashAndAKeyOpensTheMenu() {
		key(FIRE);
		assertEquals(main.GameMenu, m.GameScreen);
		// a key and a tap on the splash before the game is loaded leave it there, and it loads
		startAgain();
		until(() -> Display.getDisplay(mid).getCurrent() != m);
		m = (main) Display.getDisplay(mid).getCurrent();
		until(() -> m.GameScreen == main.GameSplash);
		on(() -> {
			assertNull(m.mGame);
			m.keyPressed(FIRE);
			m.pointerReleased(MID_X, 110);
		});
		until(() -> m.mGame != null);
		key(FIRE);
		assertEquals(main.GameMenu, m.GameScreen);
	}

	@Test
	public void menuKeysWrapAndATapHighlightsThenOpens() {
		tap(MID_X, 110);
		assertEquals(main.GameMenu, m.GameScreen);
		key(UP);
		assertEquals(6, m.mMenuSel);
		key(DOWN);
		assertEquals(1, m.mMenuSel);
		on(() -> m.pointerPressed(MID_X, 96));
		assertEquals(3, m.mMenuSel);
		assertEquals(main.GameMenu, m.GameScreen);
		on(() -> m.pointerReleased(MID_X, 96));
		assertEquals(main.GameAbout, m.GameScreen);
	}

	@Test
	public void newGameShowsHowToPlayThenLevelOne() {
		key(FIRE, FIRE);
		assertEquals(main.GameHelp4play, m.GameScreen);
		key(FIRE);
		assertEquals(main.GamePlay, m.GameScreen);
		assertEquals(0, m.mLevel);
		// Level 0 starts with 3 disks on the first pole, no moves and a limit of 37.
		assertEquals("[0, 1, 2][-1, -1, -1][-1, -1, -1]", poles());
		assertEquals(0, main.total_moves);
		assertEquals(37, m.max_moves);
	}

	@Test
	public void keysMoveADiskAndRefuseALargerOneOntoASmaller() {
		play();
		keyMove(1, 3);
		assertEquals("[0, 1, -1][-1, -1, -1][2, -1, -1]", poles());
		assertEquals(1, main.total_moves);
		// Saved to check that the refused disk goes back to its old place.
		int slot = m.posy[1];
		keyMove(1, 3);
		assertEquals("[0, 1, -1][-1, -1, -1][2, -1, -1]", poles());
		assertEquals(slot, m.posy[1]);
		assertEquals(2, main.total_moves);
	}

	@Test
	public void touchMovesADiskAndRefusesALargerOneOntoASmaller() {
		tap(MID_X, 110);
		tap(MID_X, 32);
		tap(MID_X, 110);
		assertEquals(main.GamePlay, m.GameScreen);
		drag(1, 2);
		assertEquals("[0, 1, -1][2, -1, -1][-1, -1, -1]", poles());
		assertEquals(1, main.total_moves);
		drag(1, 2);
		assertEquals("[0, 1, -1][2, -1, -1][-1, -1, -1]", poles());
		assertEquals(2, main.total_moves);
	}

	@Test
	public void notMovingADiskIsNoMove() throws Exception {
		play();
		key(UP, DOWN);
		drag(1, 1);
		key(RIGHT, UP, RIGHT, DOWN);
		assertEquals("[0, 1, 2][-1, -1, -1][-1, -1, -1]", poles());
		assertEquals(0, main.total_moves);
	}

	@Test
	public void solvingALevelWinsAndOffersRetryAndNext() throws Exception {
		play();
		solve(0);
		until(() -> m.GameScreen == main.GameWin);
		assertEquals(7, main.total_moves);
		assertEquals(7, m.mDb.Read_Score(0));
		key(DOWN, DOWN, FIRE);
		frames();
		assertEquals(main.GamePlay, m.GameScreen);
		assertEquals(0, m.mLevel);
		assertEquals("[0, 1, 2][-1, -1, -1][-1, -1, -1]", poles());
		solve(0);
		until(() -> m.GameScreen == main.GameWin);
		tap(MID_X, NEXT_Y);
		assertEquals(main.GamePlay, m.GameScreen);
		assertEquals(1, m.mLevel);
		assertEquals("[0, 1, 2, 3][-1, -1, -1, -1][-1, -1, -1, -1]", poles());
		assertEquals(0, main.total_moves);
	}

	@Test
	public void allDisksOnTheMiddlePoleAreNoWin() throws Exception {
		play();
		// Every disk on the middle pole must not win; only the right pole counts.
		on(() -> hanoi(3, 1, 2, 3));
		frames();
		assertEquals(main.GamePlay, m.GameScreen);
		assertEquals("[-1, -1, -1][0, 1, 2][-1, -1, -1]", poles());
	}

	@Test
	public void aNewGameIsNotWonByDisksLeftOnTheRightPole() throws Exception {
		play();
		solve(0);
		until(() -> m.GameScreen == main.GameWin);
		tap(MID_X, NEXT_Y);
		// Level 1's top three disks are left on the right pole before a new game from the pause
		// menu, and the new level 0 must not count them as solved.
		on(() -> hanoi(3, 1, 3, 2));
		frames();
		key(SOFT_LEFT);
		tap(MID_X, 192);
		tap(MID_X, 32);
		tap(MID_X, 110);
		frames();
		assertEquals(main.GamePlay, m.GameScreen);
		assertEquals(0, m.mLevel);
	}

	@Test
	public void aBestIsReplacedOnlyByFewerMoves() {
		play();
		// 9 moves is the first best; 11 must not replace it, and 7 must.
		solve(1);
		until(() -> m.GameScreen == main.GameWin);
		assertEquals(9, m.mDb.Read_Score(0));
		tap(MID_X, RETRY_Y);
		solve(2);
		until(() -> m.GameScreen == main.GameWin);
		assertEquals(9, m.mDb.Read_Score(0));
		tap(MID_X, RETRY_Y);
		solve(0);
		until(() -> m.GameScreen == main.GameWin);
		assertEquals(7, m.mDb.Read_Score(0));
		assertEquals(7, m.mHScore[0]);
	}

	@Test
	public void theMoveThatPassesTheLimitIsGameOver() throws Exception {
		play();
		// The top disk shuttles between poles 1 and 2; after 37 moves, the limit itself, play goes
		// on, and only the 38th ends the game.
		for (int i = 0; i < 37; i++)
			keyMove(1 + i % 2, 2 - i % 2);
		frames();
		assertEquals(37, main.total_moves);
		assertEquals(main.GamePlay, m.GameScreen);
		keyMove(2, 1);
		until(() -> m.GameScreen == main.GameOver);
		key(FIRE);
		assertEquals(main.GameMenu, m.GameScreen);
	}

	@Test
	public void solvingLevelFiveCongratulates() {
		play();
		for (int level = 0; level < 4; level++) {
			// Levels 0 to 4 have 3 to 7 disks, so the last takes 2^7 − 1 = 127 moves.
			assertEquals(level + 3, m.total_img);
			solve(0);
			until(() -> m.GameScreen == main.GameWin);
			tap(MID_X, NEXT_Y);
		}
		assertEquals(7, m.total_img);
		solve(0);
		until(() -> m.GameScreen == main.GameCongr8s);
		assertEquals(127, m.mDb.Read_Score(4));
		tap(BACK_X, BACK_Y);
		assertEquals(main.GameMenu, m.GameScreen);
	}

	@Test
	public void pauseByKeyOrButtonOffersContinueSoundAndMenu() {
		play();
		key(SOFT_LEFT);
		assertEquals(main.GamePause, m.GameScreen);
		key(DOWN, FIRE);
		assertFalse(m.soundOn);
		assertEquals(main.GamePause, m.GameScreen);
		key(UP, FIRE);
		assertEquals(main.GamePlay, m.GameScreen);
		// Both taps at the lower left hit the pause button; y 128 is Continue and y 192 is Menu.
		tap(18, 218);
		assertEquals(main.GamePause, m.GameScreen);
		tap(MID_X, 128);
		assertEquals(main.GamePlay, m.GameScreen);
		tap(10, 211);
		assertEquals(main.GamePause, m.GameScreen);
		tap(MID_X, 192);
		assertEquals(main.GameMenu, m.GameScreen);
	}

	@Test
	public void restartByKeyOrButtonResetsTheLevel() {
		play();
		keyMove(1, 3);
		key(SOFT_RIGHT);
		assertEquals(0, main.total_moves);
		assertEquals("[0, 1, 2][-1, -1, -1][-1, -1, -1]", poles());
		drag(1, 3);
		tap(166, 211);
		assertEquals(0, main.total_moves);
		assertEquals("[0, 1, 2][-1, -1, -1][-1, -1, -1]", poles());
		// the button's lower-right corner restarts too, a tap beside it does not
		drag(1, 3);
		// Outside the restart button, so the move count stays at 1.
		tap(145, 195);
		assertEquals(1, main.total_moves);
		tap(174, 218);
		assertEquals(0, main.total_moves);
		assertEquals(main.GamePlay, m.GameScreen);
	}

	@Test
	public void bestMovesAreListedAndKeptForTheNextStart() throws Exception {
		// The marker record plus five bests, all zero on a first start.
		assertEquals(6, m.mDb.READ_db());
		assertArrayEquals(new int[5], m.mHScore);
		play();
		solve(0);
		until(() -> m.GameScreen == main.GameWin);
		startAgain();
		shown();
		key(FIRE, DOWN, DOWN, DOWN, FIRE);
		assertEquals(main.GameHighScore, m.GameScreen);
		// Cleared, so the check proves the high score screen reloads them from the store. It still
		// holds six records, so the new start did not write the zeros again.
		on(() -> Arrays.fill(m.mHScore, -1));
		frames();
		assertArrayEquals(new int[] {7, 0, 0, 0, 0}, m.mHScore);
		assertEquals(6, m.mDb.READ_db());
	}

	@Test
	public void helpAndAboutOpenFromTheMenuAndGoBack() {
		key(FIRE, DOWN, FIRE);
		assertEquals(main.GameHelp, m.GameScreen);
		tap(BACK_X, BACK_Y);
		assertEquals(main.GameMenu, m.GameScreen);
		key(DOWN, DOWN, DOWN, FIRE);
		assertEquals(main.GameAbout, m.GameScreen);
		key(SOFT_RIGHT);
		assertEquals(main.GameMenu, m.GameScreen);
	}

	@Test
	public void soundTurnsOnAndOffFromTheMenuAndThePause() {
		// Two UPs from the first item wrap to the fifth, the sound item.
		key(FIRE, UP, UP, FIRE);
		assertFalse(m.soundOn);
		assertEquals(main.GameMenu, m.GameScreen);
		// The MIDlet still runs, so the toggle did not hit Exit.
		assertNotNull(MIDletBridge.getMIDletContext(mid));
		tap(MID_X, 160);
		assertTrue(m.soundOn);
		key(DOWN, FIRE, FIRE, SOFT_LEFT);
		assertEquals(main.GamePause, m.GameScreen);
		tap(MID_X, 160);
		assertFalse(m.soundOn);
	}

	@Test
	public void exitEndsTheMidletByKeyAndByTap() throws Exception {
		// One UP wraps from the first item to the sixth, Exit.
		key(FIRE, UP, FIRE);
		assertNull(MIDletBridge.getMIDletContext(mid));
		// Boots a fresh MIDlet, since the first one has ended.
		start();
		tap(MID_X, 110);
		tap(MID_X, 192);
		assertNull(MIDletBridge.getMIDletContext(mid));
	}
}
