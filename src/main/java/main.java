/*
 * Runs a three-pole disk-stacking puzzle on a MIDP full-screen canvas, keeping the current screen
 * in GameScreen. paint draws whatever that screen needs and then calls repaint again, so it acts
 * as the frame loop and also steps the logo and splash timing. Touch and key events are routed by
 * GameScreen, mostly to methods on mGame. mGame stays null until a splash frame constructs it, so
 * only the splash handlers check for null. During play, DiskUp lifts the top disk of the cursor
 * pole and DiskDown drops it, editing the per-pole stacks and the slot coordinates that drawing
 * reads.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Only paint keeps the display refreshing; run asks for a single repaint.
 */
public final class main extends Canvas implements Runnable {
	MIDlet mid;
	protected Player[] mPlayer;

	// Function Variables
	boolean press_left = false;
	boolean press_right = false;

	// GameState Variables
	final static int GameSplash = 1;
	final static int GameMenu = 2;
	final static int GamePlay = 3;
	final static int GameLogo = 4;
	final static int GameHighScore = 6;
	final static int GameHelp = 7;
	final static int GameHelp4play = 8;
	final static int GameWin = 9;
	final static int GamePause = 10;
	final static int GameOver = 11;
	final static int GameAbout = 12;
	final static int GameCongr8s = 13;
	/**
	 * SoundPlay checks this flag, and the menu and pause screens toggle it.
	 */
	boolean soundOn = true;
	/**
	 * Holds one of the screen constants above; the constructor starts it at GameLogo.
	 */
	int GameScreen;

	// Fuction Variables
	int splash_check;
	/**
	 * reset maps values 0 to 4 onto 3 to 7 disks; any other value keeps the previous total_img.
	 */
	int mLevel;
	/**
	 * Five stored scores, filled from the database in loadImage.
	 */
	int[] mHScore;
	int mScore;
	/**
	 * Menu items are 1-based for key navigation; touch handling uses 0 to mean nothing is
	 * selected.
	 */
	int mMenuSel = 1;
	int[] strick;
	/**
	 * Canvas size, read only after full-screen mode is set so it covers the whole display.
	 */
	int TX;
	int TY;
	float scal = 1.0f;
	float scalS = 0.04f;

	database mDb;
	game mGame;
	Display dis;

	// Image Variables
	Image mTexMano;
	Image mTex_bpol0;
	Image mTex_bpol1;
	Image mTex_bpol2;
	Image[] mTex_Bg;

	Image mTexMenuBg;
	Image mTex_PopUp;
	Image mTex_Line;
	Image mTex_Ring1;
	Image mTex_Ring2;
	Image mTex_Ring3;
	Image mTex_Ring4;
	Image mTex_Ring5;
	Image mTex_Ring6;
	Image mTexBestMove;
	Image mTexMaxMove;
	Image mTexHelpBg;
	Image mTexAbtBg;
	Image mTex_arr;
	Image mTex_arr1;
	Image mTex_Congr8s;
	Image mTex_GameOver;
	Image mTexLevelWin;

	Image mTexLevel;
	Image mTexSplash;
	Image mTexMove;
	Image mTexSoundOff;

	Image[] mTex_Font;
	Image[] mTex_Tower;
	Image[] mTex_Next;
	Image[] mTex_Back;
	Image[] mTex_NewGame;
	Image[] mTex_Help;
	Image[] mTex_Abtus;
	Image[] mTex_soundoff;
	Image[] mTex_Pause;
	Image[] mTexSoundon;
	Image[] mTexRetry;
	Image[] mTexRefresh;
	Image[] mTexMenu;
	Image[] mTexContinue;
	Image[] mTexStart;
	Image[] mTexHighScore;
	Image[] mTexExit;
	Image[] mTex_StarAni;
	Image[] mTexParticle;
	Image[] mTexUpArrow;
	Image[] mTexDownArrow;
	// Animation Variables
	int polspace = 15;
	int total_img;
	/**
	 * reset fills this with 0..total_img-1.
	 */
	int total_plate[];
	int pol_diff = 5;

	// Start Varaibles
	int currentx;
	int currenty;
	int startx;
	int starty;

	/**
	 * The x arrays are indexed by disk number and the y arrays by stack slot, for poles 1, 2 and 3
	 * in turn. A size of 7 matches the largest disk count reset produces.
	 */
	int posx[] = new int[7];
	int posy[] = new int[7];
	int posx1[] = new int[7];
	int posy1[] = new int[7];
	int posx2[] = new int[7];
	int posy2[] = new int[7];

	/**
	 * Left edge of each pole's touch and effect area: the pole x minus half a tower image width.
	 */
	int _area[] = new int[3];
	StarAnimation[] mStarAni;

	/**
	 * Per-pole stacks, filled from index 0 upward. Entries are disk numbers and -1 marks an empty
	 * slot.
	 */
	int temp_img_no1[];
	int temp_img_no2[];
	int temp_img_no3[];

