/*
 * Runs the screens of a three-column stacking puzzle on a Java ME `Graphics` canvas. It handles
 * touch input for each screen and draws each screen. Nearly all state (positions, column contents,
 * counters, textures, current screen) lives on the shared `main` object, reached through `mGR`;
 * this class holds only animation counters and a `Random`. Touch handlers treat event 0 as press,
 * 1 as drag and 2 as release. `DrawGamePlay` calls `gameLogic` first each frame, so the win check
 * reads the column-3 count left by the previous frame's drawing.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class game {
	/**
	 * Shared game state; every handler and draw method reads and writes it directly.
	 */
	main mGR;

	/**
	 * The constructor only links the shared state and creates the `Random` used for star effects;
	 * it loads nothing.
	 */
	game(main main) throws IOException {
		mGR = main;

		mRand = new Random();

	}
	/**
	 * Frame counter, advanced by each animated draw method; `cnt` advances every fourth or eighth
	 * tick to step button and arrow animation frames.
	 */
	int Count;
	int cnt;
	/**
	 * Vertical offset of the column arrow, either +5 or -5, set by the `arrowcnt`/`flag` bounce in
	 * `DrawGamePlay`.
	 */
	int y;
	int arrowcnt;
	boolean flag;
	/**
	 * Set each frame in `DrawGamePlay` to choose the down arrow over the up arrow.
	 */
	boolean isUp = false;
	/**
	 * Handles play-screen input. A press picks up the top item of the touched column and a drag
	 * moves it. A release either snaps the item back or appends it to the target column. The pause
	 * and refresh buttons are tested afterwards in the same call.
	 */
	boolean HandleGame(int event, int x, int y) {

		int temp = 0;
		if (event == 0) {
			// Classifies the press x against the `_area` column borders as column 1, 2 or 3. An x
			// exactly on a border matches no branch and leaves the previous values in place.
			for (int i = 0; i < 3; i++) {

				if (x < mGR._area[1]) {
					mGR.start_slot = 1;
					mGR.startpol = 1;
				} else if (x > mGR._area[1] && x < mGR._area[2]) {
					mGR.start_slot = 2;
					mGR.startpol = 2;
				} else if (x > mGR._area[2]) {
					mGR.start_slot = 3;
					mGR.startpol = 3;
				}

			}

			// Scans every slot of the chosen column; later slots overwrite earlier ones, so the
			// highest occupied slot is picked and its start position is saved for snapping back.
			// If the column is empty, `current_img_no` keeps its value, which is -1 after any
			// release.
			for (int kk = 0; kk < mGR.total_img; kk++) {

				// x positions are indexed by item number and y positions by slot, per column
				// (`posx`/`posy`, `posx1`/`posy1`, `posx2`/`posy2`).
				if (mGR.startpol == 1 && mGR.temp_img_no1[kk] != -1) {

					mGR.current_img_no = mGR.temp_img_no1[kk];
					mGR.startx = mGR.posx[mGR.temp_img_no1[kk]];
					mGR.starty = mGR.posy[kk];
					mGR.start_slot = kk;
				}
				if (mGR.startpol == 2 && mGR.temp_img_no2[kk] != -1) {

					mGR.current_img_no = mGR.temp_img_no2[kk];
					mGR.startx = mGR.posx1[mGR.temp_img_no2[kk]];
					mGR.starty = mGR.posy1[kk];
					mGR.start_slot = kk;
				}
				if (mGR.startpol == 3 && mGR.temp_img_no3[kk] != -1) {

					mGR.current_img_no = mGR.temp_img_no3[kk];
					mGR.startx = mGR.posx2[mGR.temp_img_no3[kk]];
					mGR.starty = mGR.posy2[kk];
					mGR.start_slot = kk;
				}

			}
		}
		// Drags are ignored outside a margin (x in 1..TX-21, y in 31..TY-31) or when nothing is
		// held, so the item stays at its last accepted position.
		if (event == 1 && (x > 0 && y > 30) && (x < mGR.TX - 20)
				&& y < mGR.TY - 30 && mGR.current_img_no != -1) {
			if (mGR.startpol == 1) {

				mGR.current_x = x;
				mGR.current_y = y;
				mGR.posx[mGR.temp_img_no1[mGR.start_slot]] = mGR.current_x;
				mGR.posy[mGR.start_slot] = mGR.current_y;
			} else if (mGR.startpol == 2) {

				mGR.current_x = x;
				mGR.current_y = y;
				mGR.posx1[mGR.temp_img_no2[mGR.start_slot]] = mGR.current_x;
				mGR.posy1[mGR.start_slot] = mGR.current_y;
			}

			else if (mGR.startpol == 3) {

				mGR.current_x = x;
				mGR.current_y = y;
				mGR.posx2[mGR.temp_img_no3[mGR.start_slot]] = mGR.current_x;
				mGR.posy2[mGR.start_slot] = mGR.current_y;
			}

		}

		if (event == 2) {
			if (mGR.current_img_no != -1) {

				for (int i = 0; i < 3; i++) {

					// Same border classification as on press, but x must also lie strictly inside
					// 0..TX.
					if (x > 0 && x < mGR._area[1]) {
						mGR.endpol = 1;
					} else if (x > mGR._area[1] && x < mGR._area[2]) {
						mGR.endpol = 2;
					} else if (x > mGR._area[2] && x < mGR.TX) {
						mGR.endpol = 3;
					}

				}

				mGR.temppol = mGR.endpol;
				// Dropping on the same column restores the saved start position and is not counted
				// as a move.
				if (mGR.startpol == mGR.endpol) {
					if (mGR.startpol == 1) {
						mGR.posx[mGR.temp_img_no1[mGR.start_slot]] = mGR.startx;
						mGR.posy[mGR.start_slot] = mGR.starty;
					}

					else if (mGR.startpol == 2) {
						mGR.posx1[mGR.temp_img_no2[mGR.start_slot]] = mGR.startx;
						mGR.posy1[mGR.start_slot] = mGR.starty;

					}

					else if (mGR.startpol == 3) {
						mGR.posx2[mGR.temp_img_no3[mGR.start_slot]] = mGR.startx;
						mGR.posy2[mGR.start_slot] = mGR.starty;
					}

				} else {

					// Any drop on another column counts as a move, even when it is rejected below.
					mGR.total_moves++;
					if (mGR.endpol == 2) {
						// A drop is rejected if the target column holds any item number larger
						// than the held one. `temp` becomes 1, sound 0 plays and the item returns
						// to its start. For example, holding item 2 over a column containing 3 is
						// refused.
						for (int ii = 0; ii < mGR.total_img; ii++) {
							if (mGR.temp_img_no2[ii] > mGR.current_img_no) {

								temp = 1;
								mGR.SoundPlay(0);
								if (mGR.startpol == 1) {
									mGR.posx[mGR.temp_img_no1[mGR.start_slot]] = mGR.startx;
									mGR.posy[mGR.start_slot] = mGR.starty;

								} else if (mGR.startpol == 3) {
									mGR.posx2[mGR.temp_img_no3[mGR.start_slot]] = mGR.startx;
									mGR.posy2[mGR.start_slot] = mGR.starty;
								}
							}
						}

					}

					if (mGR.endpol == 1) {
						for (int ii = 0; ii < mGR.total_img; ii++) {
							if (mGR.temp_img_no1[ii] > mGR.current_img_no) {

								temp = 1;
								mGR.SoundPlay(0);
								if (mGR.startpol == 2) {
									mGR.posx1[mGR.temp_img_no2[mGR.start_slot]] = mGR.startx;
									mGR.posy1[mGR.start_slot] = mGR.starty;

								} else if (mGR.startpol == 3) {
									mGR.posx2[mGR.temp_img_no3[mGR.start_slot]] = mGR.startx;
									mGR.posy2[mGR.start_slot] = mGR.starty;
								}
							}

						}
					}
					if (mGR.endpol == 3) {
						for (int ii = 0; ii < mGR.total_img; ii++) {
							if (mGR.temp_img_no3[ii] > mGR.current_img_no) {

								temp = 1;
								mGR.SoundPlay(0);
								if (mGR.startpol == 1) {
									mGR.posx[mGR.temp_img_no1[mGR.start_slot]] = mGR.startx;
									mGR.posy[mGR.start_slot] = mGR.starty;

								} else if (mGR.startpol == 2) {
									mGR.posx1[mGR.temp_img_no2[mGR.start_slot]] = mGR.startx;
									mGR.posy1[mGR.start_slot] = mGR.starty;
								}
							}

						}

					}

					if (mGR.endpol == -1) {
						mGR.endpol = mGR.startpol;
					}
					// Accepted drop: the item is written into the target column at index count %
					// length, then that column's count goes up. For example, with 2 items already
					// in column 2, it lands in slot 2.
					if (mGR.endpol != -1 && temp == 0) {

						if (mGR.endpol == 1) {
							mGR.temp_img_no1[(mGR.total_img_pol1)
									% mGR.temp_img_no1.length] = mGR.current_img_no;
							mGR.total_img_pol1++;

						}
						if (mGR.endpol == 2) {
							mGR.temp_img_no2[mGR.total_img_pol2
									% mGR.temp_img_no2.length] = mGR.current_img_no;
							mGR.total_img_pol2++;

						}
						if (mGR.endpol == 3) {
							mGR.temp_img_no3[mGR.total_img_pol3
									% mGR.temp_img_no3.length] = mGR.current_img_no;
							mGR.total_img_pol3++;
						}

						// Removes the item from its source column. Stars burst from where it was
						// dropped, the source count drops by one, the saved start position is
						// restored, and the slot at the new count is cleared. This assumes the
						// held item was the top of a contiguous stack.
						if (mGR.startpol == 1
								&& (mGR.temp_img_no1[mGR.start_slot]) != -1) {

							StarReset1(mGR.posx[mGR.temp_img_no1[mGR.start_slot]],
									mGR.starty);

							mGR.total_img_pol1--;
							mGR.SoundPlay(1);

							mGR.posx[mGR.temp_img_no1[mGR.start_slot]] = mGR.startx;
							mGR.posy[mGR.start_slot] = mGR.starty;

							mGR.temp_img_no1[mGR.total_img_pol1
									% mGR.temp_img_no1.length] = -1;
						}
						if (mGR.startpol == 2
								&& (mGR.temp_img_no2[mGR.start_slot]) != -1) {

							StarReset1(mGR.posx1[mGR.temp_img_no2[mGR.start_slot]],
									mGR.starty);

							mGR.total_img_pol2--;
							mGR.SoundPlay(1);

							mGR.posx1[mGR.temp_img_no2[mGR.start_slot]] = mGR.startx;
							mGR.posy1[mGR.start_slot] = mGR.starty;

							mGR.temp_img_no2[mGR.total_img_pol2
									% mGR.temp_img_no2.length] = -1;
						}

						if (mGR.startpol == 3
								&& (mGR.temp_img_no3[mGR.start_slot]) != -1) {

							StarReset1(mGR.posx2[mGR.temp_img_no3[mGR.start_slot]],
									mGR.starty);

							mGR.total_img_pol3--;
							mGR.SoundPlay(1);

							mGR.posx2[mGR.temp_img_no3[mGR.start_slot]] = mGR.startx;
							mGR.posy2[mGR.start_slot] = mGR.starty;

							mGR.temp_img_no3[mGR.total_img_pol3
									% mGR.temp_img_no3.length] = -1;
						}
					}

				}

			}
			// Clears the hold so the next drag is ignored until a new press picks something up.
			mGR.current_img_no = -1;
			mGR.startpol = -1;
			mGR.endpol = 1;
		}
		if (event == 0) {

			// Button highlight on press: 1 for the refresh button at bottom right, 2 for pause at
			// bottom left. Both centres are given as half-size offsets from the screen corner.
			mGR.mMenuSel = 0;

			if (CircRectsCollison(mGR.TX - mGR.mTexRefresh[0].getWidth() / 2,
					mGR.TY - mGR.mTexRefresh[0].getHeight() / 2,
					mGR.mTexRefresh[0].getWidth() / 2, mGR.mTexRefresh[0]
							.getHeight() / 2, x, y, 5)) {
				mGR.mMenuSel = 1;
			}
			if (CircRectsCollison(mGR.mTex_Pause[0].getWidth() / 2,
					mGR.TY - mGR.mTex_Pause[0].getHeight() / 2,
					mGR.mTex_Pause[0].getHeight() / 2, mGR.mTex_Pause[0]
							.getHeight() / 2, x, y, 5)) {
				mGR.mMenuSel = 2;
			}
		}
		if (event == 2) {
			if (CircRectsCollison(mGR.TX - mGR.mTexRefresh[0].getWidth() / 2,
					mGR.TY - mGR.mTexRefresh[0].getHeight() / 2,
					mGR.mTexRefresh[0].getWidth() / 2, mGR.mTexRefresh[0]
							.getHeight() / 2, x, y, 5)) {
				// Releasing on refresh calls `reset`, which also runs after any drop handling
				// above in the same release.
				mGR.reset();
			}
			if (CircRectsCollison(mGR.mTex_Pause[0].getWidth() / 2,
					mGR.TY - mGR.mTex_Pause[0].getHeight() / 2,
					mGR.mTex_Pause[0].getWidth() / 2, mGR.mTex_Pause[0]
							.getHeight() / 2, x, y, 5)) {
				// Sound channels 0, 1 and 2 (reject, drop, win) are stopped before switching to
				// the pause screen.
				mGR.SoundStop(0);
				mGR.SoundStop(1);
				mGR.SoundStop(2);
				mGR.GameScreen = main.GamePause;
			}
			mGR.mMenuSel = 0;
		}
		return true;
	}

	/**
	 * Win-screen input. The Next button sits just above the bottom of the centred win panel, and
	 * Retry sits two button heights plus 7 pixels higher. Both positions match `DrawGameWin`.
	 */
	boolean HandleGameWin(int event, int x, int y) {
		if (event == 0) {

			mGR.mMenuSel = 0;

			if (CircRectsCollison(mGR.TX / 2 + 2, (mGR.TY + mGR.mTexLevelWin
					.getHeight()) / 2 - mGR.mTex_Next[0].getHeight() - 5,
					mGR.mTex_Next[0].getWidth() / 2, mGR.mTex_Next[0]
							.getHeight() / 2, x, y, 5)) {
				mGR.mMenuSel = 1;
			}
			if (CircRectsCollison(mGR.TX / 2 + 2, (mGR.TY + mGR.mTexLevelWin
					.getHeight()) / 2 - 3 * mGR.mTex_Next[0].getHeight() - 12,
					mGR.mTex_Next[0].getWidth() / 2, mGR.mTex_Next[0]
							.getHeight() / 2, x, y, 5)) {
				mGR.mMenuSel = 2;
			}
		}
		if (event == 2) {
			if (CircRectsCollison(mGR.TX / 2 + 2, (mGR.TY + mGR.mTexLevelWin
					.getHeight()) / 2 - mGR.mTex_Next[0].getHeight() - 5,
					mGR.mTex_Next[0].getWidth() / 2, mGR.mTex_Next[0]
							.getHeight() / 2, x, y, 5)) {
				// Next advances the level before `reset`, so reset builds the following level;
				// Retry resets the same level.
				mGR.mLevel += 1;
				mGR.reset();
				mGR.SoundStop(2);
			}
			if (CircRectsCollison(mGR.TX / 2 + 2, (mGR.TY + mGR.mTexLevelWin
					.getHeight()) / 2 - 3 * mGR.mTex_Next[0].getHeight() - 12,
					mGR.mTex_Next[0].getWidth() / 2, mGR.mTex_Next[0]
							.getHeight() / 2, x, y, 5)) {
				mGR.reset();
				mGR.SoundStop(2);

			}
			mGR.mMenuSel = 0;
		}
		return true;
	}

	/**
	 * Back-button handling shared by game-over and congratulation screens; the button is centred
	 * half its size in from the bottom-right corner.
	 */
	boolean HandleGameOverOrcongr8s(int event, int x, int y) {
		if (event == 0) {
			mGR.mMenuSel = 0;
			if (CircRectsCollison(mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2,
					mGR.mTex_Back[0].getWidth() / 2, mGR.mTex_Back[0]
							.getHeight() / 2, x, y, 5))
				mGR.mMenuSel = 1;
		}
		if (event == 2) {
			if (CircRectsCollison(mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2,
					mGR.mTex_Back[0].getWidth() / 2, mGR.mTex_Back[0]
							.getHeight() / 2, x, y, 5)) {
				mGR.GameScreen = main.GameMenu;
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	/**
	 * Pause-menu input. The rows sit at `yy` plus 4, 5 and 6 ring heights minus 10, the same rows
	 * `DrawPause` uses. The rows are continue, sound toggle and return to menu.
	 */
	boolean HandlePause(int event, int x, int y) {
		int xx = mGR.TX / 2;
		int yy = mGR.TY / 2 - mGR.mTex_PopUp.getHeight() / 2;
		if (event == 0) {
			mGR.mMenuSel = 0;
			if (CircRectsCollison(xx,
					yy + 4 * mGR.mTex_Ring1.getHeight() - 10, mGR.mTex_Ring3
							.getWidth() / 2,
					mGR.mTex_Ring3.getHeight() / 2, x, y, 5))
				mGR.mMenuSel = 1;
			if (CircRectsCollison(xx,
					yy + 5 * mGR.mTex_Ring1.getHeight() - 10, mGR.mTex_Ring4
							.getWidth() / 2,
					mGR.mTex_Ring4.getHeight() / 2, x, y, 5))
				mGR.mMenuSel = 2;
			if (CircRectsCollison(xx,
					yy + 6 * mGR.mTex_Ring1.getHeight() - 10, mGR.mTex_Ring5
							.getWidth() / 2,
					mGR.mTex_Ring5.getHeight() / 2, x, y, 5))
				mGR.mMenuSel = 3;
		}
		if (event == 2) {
			if (CircRectsCollison(xx,
					yy + 4 * mGR.mTex_Ring1.getHeight() - 10, mGR.mTex_Ring3
							.getWidth() / 2,
					mGR.mTex_Ring3.getHeight() / 2, x, y, 5)) {
				mGR.GameScreen = main.GamePlay;
			}
			if (CircRectsCollison(xx,
					yy + 5 * mGR.mTex_Ring1.getHeight() - 10, mGR.mTex_Ring4
							.getWidth() / 2,
					mGR.mTex_Ring4.getHeight() / 2, x, y, 5)) {
				// Toggles sound only on release, so holding over the row just highlights it.
				mGR.soundOn = !mGR.soundOn;
			}
			if (CircRectsCollison(xx,
					yy + 6 * mGR.mTex_Ring1.getHeight() - 10, mGR.mTex_Ring5
							.getWidth() / 2,
					mGR.mTex_Ring5.getHeight() / 2, x, y, 5)) {
				mGR.GameScreen = main.GameMenu;
			}
			mGR.mMenuSel = 0;

		}

		return true;
	}

	boolean HandleOption(int event, int x, int y) {

		return true;
	}

	boolean HandleHelp(int event, int x, int y) {

		return true;
	}

	/**
	 * About-screen input, identical in layout to the game-over back button.
	 */
	boolean HandleAboutus(int event, int x, int y) {
		if (event == 0) {
			mGR.mMenuSel = 0;
			if (CircRectsCollison(mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2,
					mGR.mTex_Back[0].getWidth() / 2, mGR.mTex_Back[0]
							.getHeight() / 2, x, y, 5))
				mGR.mMenuSel = 1;
		}
		if (event == 2) {
			if (CircRectsCollison(mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2,
					mGR.mTex_Back[0].getWidth() / 2, mGR.mTex_Back[0]
							.getHeight() / 2, x, y, 5)) {
				mGR.GameScreen = main.GameMenu;
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	/**
	 * Per-frame play rules, run at the start of `DrawGamePlay`. A win needs every item in column
	 * 3, counted by the previous frame's drawing. A best score is stored only when it is lower
	 * than the saved one, or when the saved one is 0, meaning unset.
	 */
	void gameLogic() {
		Count++;
		isUp = false;

		if (mGR.total_plate_pol3 == mGR.total_img) {
			// Level 4 is treated as the final level: it goes to the congratulation screen instead
			// of the win screen.
			if (mGR.mLevel != 4) {
				if (mGR.total_moves < mGR.mHScore[mGR.mLevel] || mGR.mHScore[mGR.mLevel] == 0) {
					mGR.mHScore[mGR.mLevel] = mGR.total_moves;
					mGR.mDb.Update_Score(mGR.total_moves, mGR.mLevel);
				}
				// Seeds the falling stars for the win screen: random x, y of -10, x velocity
				// -9..9, y velocity 0..19.
				for (int i = 0; i < mGR.mStarAni.length; i++)
					mGR.mStarAni[i].set(mRand.nextInt() % mGR.TX, -10f, mRand
							.nextInt() % 10, Math.abs(mRand.nextInt()) % 20,
							mRand.nextInt() % mGR.mTexParticle.length);
				mGR.GameScreen = main.GameWin;
				mGR.SoundPlay(2);
			} else {
				System.out.println("Game Cong8s");
				mGR.GameScreen = main.GameCongr8s;
				mGR.SoundPlay(2);
				if (mGR.total_moves < mGR.mHScore[mGR.mLevel] || mGR.mHScore[mGR.mLevel] == 0) {
					mGR.mHScore[mGR.mLevel] = mGR.total_moves;
					mGR.mDb.Update_Score(mGR.total_moves, mGR.mLevel);
				}
			}

		} else {
			// Clears the count so the coming draw can recount column 3 from zero.
			mGR.total_plate_pol3 = 0;
		}

		// Checked after the win test, so exceeding the move limit overrides a win in the same
		// frame.
		if (mGR.max_moves < mGR.total_moves) {
			mGR.GameScreen = main.GameOver;
		}
	}

	/**
	 * Draws and advances the first 30 stars, cycling through the star textures; `mStarAni` must
	 * hold at least 30 entries.
	 */
	void DrawAnimation(Graphics g) {

		for (int i = 0; i < 30; i++) {

			g.drawImage(
					mGR.mTex_StarAni[i % (mGR.mTex_StarAni.length)],
					(int) mGR.mStarAni[i].x,(int)mGR.mStarAni[i].y,
					Graphics.HCENTER | Graphics.VCENTER);

			mGR.mStarAni[i].Update();
		}

	}

	void DrawGamePlay(Graphics g) {

		gameLogic();

		// Background cycles with the level via modulo over the background textures.
		g.drawImage(mGR.mTex_Bg[mGR.mLevel % mGR.mTex_Bg.length], 0, 0,
				0);

		// The three column bases are centred at TX/2 minus, at and plus one base width, 25 pixels
		// below mid-screen.
		g.drawImage(mGR.mTex_bpol0, mGR.TX / 2 - mGR.mTex_bpol0.getWidth(),
				mGR.TY / 2 + 25, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_bpol1, mGR.TX / 2, mGR.TY / 2 + 25,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_bpol2, mGR.TX / 2 + mGR.mTex_bpol0.getWidth(),
				mGR.TY / 2 + 25, Graphics.HCENTER | Graphics.VCENTER);

		g.drawImage(mGR.mTexMove, 2, 2, 0);
		mGR.Draw_number(g, mGR.total_moves, mGR.mTexMove.getWidth() + 5, 3);

		g.drawImage(mGR.mTexMaxMove, 2, 2 * mGR.mTexMaxMove.getHeight() - 2,
				0);

		mGR.Draw_number(g, mGR.max_moves,
				mGR.mTexMaxMove.getWidth() + 5, 2 * mGR.mTexMaxMove.getHeight()
						- 2);

		g.drawImage(mGR.mTexLevel, mGR.TX - mGR.mTexLevel.getWidth() - 30, 2,
				0);
		mGR.Draw_number(g, mGR.mLevel + 1, mGR.TX - mGR.mTexLevel.getWidth()
				/ 2, 3);
		if (Count % 4 == 0)
			cnt++;

		// Bounces the arrow. While `flag` is false, `y` is +5 and `arrowcnt` climbs to 10. Then
		// `flag` flips, `y` is -5 and `arrowcnt` falls back to 0. This gives about ten frames at
		// each offset.
		if (arrowcnt >= 0 && (flag == false)) {
			y = 5;
			arrowcnt++;
			if (arrowcnt >= 10) {
				flag = true;
			}
		}
		if ((arrowcnt) < 12 && (flag == true)) {
			arrowcnt--;
			y = -5;
			if (arrowcnt <= 0) {
				flag = false;
			}
		}

		for (int i = 0; i < mGR.total_img; i++) {

			// The arrow turns to the down version when the last drag y equals any stored slot y in
			// any column.
			if ((mGR.current_y == mGR.posy[i])
					|| (mGR.current_y == mGR.posy1[i])
					|| (mGR.current_y == mGR.posy2[i])) {
				isUp = true;

			}

			if (mGR.temp_img_no1[i] != -1) {

				g.drawImage(mGR.mTex_Tower[mGR.temp_img_no1[i]],
						mGR.posx[mGR.temp_img_no1[i]], mGR.posy[i],
						Graphics.HCENTER | Graphics.VCENTER);

			}

			if (mGR.temp_img_no2[i] != -1) {
				g.drawImage(mGR.mTex_Tower[mGR.temp_img_no2[i]],
						mGR.posx1[mGR.temp_img_no2[i]], mGR.posy1[i],
						Graphics.HCENTER | Graphics.VCENTER);

			}
			if (mGR.temp_img_no3[i] != -1) {
				// Counts occupied column-3 slots while drawing; `gameLogic` reads this total next
				// frame.
				mGR.total_plate_pol3++;
				g.drawImage(mGR.mTex_Tower[mGR.temp_img_no3[i]],
						mGR.posx2[mGR.temp_img_no3[i]], mGR.posy2[i],
						Graphics.HCENTER | Graphics.VCENTER);

			}
		}
		// The arrow is drawn over column `move_arr`, which is 1-based: `_area[move_arr - 1]` plus
		// half a tower width plus 2.
		if (isUp == false)
			g.drawImage(
					mGR.mTexUpArrow[cnt % mGR.mTexUpArrow.length],
					mGR._area[mGR.move_arr - 1] + mGR.mTex_Tower[0].getWidth()
							/ 2 + 2,
					mGR.TY / 2 - mGR.mTex_bpol0.getHeight() / 2 + 13 + y,
					Graphics.HCENTER | Graphics.VCENTER);
		else
			g.drawImage(
					mGR.mTexDownArrow[cnt % mGR.mTexDownArrow.length],
					mGR._area[mGR.move_arr - 1] + mGR.mTex_Tower[0].getWidth()
							/ 2 + 2,
					mGR.TY / 2 - mGR.mTex_bpol0.getHeight() / 2 + 13 + y,
					Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_Pause[0], 0, mGR.TY - mGR.mTex_Pause[0].getHeight(),
				0);

		// Refresh normally shows frame 1 and frame 0 when highlighted, while pause shows frame 0
		// normally and frame 1 when highlighted.
		g.drawImage(mGR.mTexRefresh[1],
				mGR.TX - mGR.mTexRefresh[0].getWidth(), mGR.TY
						- mGR.mTexRefresh[0].getHeight(), 0);
		switch (mGR.mMenuSel) {
		case 1:
			g.drawImage(mGR.mTexRefresh[0],
					mGR.TX - mGR.mTexRefresh[1].getWidth(), mGR.TY
							- mGR.mTexRefresh[1].getHeight(), 0);
			break;

		case 2:
			g.drawImage(mGR.mTex_Pause[1], 0, mGR.TY
					- mGR.mTex_Pause[0].getHeight(), 0);
			break;

		}
		// No star animation is drawn before the first move.
		if (mGR.total_moves != 0)
			DrawAnimation(g);

	}

	/**
	 * Draws the win panel, move count, Next and Retry buttons, animating the highlighted button
	 * and the falling stars.
	 */
	public void DrawGameWin(Graphics g) {
		Count++;
		g.drawImage(mGR.mTexMenuBg, 0, 0, 0);

		g.drawImage(mGR.mTexLevelWin, mGR.TX / 2, mGR.TY / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTexMove, mGR.TX / 2 - mGR.mTexMove.getWidth() / 2
				+ 25,
				mGR.TY / 2 - mGR.mTexLevelWin.getHeight() / 2 + 10,
				Graphics.HCENTER | Graphics.VCENTER);

	
		g.drawImage(mGR.mTex_Next[0], mGR.TX / 2 + 2, (mGR.TY + mGR.mTexLevelWin
				.getHeight()) / 2 - mGR.mTex_Next[0].getHeight() - 5,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTexRetry[0], mGR.TX / 2 + 2, (mGR.TY + mGR.mTexLevelWin
				.getHeight()) / 2 - 3 * mGR.mTex_Next[0].getHeight() - 12,
				Graphics.HCENTER | Graphics.VCENTER);

		String str=new StringBuffer().append(mGR.total_moves).toString();
		
		// Centres the move count from its digit count. For example, 3 digits with a font width of
		// 10 and TX = 240 gives x = (240 + 30) / 2 + 20 = 155.
		int dx=str.length()*mGR.mTex_Font[0].getWidth();
		mGR.Draw_number(g, mGR.total_moves, (mGR.TX+dx)/ 2 + 20, mGR.TY / 2
				- mGR.mTexLevelWin.getHeight() / 2 + 4);

		if (Count % 8 == 0)
			cnt++;
		switch (mGR.mMenuSel) {

		case 1:
			g.drawImage(mGR.mTex_Next[cnt % mGR.mTex_Next.length], mGR.TX / 2
					+ 2, (mGR.TY + mGR.mTexLevelWin.getHeight()) / 2
					- mGR.mTex_Next[0].getHeight() - 5, Graphics.HCENTER
					| Graphics.VCENTER);
			break;

		case 2:
			// `mTexRetry` is indexed with `mTex_Next`'s length, so both need the same number of
			// frames.
			g.drawImage(mGR.mTexRetry[cnt % mGR.mTex_Next.length], mGR.TX / 2 + 2,
					(mGR.TY + mGR.mTexLevelWin.getHeight()) / 2 - 3
							* mGR.mTex_Next[0].getHeight() - 12,
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		}

		for (int i = 0; i < mGR.mStarAni.length; i++) {

			g.drawImage(mGR.mTexParticle[i % mGR.mTexParticle.length],
					(int) mGR.mStarAni[i].x,(int)mGR.mStarAni[i].y,
					Graphics.HCENTER | Graphics.VCENTER);

			mGR.mStarAni[i].Update2();
		}
	}

	/**
	 * Draws the main menu. Six rows sit at `y` plus k ring heights minus 10, for k from 1 to 6.
	 * Each row gets a ring and a label. The label of `mMenuSel` (1..6) cycles its frames every 8
	 * ticks.
	 */
	public void DrawMenu(Graphics g) {

		Count++;
		int x = mGR.TX / 2;
		int y = mGR.TY / 2 - mGR.mTex_PopUp.getHeight() / 2;
		g.drawImage(mGR.mTexMenuBg, 0, 0, 0);

		g.drawImage(mGR.mTex_PopUp, mGR.TX / 2, mGR.TY / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_Line, mGR.TX / 2, mGR.TY / 2, Graphics.HCENTER
				| Graphics.VCENTER);

		
		g.drawImage(mGR.mTex_Ring1, x,
				y + mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
						| Graphics.VCENTER);
		g.drawImage(mGR.mTex_Ring2, x, y + 2
				* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_Ring3, x, y + 3
				* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(mGR.mTex_Ring4, x, y + 4
				* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(mGR.mTex_Ring5, x, y + 5
				* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(mGR.mTex_Ring6, x, y + 6
				* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
				| Graphics.VCENTER);
		if (Count % 8 == 0)
			cnt++;

		g.drawImage(mGR.mTexStart[0], x, y + mGR.mTex_Ring1.getHeight()
				- 10, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_Help[0], x, y + 2 * mGR.mTex_Ring1.getHeight()
				- 10, Graphics.HCENTER | Graphics.VCENTER);

		g.drawImage(mGR.mTex_Abtus[0], x, y + 3
				* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(mGR.mTexHighScore[0], x, y + 4
				* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
				| Graphics.VCENTER);
		// Row 5 shows the sound-on or sound-off label according to the current setting.
		if (mGR.soundOn)
			g.drawImage(mGR.mTexSoundon[0], x, y + 5
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
					| Graphics.VCENTER);
		else
			g.drawImage(mGR.mTex_soundoff[0], x, y + 5
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
					| Graphics.VCENTER);
		g.drawImage(mGR.mTexExit[0], x, y + 6
				* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
				| Graphics.VCENTER);

		switch (mGR.mMenuSel) {

		case 1:
			g.drawImage(mGR.mTexStart[cnt % mGR.mTexStart.length], x, y
					+ mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
					| Graphics.VCENTER);
			break;
		case 2:
			// Every highlighted label uses `mTexStart.length` for its frame modulo, so all label
			// arrays need at least that many frames.
			g.drawImage(mGR.mTex_Help[cnt % mGR.mTexStart.length], x, y
					+ 2
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER |
					  Graphics.VCENTER);
			break;
		case 3:
			g.drawImage(mGR.mTex_Abtus[cnt % mGR.mTexStart.length], x, y
					+ 3
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER |
					  Graphics.VCENTER);
			break;
		case 4:
			g.drawImage(mGR.mTexHighScore[cnt % mGR.mTexStart.length], x, y
					+ 4
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER |
					Graphics.VCENTER);
			break;
		case 5:
			if (mGR.soundOn)
				g.drawImage(mGR.mTexSoundon[cnt % mGR.mTexStart.length], x, y
						+ 5
						* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER |
						  Graphics.VCENTER);
			else
				g.drawImage(mGR.mTex_soundoff[cnt % mGR.mTexStart.length], x,
						y + 5 * mGR.mTex_Ring1.getHeight() - 10,
						Graphics.HCENTER | Graphics.VCENTER);
			break;
		case 6:
			g.drawImage(mGR.mTexExit[cnt % mGR.mTexStart.length], x, y
					+ 6
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER |
					  Graphics.VCENTER);
			break;

		}
	}

	/**
	 * Draws the pause menu using menu rows 4 to 6, so it lines up with `HandlePause`.
	 */
	public void DrawPause(Graphics g) {
		Count++;
		int x = mGR.TX / 2;
		int y = mGR.TY / 2 - mGR.mTex_PopUp.getHeight() / 2;
		g.drawImage(mGR.mTexMenuBg, 0, 0, 0);

		g.drawImage(mGR.mTex_PopUp, mGR.TX / 2, mGR.TY / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_Line, mGR.TX / 2, mGR.TY / 2, Graphics.HCENTER
				| Graphics.VCENTER);

		g.drawImage(mGR.mTex_Ring3, x, y + 4 * mGR.mTex_Ring1.getHeight()
				- 10, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_Ring4, x, y + 5 * mGR.mTex_Ring1.getHeight()
				- 10, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTex_Ring5, x, y + 6 * mGR.mTex_Ring1.getHeight()
				- 10, Graphics.HCENTER | Graphics.VCENTER);

		g.drawImage(mGR.mTexContinue[0], x, y + 4 * mGR.mTex_Ring1.getHeight()
				- 10, Graphics.HCENTER | Graphics.VCENTER);
		if (mGR.soundOn)
			g.drawImage(mGR.mTexSoundon[0], x, y + 5 * mGR.mTex_Ring1.getHeight()
					- 10, Graphics.HCENTER | Graphics.VCENTER);
		else
			g.drawImage(mGR.mTex_soundoff[0], x, y + 5 * mGR.mTex_Ring1.getHeight()
					- 10, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(mGR.mTexMenu[0], x, y + 6 * mGR.mTex_Ring1.getHeight()
				- 10, Graphics.HCENTER | Graphics.VCENTER);

		if (Count % 8 == 0)
			cnt++;

		switch (mGR.mMenuSel) {

		case 1:
			g.drawImage(mGR.mTexContinue[cnt % mGR.mTexContinue.length], x, y
					+ 4 * mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
					| Graphics.VCENTER);
			break;
		case 2:
			if (mGR.soundOn)
				g.drawImage(mGR.mTexSoundon[cnt % mGR.mTexContinue.length],
						x, y + 5 * mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
								| Graphics.VCENTER);
			else
				g
						.drawImage(
								mGR.mTex_soundoff[cnt % mGR.mTexContinue.length],
								x, y + 5 * mGR.mTex_Ring1.getHeight() - 10,
								Graphics.HCENTER | Graphics.VCENTER);
			break;
		case 3:
			g.drawImage(mGR.mTexMenu[cnt % mGR.mTexContinue.length], x, y
					+ 6 * mGR.mTex_Ring1.getHeight() - 10, Graphics.HCENTER
					| Graphics.VCENTER);
			break;

		}
	}

	/**
	 * Draws the high-score table, one row per level. Each score is re-read from `mDb` every frame
	 * and cached into `mHScore`.
	 */
	public void DrawHighScore(Graphics g) {

		g.drawImage(mGR.mTexMenuBg, 0, 0, 0);

		g.drawImage(mGR.mTex_Back[0], mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
				mGR.TY - mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
						| Graphics.VCENTER);
		if (mGR.mMenuSel == 1)
			g.drawImage(mGR.mTex_Back[1],
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2, mGR.TY
							- mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
							| Graphics.VCENTER);

		g.drawImage(mGR.mTexLevel, mGR.TX / 2 - mGR.mTexLevel.getWidth(), mGR.TY
				/ 4 - mGR.mTexLevel.getHeight(), Graphics.HCENTER
				| Graphics.VCENTER);

		g.drawImage(mGR.mTexBestMove, mGR.TX / 2 + mGR.mTexLevel.getWidth(),
				mGR.TY / 4 - mGR.mTexLevel.getHeight(), Graphics.HCENTER
						| Graphics.VCENTER);

		for (int i = 0; i < mGR.mHScore.length; i++) {

			// Row y is 90 plus 2 label heights per level. For example, with a height of 15, level
			// index 2 sits at 90 + 60 = 150.
			mGR.Draw_number(g, i + 1, mGR.TX / 2 - mGR.mTexLevel.getWidth(), 90 + i
					* 2 * mGR.mTexLevel.getHeight());

			mGR.mHScore[i] = mGR.mDb.Read_Score(i);
			mGR.Draw_number(g, mGR.mHScore[i], mGR.TX / 2 + mGR.mTexLevel.getWidth(),
					90 + i * 2 * mGR.mTexLevel.getHeight());

		}

	}

	public void DrawHelp(Graphics g) {
		g.drawImage(mGR.mTexMenuBg, 0, 0, 0);

		g.drawImage(mGR.mTexHelpBg, mGR.TX / 2, mGR.TY / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		// The back button is drawn only when the current screen is the help screen.
		if (mGR.GameScreen == main.GameHelp) {
			g.drawImage(mGR.mTex_Back[0], mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
							| Graphics.VCENTER);
			if (mGR.mMenuSel == 1)
				g.drawImage(mGR.mTex_Back[1], mGR.TX - mGR.mTex_Back[0].getWidth()
						/ 2, mGR.TY - mGR.mTex_Back[0].getHeight() / 2,
						Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public void DrawAbt(Graphics g) {
		g.drawImage(mGR.mTexMenuBg, 0, 0, 0);

		g.drawImage(mGR.mTexAbtBg, mGR.TX / 2, mGR.TY / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(mGR.mTex_Back[0], mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
				mGR.TY - mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
						| Graphics.VCENTER);
		if (mGR.mMenuSel == 1)
			g.drawImage(mGR.mTex_Back[1],
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2, mGR.TY
							- mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
							| Graphics.VCENTER);

	}

	/**
	 * Draws the final congratulation screen with continuously respawning stars.
	 */
	public void DrawCongratulation(Graphics g) {

		g.drawImage(mGR.mTexMenuBg, 0, 0, 0);

		g.drawImage(mGR.mTex_Congr8s, mGR.TX / 2, mGR.TY / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(mGR.mTex_Back[0], mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
				mGR.TY - mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
						| Graphics.VCENTER);
		if (mGR.mMenuSel == 1)
			g.drawImage(mGR.mTex_Back[1],
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2, mGR.TY
							- mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
							| Graphics.VCENTER);

		boolean send1 = false;
		if (mRand.nextInt() % 1 == 1)
			send1 = true;
		else
			send1 = false;
		boolean send2 = false;
		if (mRand.nextInt() % 1 == 1)
			send2 = true;
		else
			send2 = false;

		// Picks a random on-screen point in 0..TX-1 by 0..TY-1. Only stars that have left the
		// screen respawn there.
		StarReset2(Math.abs(mRand.nextInt() % mGR.TX),
				Math.abs(mRand.nextInt() % mGR.TY));
		for (int i = 0; i < mGR.mStarAni.length; i++) {

			g.drawImage(mGR.mTexParticle[i % mGR.mTexParticle.length],
					(int) mGR.mStarAni[i].x,(int) mGR.mStarAni[i].y,
					Graphics.HCENTER | Graphics.VCENTER);

			mGR.mStarAni[i].Update2();
		}

	}

	public void DrawGameOver(Graphics g) {
		g.drawImage(mGR.mTexMenuBg, 0, 0, 0);
		g.drawImage(mGR.mTex_GameOver, mGR.TX / 2, mGR.TY / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(mGR.mTexMove, mGR.TX / 2, mGR.TY / 2
				+ mGR.mTex_GameOver.getHeight() / 2 - 2
				* mGR.mTexMove.getHeight() - 30, Graphics.HCENTER
				| Graphics.VCENTER);

		String str=new StringBuffer().append(mGR.total_moves).toString();
		
		// Integer division halves the digit count before scaling. For example, 3 digits with a
		// font width of 10 gives dx = 10, so the number starts at TX/2 - 15.
		int dx=str.length()/2*mGR.mTex_Font[0].getWidth();
		mGR.Draw_number(g, mGR.total_moves, mGR.TX/ 2-dx-5, mGR.TY / 2
				+ mGR.mTex_GameOver.getHeight() / 2 - 25);

		g.drawImage(mGR.mTex_Back[0], mGR.TX - mGR.mTex_Back[0].getWidth() / 2,
				mGR.TY - mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
						| Graphics.VCENTER);
		if (mGR.mMenuSel == 1)
			g.drawImage(mGR.mTex_Back[1],
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2, mGR.TY
							- mGR.mTex_Back[0].getHeight() / 2, Graphics.HCENTER
							| Graphics.VCENTER);

	}

	/**
	 * Tests a circle against a rectangle given by its corner and full size, using a box test
	 * padded by the radius. For example, rect (0,0,20,10) and circle (25,5) with radius 6: |25-10|
	 * = 15 ≤ 16 and |5-5| = 0 ≤ 11, so true.
	 */
	boolean intersectCircleRect(int centerX, int centerY, int radius, int RectX,
			int RectY, int RectDX, int RectDY) {

		if ((abs(centerX - (RectX + RectDX / 2)) <= RectDX / 2 + radius)
				&& (abs(centerY - (RectY + RectDY / 2)) <= RectDY / 2 + radius)) {

			return true;
		}

		return false;
	}

	int abs(int x) {
		return x > 0 ? x : (-x);
	}

	/**
	 * Circle overlap using the integer square root below; touching circles (distance equal to r1 +
	 * r2) do not count.
	 */
	boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2) {

		int d = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

		if (d < (r1 + r2))

			return true;
		return false;
	}

	/**
	 * Scales the low 16 bits of a random int to 0..499. For example, 0xFFFF × 500 >> 16 = 499.
	 */
	int get_rand() {

		Random r = new Random();
		return ((r.nextInt() & 0xFFFF) * (500)) >> 16;
	}

	float randfloat() {

		Random r = new Random();
		return r.nextFloat();
	}

	/**
	 * `nextInt() % 2` is -1, 0 or 1, so the absolute value gives an even true/false split.
	 */
	public boolean randomBoolean() {
		Random rand = new Random();
		int r = Math.abs(rand.nextInt() % 2);
		if (r >= 1)
			return true;
		else
			return false;
	}

	/**
	 * Integer floor square root by linear search from 2; inputs below 3, including 0 and
	 * negatives, give 1. For example, 10: 9 < 10, then 16 > 10, so it returns 3.
	 */
	int sqrt(int x) {
		if (x < 3)
			return 1;
		int i;
		for (i = 2; i <= x / 2 + 1; i++) {

			if (x == i * i) {

				return i;
			} else if (x < (i * i)) {
				return (i - 1);
			}
		}
		return x;
	}

	/**
	 * Button hit test: (CRX, CRY) is the centre and CRDX, CRDY are half-sizes, widened by the
	 * touch radius. For example, a back button at TX - w/2 with half-width w/2 accepts x from TX -
	 * w - 5 to TX + 5.
	 */
	boolean CircRectsCollison(float CRX, float CRY, float CRDX, float CRDY,
			float centerX, float centerY, float radius) {
		if ((Math.abs(centerX - CRX) <= (CRDX + radius))
				&& (Math.abs(centerY - CRY) <= (CRDY + radius))) {

			return true;
		}

		return false;
	}

	/**
	 * Converts a screen x to a fraction of the width; for example, 120 on a 240-wide screen gives
	 * 0.5.
	 */
	float screen2worldX(float a) {
		return (a / mGR.TX);
	}

	float screen2worldY(float a) {
		return (a / mGR.TY);
	}

	/**
	 * Shared generator for star effects; the other random helpers create a new `Random` per call.
	 */
	Random mRand;

	/**
	 * Returns a value from s up to e. A random 0..499 is reduced modulo the current millisecond
	 * count mod 100, then modulo the span. For example, s = 10, e = 20, random 437 and time 57:
	 * 437 % 57 = 38, 38 % 10 = 8, giving 18.
	 */
	public float sr(float s, float e) {

		long time = System.currentTimeMillis();

		time = time % 100;
		time = time % 1000;

		if (time <= 0) {

			time = System.currentTimeMillis();
		}
		float n = time * randfloat();
		n = get_rand() % time;
		e = e - s;
		e = n % e;

		time = time / 10;

		return e + s;

	}

	/**
	 * Inclusive range min..max; `nextInt(int)` throws `IllegalArgumentException` when max < min.
	 */
	int getRandRange(int min, int max) {

		Random r = new Random();

		return r.nextInt((max - min) + 1) + min;

	}

	/**
	 * Bursts the first 30 stars from (x, y). Each star gets velocity components between -4 and 4
	 * and a random star texture.
	 */
	public void StarReset1(int x, int y) {

		int vx = 0;
		int vy = 0;

		for (int i = 0; i < 30; i++) {
			boolean istrue = randomBoolean();
			if (istrue) {
				vx = mRand.nextInt() % 5;
				vy = mRand.nextInt() % 5;
			} else {
				vx = -mRand.nextInt() % 5;
				vy = -mRand.nextInt() % 5;
			}
			mGR.mStarAni[i].set(x, y, vx, vy, mRand.nextInt()
					% mGR.mTex_StarAni.length);
		}
	}

	/**
	 * Respawns only the stars outside the screen at (x, y). Each gets an x velocity of -9..9 and a
	 * y velocity of -10..-1, so it moves upward first.
	 */
	void StarReset2(float x, float y) {

		for (int i = 0; i < mGR.mStarAni.length; i++) {

			if (mGR.mStarAni[i].x > mGR.TX || mGR.mStarAni[i].x < 0
					|| mGR.mStarAni[i].y > mGR.TY || mGR.mStarAni[i].y < 0)
				mGR.mStarAni[i].set(x, y, mRand.nextInt() % 10, Math.abs(mRand
						.nextInt()) % 10 - 10, mRand.nextInt()
						% mGR.mTexParticle.length);
		}

	}

}