	/**
	 * The disk count of each pole, which is also the index of its next free slot.
	 */
	int total_img_pol1;
	int total_img_pol2 = 0;
	int total_img_pol3 = 0;
	/**
	 * Number of the lifted disk, or -1 when no disk is lifted.
	 */
	int current_img_no = -1;

	/**
	 * 1-based pole numbers; DiskDown sets startpol back to 0 once a drop is finished.
	 */
	int startpol = 1;
	int endpol = 1;

	int endx;
	int endy;
	/**
	 * Cursor pole, kept within 1..3 by the LEFT and RIGHT keys.
	 */
	int move_arr = 1;
	static int temppol = -1;
	int start_slot;
	int current_x;
	int current_y;
	/**
	 * DiskDown counts every drop onto a different pole here, including drops it refuses.
	 */
	static int total_moves = 0;
	boolean move_img = false;

	int total_plate_pol3;
	/**
	 * reset sets this to 2^total_img - 1 + 30.
	 */
	int max_moves;
	int n = 2;
	boolean is_up = false;
	boolean is_key = false;

	int x, y, x1, y1;

	int ANIMATION_COUNT = 0;
	boolean ani = true;
	private int score1;

	static Hashtable configHashTable;

	/**
	 * Loads images, sounds and the digit font in that order. Any sound-loading exception is
	 * swallowed, so mPlayer can be partly filled or null; SoundPlay and SoundStop catch the errors
	 * this causes.
	 */
	public main(MIDlet midlet) throws IOException,
			RecordStoreNotOpenException, MediaException {
		mid = midlet;
		this.setFullScreenMode(true);
		TX = this.getWidth();
		TY = this.getHeight();
		GameScreen = GameLogo;
		loadImage();

		try {
			LoadSound();

		} catch (Exception e) {
		}
		Loadfont();

		dis = Display.getDisplay(mid);
		Canvas mCanvas = new MainClosure(this);
		mCanvas.hasPointerEvents();

	}

	/**
	 * Each add call returns null on failure instead of throwing, so a missing resource leaves its
	 * field null.
	 */
	void loadImage() throws IOException {
		mTexMano = add("/mono.jpg");
		mTexSplash = add("/splash.png");
		mTexMove = add("/move.png");
		mTexMenuBg = add("/menuBg.jpg");
		mTexLevelWin = add("/Win-level.png");
		mTex_Line = add("/line2.png");
		mTexHelpBg = add("/help.png");
		mTexAbtBg = add("/aboutus.png");
		mTex_Ring1 = add("/ring1.png");
		mTex_Ring2 = add("/ring2.png");
		mTex_Ring3 = add("/ring3.png");
		mTex_Ring4 = add("/ring4.png");
		mTex_Ring5 = add("/ring5.png");
		mTex_Ring6 = add("/ring6.png");
		mTexSoundOff = add("/sound_off.png");
		mTexBestMove = add("/best-moves.png");
		mTex_StarAni = new Image[6];
		for (int i = 0; i < mTex_StarAni.length; i++) {
			mTex_StarAni[i] = add("/star" + i + ".png");
		}
		mTexParticle = new Image[8];
		for (int i = 0; i < mTexParticle.length; i++) {
			mTexParticle[i] = add("/partical" + i + ".png");
		}
		mTexLevel = add("/level.png");
		mTex_Bg = new Image[3];
		for (int i = 0; i < mTex_Bg.length; i++) {
			mTex_Bg[i] = add("/bg" + i + ".jpg");
		}

		mTex_bpol0 = add("/A.png");
		mTex_bpol1 = add("/B.png");
		mTex_bpol2 = add("/C.png");
		mTex_arr = add("/arrow02.png");
		mTex_arr1 = add("/arrow01.png");
		mTex_PopUp = add("/block.png");
		mTexStart = new Image[2];
		mTexStart[0] = add("/start.png");
		mTexStart[1] = add("/start1.png");
		mTexHighScore = new Image[2];
		mTexHighScore[0] = add("/high.png");
		mTexHighScore[1] = add("/high1.png");
		mTex_Abtus = new Image[2];
		mTex_Abtus[0] = add("/about-us_2.png");
		mTex_Abtus[1] = add("/about-us.png");
		mTex_soundoff = new Image[2];
		mTex_soundoff[0] = add("/sound_of_s.png");
		mTex_soundoff[1] = add("/sound-o.png");
		mTexSoundon = new Image[2];
		mTexSoundon[0] = add("/soundon.png");
		mTexSoundon[1] = add("/soundon1.png");
		mTexExit = new Image[2];
		mTexExit[0] = add("/exit.png");
		mTexExit[1] = add("/exit1.png");
		mTex_Help = new Image[2];
		mTex_Help[0] = add("/help_2.png");
		mTex_Help[1] = add("/help_1.png");
		mTexRetry = new Image[2];
		mTexRetry[0] = add("/retry.png");
		mTexRetry[1] = add("/retry1.png");
		mTexRefresh = new Image[2];
		mTexRefresh[0] = add("/refresh.png");
		mTexRefresh[1] = add("/refresh1.png");
		mTexMenu = new Image[2];
		mTexMenu[0] = add("/menu.png");
		mTexMenu[1] = add("/menu1.png");
		mTexContinue = new Image[2];
		mTexContinue[0] = add("/continue0.png");
		mTexContinue[1] = add("/continue1.png");
		mTex_Tower = new Image[7];
		mTex_Tower[0] = add("/tower7.png");
		mTex_Tower[1] = add("/tower6.png");
		mTex_Tower[2] = add("/tower5.png");
		mTex_Tower[3] = add("/tower4.png");
		mTex_Tower[4] = add("/tower3.png");
		mTex_Tower[5] = add("/tower2.png");
		mTex_Tower[6] = add("/tower1.png");
		
		mTex_Next = new Image[2];
		mTex_Next[0] = add("/next1.png");
		mTex_Next[1] = add("/next.png");
		mTex_Back = new Image[2];
		mTex_Back[0] = add("/back.png");
		mTex_Back[1] = add("/back1.png");
		mTex_Pause = new Image[2];
		mTex_Pause[0] = add("/pause.png");
		mTex_Pause[1] = add("/pausesel.png");
		mTexUpArrow = new Image[2];
		mTexUpArrow[0] = add("/up1.png");
		mTexUpArrow[1] = add("/up2.png");
		mTexDownArrow = new Image[2];
		mTexDownArrow[0] = add("/down1.png");
		mTexDownArrow[1] = add("/down2.png");
		mTex_Congr8s = add("/cong.png");
		mTex_GameOver = add("/gameover.png");

		mTexBestMove = add("/best-moves.png");
		mTexMaxMove = add("/max.png");

		mHScore = new int[5];
		mDb = new database();
		// When READ_db returns 0, the store is seeded through INSERT_db and writeScore before the
		// five scores are read back.
		if (mDb.READ_db() == 0) {
			mDb.INSERT_db("1");
			mDb.writeScore();
		}

		for (int i = 0; i < mHScore.length; i++) {
			mHScore[i] = mDb.Read_Score(i);
		}

		// All 120 star-effect objects are built once here and then reused.
		mStarAni = new StarAnimation[120];
		for (int i = 0; i < mStarAni.length; i++) {
			mStarAni[i] = new StarAnimation();

		}
		System.out.println("Outtttttttttt ");
	}

	/**
	 * DiskDown plays index 0 on a refused drop and index 1 on an accepted one. Index 2 is stopped
	 * on pause and when leaving the win screen.
	 */
	public void LoadSound() throws IOException, MediaException {
		mPlayer = new Player[3];
		mPlayer[0] = Manager.createPlayer(
				getClass().getResourceAsStream("/wrong2.mid"), "audio/midi");
		mPlayer[1] = Manager.createPlayer(
				getClass().getResourceAsStream("/right.mid"), "audio/midi");
		mPlayer[2] = Manager.createPlayer(
				getClass().getResourceAsStream("/level complete.wav"),
				"audio/x-wav");
	}

	/**
	 * Returns null when the resource can't be loaded, whatever the exception.
	 */
	Image add(String ID) {
		try {
			return Image.createImage(ID);
		} catch (Exception et) {
		}
		return null;
	}

	/**
	 * Puts every disk back on pole 1, clears the other poles and the move count, and switches to
	 * GamePlay.
	 */
	void reset() {
		current_y = (TY / 2 - (mTex_bpol0.getHeight() / 2))
				+ (2 * mTex_Tower[0].getHeight()) + 20;
		total_img_pol1 = 0;
		total_img_pol2 = 0;
		total_img_pol3 = 0;
		move_arr = 1;
		int size = TX / 3;
		if (mLevel == 0) {
			total_img = 3;
		}
		if (mLevel == 1) {
			total_img = 4;
		}
		if (mLevel == 2) {
			total_img = 5;
		}

		if (mLevel == 3) {
			total_img = 6;
		}
		if (mLevel == 4) {
			total_img = 7;
		}
		total_img_pol1 = total_img;
		total_plate = new int[total_img];
		temp_img_no1 = new int[total_img];
		temp_img_no2 = new int[total_img];
		temp_img_no3 = new int[total_img];
		for (int i = 0; i < total_img; i++) {
			total_plate[i] = i;
			temp_img_no1[i] = i;
			temp_img_no2[i] = -1;
			temp_img_no3[i] = -1;
		}

		total_moves = 0;
		n = 2;
		// Runs total_img-1 times, doubling n from 2, which gives n = 2^total_img. At level 0 that
		// is 3 disks, n = 8 and max_moves = 8 - 1 + 30 = 37.
		for (int m = 1; m <= (total_img - 1); m++) {

			n = n * 2;

		}
		max_moves = n - 1 + 30;

		for (int ii = 0; ii < total_img; ii++) {
			// Slot ii sits ii tower-image heights above the base line, 25 px up from the lower
			// edge of the base image. The pole x values are the center minus one base width, the
			// center, and the center plus one base width.
			posy[ii] = (TY / 2 + mTex_bpol0.getHeight() / 2)
					- (ii * mTex_Tower[ii].getHeight()) - 25;
			posy1[ii] = (TY / 2 + mTex_bpol0.getHeight() / 2)
					- (ii * mTex_Tower[ii].getHeight()) - 25;
			posy2[ii] = (TY / 2 + mTex_bpol0.getHeight() / 2)
					- (ii * mTex_Tower[ii].getHeight()) - 25;
			posx[ii] = (TX / 2 - mTex_bpol0.getWidth());
			posx1[ii] = (TX / 2);
			posx2[ii] = (TX / 2 + mTex_bpol0.getWidth());
		}

		_area[0] = posx[0] - (mTex_Tower[0].getWidth() / 2);
		_area[1] = posx1[0] - (mTex_Tower[0].getWidth() / 2);
		_area[2] = posx2[0] - (mTex_Tower[0].getWidth() / 2);
		total_moves = 0;
		total_plate_pol3 = 0;
		GameScreen = GamePlay;

	}

	/**
	 * The numeric first argument tells game handlers the event kind: 0 for press, 1 for drag and 2
	 * for release.
	 */
	protected void pointerDragged(int x, int y) {
		switch (GameScreen) {
		case GamePlay:
			mGame.HandleGame(1, x, y);
			break;
		}
	}

	public void pointerReleased(int x, int y) {
		switch (GameScreen) {
		case GameSplash:
			// A tap can't leave the splash until a paint frame has built mGame.
			if (mGame != null)
				GameScreen = GameMenu;
			mMenuSel = 0;
			break;
		case GameMenu:
			HandleMenu(2, x, y);
			break;
		case GamePlay:
			mGame.HandleGame(2, x, y);
			break;
		case GameHighScore:
		case GameOver:
		case GameCongr8s:
			mGame.HandleGameOverOrcongr8s(2, x, y);
			break;
		case GameHelp:
		case GameAbout:
			mGame.HandleAboutus(2, x, y);
			break;
		case GameHelp4play:
			// Any tap on the pre-play help screen starts the level by calling reset.
			reset();
			break;
		case GameWin:
			mGame.HandleGameWin(2, x, y);
			break;
		case GamePause:
			mGame.HandlePause(2, x, y);
			break;
		default:
			break;
		}
	}

	public void pointerPressed(int x, int y) {
		switch (GameScreen) {
		case GameSplash:
			mMenuSel = 0;
			break;
		case GameMenu:
			HandleMenu(0, x, y);
			break;
		case GamePlay:
			mGame.HandleGame(0, x, y);
			break;
		case GamePause:
			mGame.HandlePause(0, x, y);
			break;
		case GameHighScore:
		case GameOver:
		case GameCongr8s:
			mGame.HandleGameOverOrcongr8s(0, x, y);
			break;
		case GameHelp:
		case GameAbout:
			mGame.HandleAboutus(0, x, y);
			break;
		case GameWin:
			mGame.HandleGameWin(0, x, y);
			break;
		default:
			break;
		}
	}

	/**
	 * Blocks the calling thread for one second after asking for a repaint.
	 */
	public void public_late() throws InterruptedException {
		repaint();

		Thread.sleep(1000L);
	}

	public void handle_menu(int pointer, int x, int y) throws IOException {
	}

	/**
	 * The comparisons are strict, so points exactly on the rectangle's edges count as outside.
	 */
	public boolean check_touch(int x, int y, int rx, int ry, int width,
			int height) {
		if (x > rx && x < rx + width) {
			if (y > ry && y < ry + height) {

				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	protected void keyReleased(int keyCode) {
		getGameAction(keyCode);
	}

	protected void keyPressed(int keyCode) {
		int gameKey = getGameAction(keyCode);
		if (GameScreen == GameSplash) {
			if (mGame != null)
				GameScreen = GameMenu;
			return;
		}
		if (GameScreen == GameHelp4play) {
			reset();
			return;
		}
		// Key code -7 returns the info screens to the menu; during play it restarts the level
		// through reset.
		if (keyCode == -7) {
			if (GameScreen == GameHelp || GameScreen == GameAbout
					|| GameScreen == GameHighScore || GameScreen == GameOver
					|| GameScreen == GameCongr8s) {
				GameScreen = GameMenu;
			}
			if (GameScreen == GamePlay) {
				reset();
				mMenuSel = 1;
				return;
			}

			mMenuSel = 1;

		}
		// Key code -6 during play stops all three players before pausing.
		if (keyCode == -6) {
			if (GameScreen == GamePlay) {
				SoundStop(0);
				SoundStop(1);
				SoundStop(2);
				GameScreen = GamePause;
			}
		}

		// Menu selection wraps within 1..6, the win screen within 1..2 and the pause screen within
		// 1..3.
		switch (gameKey) {
		case Canvas.UP:
		case Canvas.KEY_NUM2:
			switch (GameScreen) {
			case GameMenu:
				mMenuSel--;
				if (mMenuSel < 1)
					mMenuSel = 6;
				break;
			case GamePlay:
				DiskUp();
				break;
			case GameWin:
				mMenuSel--;
				if (mMenuSel < 1)
					mMenuSel = 2;
				break;
			case GamePause:
				mMenuSel--;
				if (mMenuSel < 1) {
					mMenuSel = 3;
				}
				break;
			}
			break;
		case Canvas.LEFT:
			switch (GameScreen) {
			case GamePlay:
				move_arr--;
				if (move_arr < 1) {
					move_arr = 1;
				}
				break;
			}
			break;
		case Canvas.RIGHT:
		case Canvas.KEY_NUM6:
			switch (GameScreen) {
			case GamePlay:
				move_arr++;
				if (move_arr > 3) {
					move_arr = 3;
				}
				break;
			}
			break;
		case Canvas.DOWN:
		case Canvas.KEY_NUM8:
			switch (GameScreen) {
			case GameMenu:
				mMenuSel++;
				if (mMenuSel > 6)
					mMenuSel = 1;
				break;
			case GamePlay:
				DiskDown();
				break;
			case GameWin:
				mMenuSel++;
				if (mMenuSel > 2)
					mMenuSel = 1;
				break;
			case GamePause:
				mMenuSel++;
				if (mMenuSel > 3) {
					mMenuSel = 1;
				}
				break;
			}
			break;
		// Acts on the selected item for the current screen. Item 6 exits from any screen.
		case Canvas.FIRE:
		case Canvas.KEY_NUM5:
			switch (mMenuSel) {
			case 1:

				switch (GameScreen) {
				case GameMenu:
					// Starting from the menu always begins at level 0, going through the help
					// screen, whose next key or tap calls reset.
					mLevel = 0;
					GameScreen = GameHelp4play;
					break;
				case GameWin:
					mLevel++;
					SoundStop(2);
					reset();
					break;
				case GameOver:
					GameScreen = GameMenu;
					break;
				case GameHighScore:
					soundOn = !soundOn;
					break;
				case GamePause:
					GameScreen = GamePlay;
					break;
				}
				break;

			case 2:
				switch (GameScreen) {
				case GameMenu:
					GameScreen = GameHelp;
					break;
				case GameWin:
					SoundStop(2);
					reset();
					break;
				case GameOver:
					reset();
					GameScreen = GamePlay;
					break;
				case GamePause:
					soundOn = !soundOn;
					break;
				}
				break;

			case 3:
				switch (GameScreen) {
				case GameMenu:
					GameScreen = GameAbout;
					break;
				case GamePause:
					GameScreen = GameMenu;
					break;
				case GameHighScore:
					GameScreen = GameMenu;
					break;
				}
				break;
			case 4:
				switch (GameScreen) {
				case GameMenu:
					GameScreen = GameHighScore;
					break;
				default:
					break;
				}
				break;
			case 5:
				switch (GameScreen) {
				case GameMenu:
					soundOn = !soundOn;
					break;
				default:
					break;
				}
				break;
			case 6:
				mid.notifyDestroyed();
				break;
			}
			// Selection stays on the sound toggle (2 on pause, 5 on the menu), so pressing FIRE
			// again toggles it again. Every other case returns the selection to 1.
			if (GameScreen == GamePause && mMenuSel == 2)
				mMenuSel = 2;
			else {
				if (mMenuSel == 5)
					mMenuSel = 5;
				else
					mMenuSel = 1;
			}
		}
	}

	/**
	 * Draws each decimal digit of no from left to right, spaced by the width of digit 0. For 205
	 * it draws frames 2, 0 and 5 at x, x+dx and x+2dx. Characters outside 0..9, such as a minus
	 * sign, are skipped.
	 */
	void Draw_number(Graphics g, int no, int x, int y) {
		int k;
		String strs = new StringBuffer().append(no).toString();
		int dx = mTex_Font[0].getWidth();
		for (int i = 0; i < strs.length(); i++) {
			k = strs.charAt(i) - 48;
			if (k >= 0 && k < mTex_Font.length) {
				g.drawImage(mTex_Font[k], x + i * dx, y,
						Graphics.TOP | Graphics.LEFT);
			}

		}
	}

	void Loadfont() {
		mTex_Font = new Image[10];
		Image b = add("/font_strip.png");
		for (int i = 0; i < mTex_Font.length; i++) {
			// Cuts the strip into ten equal-width frames using integer division. For a 95 px
			// strip, each frame is 9 px wide and frame 3 starts at 3*95/10 = 28.
			mTex_Font[i] = Image.createImage(b, i * b.getWidth()
					/ mTex_Font.length, 0, b.getWidth() / mTex_Font.length,
					b.getHeight(), 0);
		}
	}

	/**
	 * Every call ends in repaint, so painting runs continuously and each frame's sleep sets the
	 * frame rate.
	 */
	public void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());

		switch (GameScreen) {
		case GameSplash:
			g.drawImage(mTexSplash, 0, 0, 0);
			break;
		case GameMenu:
			mGame.DrawMenu(g);
			break;
		case GamePlay:
			mGame.DrawGamePlay(g);
			break;
		case GamePause:
			mGame.DrawPause(g);
			break;
		case GameLogo:
		drawLogo(g);
		break;
		case GameHighScore:
			mGame.DrawHighScore(g);
			break;
		case GameHelp:
		case GameHelp4play:
			mGame.DrawHelp(g);
			break;
		case GameWin:
			mGame.DrawGameWin(g);
			break;
		case GameOver:
			mGame.DrawGameOver(g);
			break;
		case GameAbout:
			mGame.DrawAbt(g);
			break;
		case GameCongr8s:
			mGame.DrawCongratulation(g);
			break;
		}
		
		
		try {

			// The logo shows for one 50 ms frame, the first splash frame holds for 1500 ms, and
			// later splash frames construct mGame. Every other screen sleeps 20 ms per frame.
			if (GameScreen == GameLogo) {
				Thread.sleep(50);
				GameScreen = GameSplash;
				splash_check = 0;
			} else if (splash_check == 0) {
				Thread.sleep(1500);
				splash_check = 1;
			} else if (GameScreen == GameSplash) {
				try {
					mGame = new game(this);
				} catch (IOException e) {
				}
				splash_check = 1;
			} else {
				Thread.sleep(20);
			}
		} catch (InterruptedException ie) {
		}
		repaint();
	}

	public void run() {
		try {
			Thread.sleep(0);
			repaint();
		} catch (InterruptedException ie) {
		}
	}

	public void drawLogo(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(mTexMano, getWidth() / 2, getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		
	}

	public void move_up() {
		switch (GameScreen) {
		case GameMenu:

			break;
		}
	}

	public void move_down() {
		switch (GameScreen) {
		case GameMenu:

			break;
		}
	}

	/**
	 * The six menu rings are stacked down from yy, ring k centered at yy + k * ring1 height - 10
	 * and tested with CircRectsCollison. A press only highlights a ring. A release performs its
	 * action (start at level 0, help, about, high scores, sound toggle or exit) and then clears
	 * the highlight.
	 */
	boolean HandleMenu(int event, int x, int y) {

		int xx = TX / 2;
		int yy = (TY / 2 - mTex_PopUp.getHeight() / 2);
		if (event == 0) {

			mMenuSel = 0;
			if (mGame
					.CircRectsCollison(xx, (yy + mTex_Ring1.getHeight()) - 10,
							mTex_Ring1.getWidth() / 2,
							mTex_Ring1.getHeight() / 2, x, y, 5))
				mMenuSel = 1;
			if (mGame.CircRectsCollison(xx, (yy + 2 * mTex_Ring1.getHeight())
					- 10, mTex_Ring2.getWidth() / 2,
					mTex_Ring2.getHeight() / 2, x, y, 5))
				mMenuSel = 2;
			if (mGame.CircRectsCollison(xx, (yy + 3 * mTex_Ring1.getHeight())
					- 10, mTex_Ring3.getWidth() / 2,
					mTex_Ring3.getHeight() / 2, x, y, 5))
				mMenuSel = 3;
			if (mGame.CircRectsCollison(xx, (yy + 4 * mTex_Ring1.getHeight())
					- 10, mTex_Ring4.getWidth() / 2,
					mTex_Ring4.getHeight() / 2, x, y, 5))
				mMenuSel = 4;
			if (mGame.CircRectsCollison(xx, (yy + 5 * mTex_Ring1.getHeight())
					- 10, mTex_Ring5.getWidth() / 2,
					mTex_Ring5.getHeight() / 2, x, y, 5))
				mMenuSel = 5;
			if (mGame.CircRectsCollison(xx, (yy + 6 * mTex_Ring1.getHeight())
					- 10, mTex_Ring6.getWidth() / 2,
					mTex_Ring6.getHeight() / 2, x, y, 5))
				mMenuSel = 6;

		}
		if (event == 2) {
			if (mGame
					.CircRectsCollison(xx, (yy + mTex_Ring1.getHeight()) - 10,
							mTex_Ring1.getWidth() / 2,
							mTex_Ring1.getHeight() / 2, x, y, 5)) {
				mLevel = 0;
				GameScreen = GameHelp4play;
			}
			if (mGame.CircRectsCollison(xx, (yy + 2 * mTex_Ring1.getHeight())
					- 10, mTex_Ring2.getWidth() / 2,
					mTex_Ring2.getHeight() / 2, x, y, 5)) {
				GameScreen = GameHelp;
			}
			if (mGame.CircRectsCollison(xx, (yy + 3 * mTex_Ring1.getHeight())
					- 10, mTex_Ring3.getWidth() / 2,
					mTex_Ring3.getHeight() / 2, x, y, 5)) {
				GameScreen = GameAbout;
			}
			if (mGame.CircRectsCollison(xx, (yy + 4 * mTex_Ring1.getHeight())
					- 10, mTex_Ring4.getWidth() / 2,
					mTex_Ring4.getHeight() / 2, x, y, 5)) {
				GameScreen = GameHighScore;
			}
			if (mGame.CircRectsCollison(xx, (yy + 5 * mTex_Ring1.getHeight())
					- 10, mTex_Ring5.getWidth() / 2,
					mTex_Ring5.getHeight() / 2, x, y, 5)) {
				soundOn = !soundOn;
			}
			if (mGame.CircRectsCollison(xx, (yy + 6 * mTex_Ring1.getHeight())
					- 10, mTex_Ring6.getWidth() / 2,
					mTex_Ring6.getHeight() / 2, x, y, 5))
				mid.notifyDestroyed();

			mMenuSel = 0;

		}

		// Always returns true, whatever was hit.
		return true;
	}

	/**
	 * Plays nothing while sound is off; a missing player or a player error is swallowed.
	 */
	public void SoundPlay(int i) {

		try {
			if (soundOn)
				this.mPlayer[i].start();
		} catch (Exception e) {
		}
	}

	public void SoundStop(int i) {
		try {

			this.mPlayer[i].stop();
		} catch (Exception e) {
		}
	}

	/**
	 * Takes the cursor pole as the start pole and scans its slots bottom to top. The last filled
	 * slot wins, so the top disk is chosen and its slot and coordinates are saved for a later
	 * restore.
	 */
	public void DiskUp() {

		if (is_up == false) {
			startpol = move_arr;

			is_up = true;
			is_key = true;
			for (int kk = 0; kk < total_img; kk++) {
				if (startpol == 1) {
					if (temp_img_no1[kk] != -1) {
						current_img_no = temp_img_no1[kk];
						startx = posx[temp_img_no1[kk]];
						starty = posy[kk];
						start_slot = kk;
					}
				}
				if (startpol == 2) {
					if (temp_img_no2[kk] != -1) {
						current_img_no = temp_img_no2[kk];
						startx = posx1[temp_img_no2[kk]];
						starty = posy1[kk];
						start_slot = kk;
					}
				}
				if (startpol == 3) {
					if (temp_img_no3[kk] != -1) {
						current_img_no = temp_img_no3[kk];
						startx = posx2[temp_img_no3[kk]];
						starty = posy2[kk];
						start_slot = kk;
					}
				}
			}
			if (this.move_arr < 1) {
				is_up = false;
				is_key = false;
			}

		}
		// With no disk on the pole, current_img_no stays -1 and the lift is dropped. Otherwise the
		// disk keeps its pole x and moves to a lifted y that is the same for all three poles.
		if (is_up == true) {
			if (current_img_no == -1) {
				is_up = false;
				is_key = false;

			} else {
				if (startpol == 1) {
					current_x = ((TX / 2 - mTex_bpol0.getWidth()));
					current_y = (TY / 2 - mTex_bpol0.getHeight() / 2)
							+ (2 * mTex_Tower[0].getHeight()) + 25;
					posx[temp_img_no1[start_slot]] = current_x;
					posy[start_slot] = current_y;

				} else if (startpol == 2) {
					current_x = ((TX / 2));
					current_y = (TY / 2 - mTex_bpol0.getHeight() / 2)
							+ (2 * mTex_Tower[0].getHeight()) + 25;
					posx1[temp_img_no2[start_slot]] = current_x;
					posy1[start_slot] = current_y;

				} else if (startpol == 3) {
					current_x = ((TX / 2 + mTex_bpol0.getWidth()));
					current_y = (TY / 2 - mTex_bpol0.getHeight() / 2)
							+ (2 * mTex_Tower[0].getHeight()) + 25;
					posx2[temp_img_no3[start_slot]] = current_x;
					posy2[start_slot] = current_y;

				}
			}
		}

	}

	/**
	 * Does nothing to the stacks unless a disk is lifted, but it always clears the lift state at
	 * the end.
	 */
	public void DiskDown() {
		if (current_img_no != -1) {
			for (int i = 0; i < 3; i++) {
				if (move_arr == 1) {
					endpol = 1;
				} else if (move_arr == 2) {
					endpol = 2;
				} else if (move_arr == 3) {
					endpol = 3;

				}
			}
			// The loop only copies the cursor pole, so endpol always ends up equal to move_arr.
			temppol = endpol;
			// A drop back onto its own pole restores the disk's position and isn't counted as a
			// move.
			if (startpol == endpol) {
				if (startpol == 1) {
					posx[temp_img_no1[start_slot]] = startx;
					posy[start_slot] = starty;
				} else if (startpol == 2) {
					posx1[temp_img_no2[start_slot]] = startx;
					posy1[start_slot] = starty;
				} else if (startpol == 3) {
					posx2[temp_img_no3[start_slot]] = startx;
					posy2[start_slot] = starty;
				}

			} else {
				total_moves++;
				int temp = 0;
				// A drop is refused when the target pole holds any disk number greater than the
				// lifted one. The refusal plays sound 0 and puts the disk back on its start pole.
				if (endpol == 2) {
					for (int ii = 0; ii < total_img; ii++) {
						if (temp_img_no2[ii] > current_img_no) {
							temp = 1;
							SoundPlay(0);
							if (startpol == 1) {
								posx[temp_img_no1[start_slot]] = startx;
								posy[start_slot] = starty;
							} else if (startpol == 3) {
								posx2[temp_img_no3[start_slot]] = startx;
								posy2[start_slot] = starty;
							}
						}
					}
				}
				if (endpol == 1) {
					for (int ii = 0; ii < total_img; ii++) {
						if (temp_img_no1[ii] > current_img_no) {
							temp = 1;
							SoundPlay(0);
							if (startpol == 2) {
								posx1[temp_img_no2[start_slot]] = startx;
								posy1[start_slot] = starty;
							} else if (startpol == 3) {
								posx2[temp_img_no3[start_slot]] = startx;
								posy2[start_slot] = starty;
							}
						}
					}
				}
				if (endpol == 3) {
					for (int ii = 0; ii < total_img; ii++) {
						if (temp_img_no3[ii] > current_img_no) {
							temp = 1;
							SoundPlay(0);
							if (startpol == 1) {
								posx[temp_img_no1[start_slot]] = startx;
								posy[start_slot] = starty;
							} else if (startpol == 2) {
								posx1[temp_img_no2[start_slot]] = startx;
								posy1[start_slot] = starty;
							}
						}
					}
				}
				// Accepted: the disk is pushed onto the target stack, the star effect starts at
				// the cursor pole's center, and the disk is popped from the source. Example: with
				// pole 1 holding [0,1,2], dropping 2 on an empty pole 2 gives pole 2 [2] and pole
				// 1 [0,1,-1]. Disk 1 is then refused there, because 2 > 1.
				if (temp == 0) {
					if (endpol == 1) {

						temp_img_no1[total_img_pol1] = current_img_no;
						total_img_pol1++;
					}
					if (endpol == 2) {

						temp_img_no2[total_img_pol2] = current_img_no;
						total_img_pol2++;
					}
					if (endpol == 3) {

						temp_img_no3[total_img_pol3] = current_img_no;
						total_img_pol3++;
					}
					if (startpol == 1) {
						SoundPlay(1);
						mGame.StarReset1(_area[move_arr - 1]
								+ mTex_Tower[0].getWidth() / 2, starty);
						// Before the source top slot is cleared, the disk's saved coordinates are
						// written back to its disk-indexed x and slot-indexed y entries, so the
						// slot's position is ready for the next disk placed there.
						total_img_pol1--;
						posx[temp_img_no1[start_slot]] = startx;
						posy[start_slot] = starty;
						temp_img_no1[total_img_pol1] = -1;
					}
					if (startpol == 2) {
						SoundPlay(1);
						mGame.StarReset1(_area[move_arr - 1]
								+ mTex_Tower[0].getWidth() / 2, starty);
						total_img_pol2--;
						posx1[temp_img_no2[start_slot]] = startx;
						posy1[start_slot] = starty;
						temp_img_no2[total_img_pol2] = -1;
					}
					if (startpol == 3) {
						SoundPlay(1);
						mGame.StarReset1(_area[move_arr - 1]
								+ mTex_Tower[0].getWidth() / 2, starty);
						total_img_pol3--;
						posx2[temp_img_no3[start_slot]] = startx;
						posy2[start_slot] = starty;
						temp_img_no3[total_img_pol3] = -1;
					}
				}

			}
		}
		is_up = false;
		current_img_no = -1;
		startx = 0;
		starty = 0;
		startpol = 0;
		is_key = false;
	}

	/**
	 * Angle 0 returns the same image. 90 and 270 rotate a quarter turn and swap width and height,
	 * and any other angle reverses the pixel order, which is a half turn. Alpha is kept in the new
	 * image.
	 */
	public static Image rotateImage(Image image, int angle) {

		if (angle == 0) {

			return image;

		}

		int width = image.getWidth();

		int height = image.getHeight();

		int newX = -1;

		int newY = -1;

		int[] rowData = new int[width];

		int[] rotatedData = new int[width * height];

		for (int y = 0; y < height; y++) {

			image.getRGB(rowData, 0, width, 0, y, width, 1);

			for (int x = 0; x < width; x++) {

				// For 270, source pixel (x, y) lands at column y, row width-1-x in an image height
				// pixels wide.
				if (angle == 270) {

					newX = y;

					newY = width - x - 1;

					rotatedData[newY * height + newX] = rowData[x];

				} else if (angle == 90) {

					// For 90, source pixel (x, y) lands at column height-1-y, row x. In a 2-wide,
					// 3-high image, pixel (1, 0) goes to index 1*3 + 2 = 5.
					newX = height - y - 1;

					newY = x;

					rotatedData[newY * height + newX] = rowData[x];

				} else {

					// Index i of the row-major source becomes index width*height-1-i, so the first
					// pixel becomes the last.
					newX = width * height - (y * width + x) - 1;

					rotatedData[newX] = rowData[x];

				}

			}

		}

		if (angle == 90 || angle == 270) {

			return Image.createRGBImage(rotatedData, height, width, true);

		} else {

			return Image.createRGBImage(rotatedData, width, height, true);

		}

	}

}
