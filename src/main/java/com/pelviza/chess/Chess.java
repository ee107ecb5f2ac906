/*
 * Runs a single-player chess game against the computer on libGDX. create sets up screen metrics,
 * assets and preferences, render ticks the timers each frame, and InitScreen rebuilds the scene2d
 * stage for whatever the status string holds. The board is an int array of 64 cells indexed y*8+x
 * from the top row, holding 0 or a piece type whose tens digit (1 or 2) is the piece's side and
 * whose ones digit is its kind; GameObject lists mirror it for drawing and clicks. A human move
 * goes from the click listeners through FindMove to MakeMove, which snapshots the board for Undo,
 * applies the move and hands over to MovePC, which refreshes the computer's candidate lists with
 * CheckMove and replays its pick through the same path. Nearly all methods pass data through
 * shared fields such as obj, obj2, count, found and free, so the order of calls matters.
 */
package com.pelviza.chess;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Serves both as the libGDX application listener, driving create, render and dispose, and as the
 * raw input processor that passes touch events on to the stage.
 */
public class Chess implements ApplicationListener, InputProcessor {

	/**
	 * Platform bridge for banner and interstitial ads; every call on it is wrapped in a check of
	 * android.
	 */
	private IActivityRequestHandler myRequestHandler;

	/**
	 * Screen size in pixels, read once in create and used for all layout.
	 */
	int W, H;
	SpriteBatch batch;
	Texture imgBGGame, imgBGMenu, imgBGOptions, imgButtonBG, imgButtonMenu,
			imgButtonMusic, imgButtonPause, imgButtonRestart, imgButtonSound,
			imgChess, imgField, imgTitle, imgSplash;
	BitmapFont font, fontSmall, fontBig;
	Image img, btn, btnPause, btnMusic, btnSound, btnMenu, imgResult;
	Label lbl, lblFPS, lblScore, lblTime;
	TextureRegion rect, rect2;
	Sound SoundMenuEnter, SoundMenuSelect, SoundPut, SoundSplash;

	Music music;

	ParticleEffect parEffect, parEffect2;
	ParticleEmitter parEmitter;

	/**
	 * select is true while the human has a piece chosen in objMove; found, found2 and stop are
	 * scratch flags shared by MakeMove, CanLost and CanHit.
	 */
	boolean select = false, found = false, found2 = false, stop = false,
			best, mouseDown;
	/**
	 * fw and fh are the board's 8 columns and 8 rows. xp and yp are overwritten by CanLost and
	 * CanHit, and count is reused as a counter by CheckMove, FindMove11 to 14, FindBestMove and
	 * the estimate code, so its value only holds until the next of these calls.
	 */
	int fw = 8, fh = 8, xp, yp, xPos, yPos, dx, dy, countMove, cell, cell2,
			cell3, dist, temp, count, count2, xStart, yStart;
	/**
	 * cellRemove is the cell of the piece a pending capture will take; FindMove sets it together
	 * with remove, and Move uses it.
	 */
	int cellEnd, cellNear, cellRemove, distX, distY;

	/**
	 * free carries the blocked-or-not state from one cell to the next along a ray: each direction
	 * scan resets it to true, and CheckLine or CheckLineMove set it false at the first occupied
	 * cell. remove marks a pending capture; hit is FindMove's per-call capture test.
	 */
	boolean free = false, remove = false, hit = false;

	String[] masLetter;

	/**
	 * One GameObject per square, added in row-major order, so masField.get(cell) is the square
	 * with that cell number.
	 */
	Array<GameObject> masField = new Array<GameObject>();
	Array<GameObject> masParticles = new Array<GameObject>();
	Array<GameObject> masScores = new Array<GameObject>();
	Array<GameObject> masTextScore = new Array<GameObject>();
	Array<GameObject> masCell = new Array<GameObject>();
	Array<GameObject> masCell2 = new Array<GameObject>();
	/**
	 * masChess holds the live pieces; AddChessTile and CorrectField keep each piece's id and name
	 * suffix equal to its index, which GetItemID and RemoveTile depend on. masChess2 is the
	 * estimate code's working list.
	 */
	Array<GameObject> masChess = new Array<GameObject>();
	Array<GameObject> masChess2 = new Array<GameObject>();
	Array<GameObject> masEst = new Array<GameObject>();
	Array<GameObject> masHit = new Array<GameObject>();
	Array<GameObject> masLost = new Array<GameObject>();
	/**
	 * masMove holds the pieces of one side that have at least one candidate cell, refilled by
	 * CheckWay and the estimate runs; masMove2 plays the same part for the reply search.
	 */
	Array<GameObject> masMove = new Array<GameObject>();
	Array<GameObject> masMove2 = new Array<GameObject>();
	/**
	 * masBest holds movable pieces with a capture available and masBest2 those with a pawn double
	 * step, both filled by FindBestMove.
	 */
	Array<GameObject> masBest = new Array<GameObject>();
	Array<GameObject> masBest2 = new Array<GameObject>();
	/**
	 * Destination squares MovePC chooses among, at most one per direction.
	 */
	Array<GameObject> masRand = new Array<GameObject>();
	Array<String> masHelp = new Array<String>();
	Array<String> masMenu = new Array<String>();
	Array<Integer> masLine = new Array<Integer>();
	Array<Integer> masLine2 = new Array<Integer>();

	/**
	 * Stage layers: grpField holds the board and pieces, grpGame the labels and buttons, grpSplash
	 * the result panel; InitScreen adds them in that order, so later layers draw and take touches
	 * on top.
	 */
	Group grpField, grpGame, grpSplash, grp;

	/**
	 * GameTime is the hh:mm:ss clock text built by CountTime and shown on the label and the result
	 * panel.
	 */
	String GameTime, GameTimeHour, GameTimeMin, GameTimeSec, str, Lang,
			StringEnterName;

	/**
	 * splash blocks most button clicks while the result panel shows; paused stops the clock;
	 * timerLoad and timerEnd arm the load and end-of-game delays.
	 */
	boolean splash, paused, timerLoad, timerEnd;

	/**
	 * WC and HC are the 800 by 480 design size that ss scales from; LS is the shorter screen side.
	 */
	int WC = 800, HC = 480, LS;

	int menuHeight, menuWidth, menuSpace, menuNum, menuNumPre, menuItems,
			c, countAngle, countChess, countChessLeft, countPower,
			countSlide, countGoals, countCollect, countTextResult,
			countItems, countChessPerLevel, x, y, id, k, n, num;

	int countCell, countCells, countChessNear, countPerTime, countSplash,
			mode, typeResult, xGun, xGunPre;

	int numCells = 0;

	GL20 gl;

	OrthographicCamera cam;

	GameObject obj, obj2, obj3, objParticle, objTile, objTextScore,
			objEst, objMenuItem, objMove;
	GameObject objField = new GameObject(), objItem = new GameObject();

	Actor actBGStats, actor;

	Input input;
	InputProcessor inputProc;
	Input.TextInputListener textListener;

	float curFrame, curFrameTime, dt, frameLoad, frameEnd;

	FPSLogger fps = new FPSLogger();

	Stage stage;

	int type, BLevelWidth, BLevelHeight, maxBonus = 4, bGameWidth, bGameHeight,
			buttonWidth;
	int menuX, menuY, menuStartX, menuStartY, levelStartX, levelStartY;
	int levelSpaceX, levelSpaceY, buttonHeight;

	int colsLevels = 10, rowsLevels = 5, levelNum, levelNumPre, levelSaved,
			levelX, levelY, level, lives = 3;

	int sx = 0, sy = 0, score, scoreHigh, scoreRemove;

	int shift, shiftCount = 3;

	/**
	 * Size of one board cell in pixels, set in create.
	 */
	float cs;

	int shiftTime;

	String StringHelp, StringCredits, StringScores, StringClose, StringTime,
			StringPlay, StringPlayer, StringLives, StringLevel, StringLevels,
			StringScore, StringOptions, StringMenu, StringNext, StringExit,
			StringAuthor, gameResult, message, status;

	Preferences prefs;

	/**
	 * Scale from the design size to the screen, applied to fonts, margins and fixed-size widgets.
	 */
	float ss;

	/**
	 * android gates every ad call; soundPlay gates every sound effect.
	 */
	boolean android = true, musicPlay, soundPlay = true;

	String gameFolder = "chess", playerName = "PLAYER1";

	/**
	 * posPre holds the screen position of the latest new touch.
	 */
	Vector2 gravity = new Vector2(0, -10), point = new Vector2(), posPre = new Vector2();

	Vector2[] points;

	/**
	 * mas is the live board of 64 cells, mas2 the Undo snapshot, and mas3 and mas4 scratch boards
	 * for the estimate code.
	 */
	int[] mas, mas2, mas3, mas4;

	int rnd, tempMas;

	/**
	 * Square shading per cell, 0 or 1, choosing one of two regions of the field texture.
	 */
	int[] masBoard;

	/**
	 * Starting layout in board order, top row first: types 20 to 25 fill rows 0 and 1, types 10 to
	 * 15 rows 6 and 7.
	 */
	int[] masParts;

	int[] masLevel;

	/**
	 * color is the human's side, 1 or 2, chosen on the menu; the computer plays Math.abs(color -
	 * 3). turn is 1 while the human may click and -1 during the computer's move. depth bounds the
	 * reply loop in EstimateRun2.
	 */
	int numChess = 7, bgNum = 1, color = 1, turn = 1,
			mouseX, mouseY, depth = 5;
	
	/**
	 * Scratch values for move ranking: cost is the best seen so far, cost1 and cost2 side totals
	 * in the estimate code, colorCur the side Estimate2 searches for.
	 */
	int cost, cost1, cost2, numcheckers = 0, colorCur;

	public Chess(IActivityRequestHandler handler) {
		myRequestHandler = handler;
	}

	@Override
	public void create() {
		// Opens on the menu; InitScreen at the end of create builds it.
		status = "menu";

		W = Gdx.graphics.getWidth();
		H = Gdx.graphics.getHeight();

		// ss scales the 800 by 480 design by the shorter side, and LS is that side in pixels.
		// Example: 1280 by 720 gives ss = 720 / 480 = 1.5 and LS = 720; a 720 by 1280 portrait
		// screen gives ss = 720 / 800 = 0.9 and LS = 720.
		if (W >= H) {
			ss = (float) H / (float) HC;
			LS = H;
		}
		if (W < H) {
			ss = (float) W / (float) WC;
			LS = W;
		}

		// Widget sizes follow LS: with LS = 480, game buttons are 48 pixels, level buttons 68, and
		// menu buttons 160 by 48.
		bGameWidth = LS / 10;
		bGameHeight = LS / 10;

		BLevelWidth = LS / 7;
		BLevelHeight = LS / 7;

		buttonWidth = LS / 3;
		buttonHeight = LS / 10;

		levelSpaceX = LS / 60;
		levelSpaceY = LS / 60;

		menuWidth = LS / 3;
		menuHeight = LS / 10;

		menuSpace = LS / 40;

		if (W >= H) {
			// cs fits eight cells plus one spare cell of margin, less an 8·ss border, into the
			// shorter side. With H = 480 and ss = 1 it is (480 - 8) / 9 ≈ 52.4 pixels.
			cs = (H - ss * 8) / (fh + 1);
		}
		if (W < H) {
			cs = (W - ss * 8) / (fw + 1);
		}

		// sx and sy are the gaps left of and above the board that centre it; sy is counted from
		// the top because rows are numbered downward. With W = 800, H = 480 and cs ≈ 52.4, sx =
		// 190 and sy = 30.
		sx = (int) ((W - fw * cs) / 2);
		sy = (int) (H - (H + fh * cs) / 2);

		gl = Gdx.graphics.getGL20();

		cam = new OrthographicCamera(W, H);
		// The camera is centred on the screen, and render loads its combined matrix into the batch
		// every frame.
		cam.position.set(W / 2, H / 2, 0);

		input = Gdx.app.getInput();
		// This class, not the stage, receives input, so the touch callbacks below forward to the
		// stage by hand; catching Back sends that key to keyDown instead of letting the platform
		// close the app.
		input.setInputProcessor(this);
		input.setCatchBackKey(true);

		// Preferences hold the score table under scores1 to scores10 and time1 to time10, plus
		// level.
		prefs = Gdx.app.getPreferences(gameFolder);

		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);
		fontSmall = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);
		fontBig = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);
		// The same font file is loaded three times so each copy can keep its own scale.
		font.getData().setScale(0.5f * ss);
		fontSmall.getData().setScale(0.3f * ss);
		fontBig.getData().setScale(0.7f * ss);

		obj = new GameObject();

		// A StretchViewport of W by H makes one stage unit one pixel at the startup size.
		stage = new Stage(new StretchViewport(W, H));

		grpField = new Group();
		grpGame = new Group();
		grpSplash = new Group();

		imgChess = new Texture(Gdx.files.internal("data/images/chess.png"));

		imgBGGame = new Texture(Gdx.files.internal("data/images/bgGame.jpg"));
		imgBGMenu = new Texture(Gdx.files.internal("data/images/bgMenu.jpg"));
		imgBGOptions = new Texture(Gdx.files.internal("data/images/bgOptions.jpg"));
		
		imgButtonBG = new Texture(Gdx.files.internal("data/images/buttonBG.png"));
		imgButtonMenu = new Texture(Gdx.files.internal("data/images/ButtonMenu.png"));
		imgButtonMusic = new Texture(Gdx.files.internal("data/images/ButtonMusic.png"));
		imgButtonPause = new Texture(Gdx.files.internal("data/images/ButtonPause.png"));
		imgButtonRestart = new Texture(Gdx.files.internal("data/images/ButtonRestart.png"));
		imgButtonSound = new Texture(Gdx.files.internal("data/images/ButtonSound.png"));
		imgField = new Texture(Gdx.files.internal("data/images/field.png"));
		imgSplash = new Texture(Gdx.files.internal("data/images/splash.png"));
		
		imgTitle = new Texture(Gdx.files.internal("data/images/title.png"));

		batch = new SpriteBatch();

		// Init must run before menuStartY is computed because it sets menuItems.
		Init();
		InitAudio();

		menuStartX = (W - menuWidth) / 2;
		// Vertical start that centres menuItems buttons with their gaps. With LS = 480 (button 48,
		// gap 12) and two items: (480 - 120 + 12) / 2 = 186.
		menuStartY = (H - (menuItems * (menuHeight + menuSpace)) + menuSpace)
				/ 2;

		levelStartX = (W - (colsLevels * (BLevelWidth + levelSpaceX))
				- levelSpaceX) / 2;
		levelStartY = (H - ((rowsLevels - 2) * (BLevelHeight + levelSpaceY))
				- levelSpaceY) / 2;

		// Scores must be loaded before InitScreen, since the scores screen reads masScores.
		LoadInfo();
		InitScreen();
	}

	@Override
	public void dispose() {
		// Frees the fonts, textures, sounds, batch and stage created in create.
		font.dispose();
		fontBig.dispose();
		fontSmall.dispose();

		imgChess.dispose();

		imgBGGame.dispose();
		imgBGMenu.dispose();
		imgBGOptions.dispose();
		
		imgButtonBG.dispose();
		imgButtonMenu.dispose();
		imgButtonMusic.dispose();
		imgButtonPause.dispose();
		imgButtonRestart.dispose();
		imgButtonSound.dispose();
		imgField.dispose();
		imgSplash.dispose();

		imgTitle.dispose();

		SoundMenuEnter.dispose();
		SoundMenuSelect.dispose();
		SoundPut.dispose();
		SoundSplash.dispose();

		batch.dispose();
		stage.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void resize(int width, int height) {
		// Only the batch's projection follows the new size; the stage and the laid-out actors keep
		// the startup W and H.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	public void Init() {
		// Lang is fixed to en here, so only the English strings and help lines get set.
		Lang = "en";

		if (Lang.equals("en")) {
			StringAuthor = "Ivan Petrov";
			StringClose = "CLOSE";
			StringCredits = "CREDITS";
			StringEnterName = "enter your name";
			StringExit = "EXIT";
			StringHelp = "HELP";
			StringLevel = "Level";
			StringLevels = "LEVELS";
			StringLives = "Lives";
			StringMenu = "MENU";
			StringNext = "NEXT";
			StringOptions = "OPTIONS";
			StringPlay = "PLAY";
			StringPlayer = "Player";
			StringScore = "Score";
			StringScores = "SCORES";
			StringTime = "Time";

			masHelp.add("Play Chess against the computer.");
			masHelp.add("Try to be smart and think better.");
			masHelp.add("Do all your best and take the victory!");
		}

		if (Lang.equals("ru")) {
			StringAuthor = "Иван Петров";
			StringClose = "ЗАКРЫТЬ";
			StringCredits = "АВТОРЫ";
			StringEnterName = "введите ваше имя";
			StringExit = "ВЫХОД";
			StringHelp = "ПОМОЩЬ";
			StringLevel = "Уровень";
			StringLevels = "УРОВНИ";
			StringLives = "Жизни";
			StringMenu = "МЕНЮ";
			StringNext = "ДАЛЬШЕ";
			StringOptions = "ОПЦИИ";
			StringPlay = "СТАРТ";
			StringPlayer = "Игрок";
			StringScore = "Очки";
			StringScores = "ОЧКИ";
			StringTime = "Время";

			masHelp.add("Попытайтесь убрать все шары с поля.");
			masHelp.add("Убирать можно группы от двух шаров и более.");
			masHelp.add("Чем больше шаров в убранной группе,");
			masHelp.add("тем больше очков вы получаете.");
		}

		// Menu entries in display order; InitMenu names their buttons bMenu0 and bMenu1 and maps
		// those names to the scores and info screens, so the order here must match.
		masMenu.add(StringScores);
		masMenu.add("INFO");

		menuItems = masMenu.size;
	}

	public void InitScreen() {
		// Throws away every actor and rebuilds the screen for status, so every screen change is
		// made by setting status and then calling this.
		stage.clear();
		grpGame.clear();
		grpField.clear();
		grpSplash.clear();

		if (status.equals("load")) {
			InitBG(imgBGOptions);
			str = "LOADING ...";
			lbl = new Label(str, new Label.LabelStyle(fontBig,
					fontBig.getColor()));
			lbl.setX((W - lbl.getWidth()) / 2);
			lbl.setY(H / 2 + fontBig.getCapHeight());
			grpGame.addActor(lbl);
			timerLoad = true;
		} else if (status.equals("menu")) {
			InitBG(imgBGMenu);
			InitTitle();
			InitMenu();
			InitGameType();
		} else if (status.equals("levels")) {
			InitBG(imgBGOptions);
		} else if (status.equals("game")) {
			// Builds a fresh game every time, including after CloseSplash, where status is still
			// game.
			InitScreenGame();
		} else {
			InitBG(imgBGOptions);

			if (status.equals("scores")) {
				InitTextScores();
			}

			if (status.equals("info")) {
				InitTextInfo();
			}
		}

		// Every screen except load and the main menu gets the top-right button back to the menu.
		if (!status.equals("load") && !status.equals("menu")) {
			InitButtonMenu();
		}

		// Added last and in this order so grpSplash draws above grpGame, which draws above
		// grpField.
		stage.addActor(grpField);
		stage.addActor(grpGame);
		stage.addActor(grpSplash);
	}

	public void InitText() {
		lblScore = new Label(StringScore + ": ", new Label.LabelStyle(fontBig,
				fontBig.getColor()));
		lblScore.setX(sx);
		// Score and clock sit just above the board's top edge; lblTime is right-aligned to x = sx
		// + 8·cs.
		lblScore.setY(sy + fh * cs);

		lblTime = new Label("00:00:00", new Label.LabelStyle(fontBig,
				fontBig.getColor()));
		lblTime.setX(sx + fw * cs - lblTime.getWidth());
		lblTime.setY(lblScore.getY());
		grpGame.addActor(lblScore);
		grpGame.addActor(lblTime);

		lblFPS = new Label("", new Label.LabelStyle(font, font.getColor()));
		lblFPS.setX(12 * ss);
		lblFPS.setY(H - 24 * ss);
	}

	public void InitMenu() {
		n = 0;

		menuStartX = (W - menuWidth) / 2;
		menuStartY = (H - (menuItems * (menuHeight + menuSpace)) + menuSpace)
				/ 2;

		for (int i = 0; i < menuItems; i++) {
			menuX = menuStartX;
			// menuY is measured down from the top and flipped with H - menuY below. With
			// menuStartY = 186, button 0 gets y = 480 - 234 = 246 and button 1 gets y = 186.
			menuY = menuStartY + n * (menuHeight + menuSpace) + menuHeight;
			// The normal button image is the left half of the button texture.
			rect = new TextureRegion(imgButtonBG,
					0, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
			rect2 = new TextureRegion(imgButtonBG,
					imgButtonBG.getWidth() / 2, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
			img = new Image(rect);
			// The name is how the shared listener below tells the buttons apart.
			img.setName("bMenu" + n);
			img.setWidth(menuWidth);
			img.setHeight(menuHeight);
			img.setX(menuX);
			img.setY(H - menuY);
			img.addListener(new ClickListener() {
				public void clicked(InputEvent e, float x, float y) {
					str = e.getTarget().getName();
					if (soundPlay) {
						SoundMenuSelect.play();
					}

					if (str.equals("bMenu0")) {
						status = "scores";
					}

					if (str.equals("bMenu1")) {
						status = "info";
					}

					if (android) {
						myRequestHandler.showAds(false);
					}

					InitScreen();
				}
			});
			grpGame.addActor(img);
			lbl = new Label(masMenu.get(i), new Label.LabelStyle(font,
					font.getColor()));
			lbl.setX(img.getX() + (img.getWidth() - lbl.getWidth()) / 2);
			lbl.setY(img.getY() + (img.getHeight() - lbl.getHeight()) / 2);
			// The label ignores touches so a click on the text falls through to the button image
			// under it.
			lbl.setTouchable(Touchable.disabled);
			grpGame.addActor(lbl);
			n++;
		}
	}

	public void InitGameType() {
		// The region at y 128 is the type 10 image, the row AddChessImage uses for types 10 to 15;
		// choosing it sets color 1.
		rect = new TextureRegion(imgChess, 0, 128, 128, 128);
		img = new Image(rect);
		img.setWidth(120 * ss);
		img.setHeight(120 * ss);
		img.setX(img.getWidth());
		img.setY(H - (img.getHeight() * 2.3f));
		img.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				if (soundPlay) {
					SoundMenuSelect.play();
				}

				if (android) {
					myRequestHandler.showAds(false);
				}

				color = 1;
				status = "game";
				InitScreen();
			}
		});
		grpGame.addActor(img);
		lbl = new Label("WHITE", new Label.LabelStyle(font, font.getColor()));
		lbl.setX(img.getX() + (img.getWidth() - lbl.getWidth()) / 2);
		lbl.setY(img.getY() - lbl.getHeight());
		grpGame.addActor(lbl);

		// The region at y 0 is the type 20 image; choosing it sets color 2, and InitScreenGame
		// then lets the computer move first.
		rect = new TextureRegion(imgChess, 0, 0, 128, 128);
		img = new Image(rect);
		img.setWidth(120 * ss);
		img.setHeight(120 * ss);
		img.setX(W - img.getWidth() * 2);
		img.setY(H - (img.getHeight() * 2.3f));
		img.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				if (soundPlay) {
					SoundMenuSelect.play();
				}

				if (android) {
					myRequestHandler.showAds(false);
				}

				color = 2;
				status = "game";
				InitScreen();
			}
		});
		grpGame.addActor(img);
		lbl = new Label("BLACK", new Label.LabelStyle(font, font.getColor()));
		lbl.setX(img.getX() + (img.getWidth() - lbl.getWidth()) / 2);
		lbl.setY(img.getY() - lbl.getHeight());
		grpGame.addActor(lbl);
	}

	public void ShowScore() {
		// Records the current score before switching to the scores screen.
		SaveScores();
		InitTextScores();

		status = "scores";
		InitScreen();
	}

	public void LoadInfo() {
		LoadScores();
	}

	public void LoadScores() {
		// Rebuilds the ten table rows from preferences; a missing integer key reads as 0.
		masScores.clear();

		for (int i = 0; i < 10; i++) {
			obj = new GameObject();
			obj.score = prefs.getInteger("scores" + (i + 1));
			obj.textPlace = Integer.toString(i + 1);
			obj.textUser = "Player";
			obj.textScores = Integer.toString(obj.score);
			obj.textTime = prefs.getString("time" + (i + 1));

			if (obj.textTime == "") {
				obj.textTime = "00:00:00";
			}

			masScores.add(obj);
		}
	}

	public void SaveInfo() {
		// Stores level only when it beats levelSaved, then flushes so the value reaches storage.
		if (level > levelSaved) {
			levelSaved = level;
			prefs.putInteger("level", levelSaved);
		}

		prefs.flush();
	}

	public void SaveScores() {
		for (int i = 0; i < masScores.size; i++) {
			obj = masScores.get(i);

			// Inserts the score before the first entry it equals or beats, and pop drops the last
			// row so the table stays at ten. Example: with 300, 200, 100 on top and score 200, the
			// new row lands at index 1 and the old 200 moves down. A score of 0 or less is never
			// recorded.
			if (score > 0 && score >= obj.score) {
				obj2 = new GameObject();
				obj2.score = score;
				obj2.textPlace = Integer.toString(i + 1);
				obj2.textUser = "Player";
				obj2.textScores = Integer.toString(score);
				obj2.textTime = GameTime;
				masScores.insert(i, obj2);
				masScores.pop();
				
				break;
			}
		}

		// All ten slots are written back, since an insert shifts every later row.
		for (int i = 0; i < masScores.size; i++) {
			obj = masScores.get(i);
			prefs.putInteger("scores" + (i + 1), obj.score);
			prefs.putString("time" + (i + 1), obj.textTime);
		}

		prefs.flush();
	}

	public void InitTextScores() {
		for (int i = 0; i < masScores.size; i++) {
			obj = masScores.get(i);

			Label lblNum = new Label(Integer.toString(i + 1) + ".",
					new Label.LabelStyle(fontBig, fontBig.getColor()));
			lblNum.setX((W - W * 0.8f) / 2);
			// Row 0 starts at (H + 10 line heights) / 2 and each row is one line lower, centring
			// the ten rows; the name, score and time columns are offset 100, 330 and 460 design
			// pixels from the place number.
			lblNum.setY(((H + fontBig.getLineHeight() * 10) / 2) - fontBig.getLineHeight() * i);
			lblNum.setTouchable(Touchable.disabled);
			grpGame.addActor(lblNum);
			
			Label lblName = new Label(obj.textUser, new Label.LabelStyle(fontBig, fontBig.getColor()));
			lblName.setX(lblNum.getX() + 100 * ss);
			lblName.setY(((H + fontBig.getLineHeight() * 10) / 2) - fontBig.getLineHeight() * i);
			lblName.setTouchable(Touchable.disabled);
			grpGame.addActor(lblName);

			Label lblScore = new Label(obj.textScores, new Label.LabelStyle(fontBig, fontBig.getColor()));
			lblScore.setX(lblNum.getX() + 330 * ss);
			lblScore.setY(((H + fontBig.getLineHeight() * 10) / 2) - fontBig.getLineHeight() * i);
			lblScore.setTouchable(Touchable.disabled);
			grpGame.addActor(lblScore);
			
			Label lblTime = new Label(obj.textTime, new Label.LabelStyle(fontBig, fontBig.getColor()));
			lblTime.setX(lblNum.getX() + 460 * ss);
			lblTime.setY(((H + fontBig.getLineHeight() * 10) / 2) - fontBig.getLineHeight() * i);
			lblTime.setTouchable(Touchable.disabled);
			grpGame.addActor(lblTime);
		}
	}

	public void InitButtonMenu() {
		rect = new TextureRegion(imgButtonMenu, 0, 0, imgButtonMenu.getWidth() / 2, imgButtonMenu.getHeight());
		img = new Image(rect);
		img.setWidth(bGameWidth);
		img.setHeight(bGameHeight);
		img.setX(W - img.getWidth() - 4 * ss);
		img.setY(H - bGameHeight - 4 * ss);
		img.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				// Ignored while the result panel is shown, so the panel's own button has to close
				// it first.
				if (!splash) {
					if (soundPlay) {
						SoundMenuSelect.play();
					}

					// Leaving a running game records its score first.
					if (status.equals("game")) {
						SaveScores();
					}

					ExitToMenu();
				}
			}
		});
		grpGame.addActor(img);
	}

	public void ExitToMenu() {
		status = "menu";
		InitScreen();
		
		if (android) {
			// Ads come back only on the menu; the other screens hide them.
			myRequestHandler.showAds(true);
		}
	}

	public void InitButtonPause() {
		rect = new TextureRegion(imgButtonPause, 0, 0, imgButtonPause.getWidth() / 2, imgButtonPause.getHeight());
		rect2 = new TextureRegion(imgButtonPause, imgButtonPause.getWidth() / 2, 0, imgButtonPause.getWidth() / 2,
				imgButtonPause.getHeight());

		// The texture's right half shows while running and the left half while paused.
		if (paused == false) {
			btnPause = new Image(rect2);
		} else {
			btnPause = new Image(rect);
		}

		btnPause.setWidth(bGameWidth);
		btnPause.setHeight(bGameHeight);
		btnPause.setX(4 * ss);
		btnPause.setY(H - bGameHeight - 4 * ss);
		grpGame.addActor(btnPause);
		btnPause.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				if (!splash) {
					if (soundPlay) {
						SoundMenuSelect.play();
					}

					// The button rebuilds itself: the old actor is removed and a new one with the
					// other half goes in the same place.
					paused = !paused;

					grpGame.removeActor(btnPause);
					InitButtonPause();
				}
			}
		});
	}
	
	public void InitButtonMusic() {
		rect = new TextureRegion(imgButtonMusic, 0, 0, imgButtonMusic.getWidth() / 2, imgButtonMusic.getHeight());
		rect2 = new TextureRegion(imgButtonMusic, imgButtonMusic.getWidth() / 2, 0, imgButtonMusic.getWidth() / 2,
				imgButtonMusic.getHeight());

		if (music.isPlaying() == false) {
			btnMusic = new Image(rect2);
		} else {
			btnMusic = new Image(rect);
		}

		btnMusic.setWidth(bGameWidth);
		btnMusic.setHeight(bGameHeight);
		// Placed right of btnPause, so InitButtonPause has to run first.
		btnMusic.setX(btnPause.getX() + (btnPause.getWidth() + 8 * ss));
		btnMusic.setY(btnPause.getY());
		grpGame.addActor(btnMusic);
		btnMusic.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				if (!splash) {
					if (soundPlay) {
						SoundMenuSelect.play();
					}

					// Music can be toggled only while the game is not paused.
					if (!paused) {
						musicPlay = !musicPlay;

						if (music.isPlaying()) {
							music.stop();
						} else {
							music.play();
						}

						grpGame.removeActor(btnMusic);
						InitButtonMusic();
					}
				}
			}
		});
	}
	
	public void InitButtonSound() {
		rect = new TextureRegion(imgButtonSound, 0, 0, imgButtonSound.getWidth() / 2, imgButtonSound.getHeight());
		rect2 = new TextureRegion(imgButtonSound, imgButtonSound.getWidth() / 2, 0, imgButtonSound.getWidth() / 2,
				imgButtonSound.getHeight());

		if (soundPlay == false) {
			btnSound = new Image(rect2);
		} else {
			btnSound = new Image(rect);
		}

		btnSound.setWidth(bGameWidth);
		btnSound.setHeight(bGameHeight);
		// Third slot from the right edge, counting the menu button as the first.
		btnSound.setX(W - (btnSound.getWidth() + 4 * ss) * 3);
		btnSound.setY(H - btnSound.getHeight() - 4 * ss);
		grpGame.addActor(btnSound);
		btnSound.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				if (!splash) {
					// The select sound follows the setting from before the toggle, so it plays
					// when switching effects off and not when switching them on.
					if (soundPlay) {
						SoundMenuSelect.play();
					}

					if (!paused) {
						soundPlay = !soundPlay;

						grpGame.removeActor(btnSound);
						InitButtonSound();
					}
				}
			}
		});
	}
	
	public void InitButtonRestart() {
		rect = new TextureRegion(imgButtonRestart, 0, 0, imgButtonRestart.getWidth() / 2, imgButtonRestart.getHeight());
		btn = new Image(rect);
		btn.setWidth(bGameWidth);
		btn.setHeight(bGameHeight);
		btn.setX((btn.getWidth() + 4 * ss) * 2);
		btn.setY(H - btn.getHeight() - 4 * ss);
		btn.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				if (soundPlay) {
					SoundMenuSelect.play();
				}

				// The click runs Undo; unlike the other game buttons it is not blocked while
				// splash is set.
				Undo();
			}
		});
		grpGame.addActor(btn);
	}
	
	/**
	 * This reverses the score counted since the last snapshot, restores mas from mas2, and
	 * rebuilds every piece with undo = true so the stored types are kept as they are. A piece
	 * selected before is rebuilt unselected, so the selection is dropped too.
	 */
	public void Undo() {
		// scoreRemove is zeroed so a second Undo in a row subtracts nothing more.
		score -= scoreRemove;
		scoreRemove = 0;
		select = false;
		
		// Copies back the snapshot MakeMove took when the human's last move began.
		for (int i = 0; i < mas.length; i++) {
			mas[i] = mas2[i];
		}
		
		// Actors are taken off grpField before masChess is cleared, or the old images would stay
		// on screen with no list entry.
		for (int i = 0; i < masChess.size; i++) {
			obj = masChess.get(i);
			
			grpField.removeActor(obj.img);
		}
		
		masChess.clear();
		
		for (int y = 0; y < fh; y++) {
			for (int x = 0; x < fw; x++) {
				if (mas[y * fw + x] > 0) {
					// AddChessTile leaves the new piece in the shared field obj, which the pawn
					// check below reads; row-major order keeps each id equal to its index.
					AddChessTile(x, y, mas[y * fw + x], true);

					// Only a pawn still on its start row, row 6 for the human's and row 1 for the
					// computer's, keeps its double step.
					if (y != (obj.type == color * 10 + 5 ? 6 : 1)) {
						obj.moves = 1;
					}
				}
			}
		}
	}
	
	public void InitAudio() {
		SoundMenuEnter = NewSound("data/sounds/menuEnter.wav");
		SoundMenuSelect = NewSound("data/sounds/menuSelect.wav");
		SoundPut = NewSound("data/sounds/put.wav");
		SoundSplash = NewSound("data/sounds/splash.wav");
	}

	public Music NewMusic(String file) {
		// Music and sounds are loaded from the app's internal assets.
		return Gdx.audio.newMusic(Gdx.files.getFileHandle(file,
				Files.FileType.Internal));
	}

	public Sound NewSound(String file) {
		return Gdx.audio.newSound(Gdx.files.getFileHandle(file,
				Files.FileType.Internal));
	}

	public void InitScreenGame() {
		masTextScore.clear();
		
		InitBG(imgBGGame);
		
		// InitMas comes first: InitField reads masBoard and masLetter, and AddChess writes into
		// mas.
		InitMas();
		InitField();
		AddChess();

		if (color == 1) {
			turn = 1;

		}

		if (color == 2) {
			// With the human on side 2 the computer opens; MovePC ends in MakeMove with turn -1,
			// which hands turn back to 1.
			turn = -1;
			MovePC();
		}
		
		// Until the human's first move, Undo restores the position as the human first sees it.
		mas2 = mas.clone();
		
		InitText();
		InitButtonPause();
		InitButtonSound();
		InitButtonRestart();
		
		// StartUp runs after any opening computer move, so the clock, score and countMove start
		// from zero for the human.
		StartUp();
	}

	public void StartUp() {
		
		num = 0;
		
		count = 0;
		score = 0;
		
		// countSec, countMin and countHour are declared further down, just above CountTime.
		countSec = 0;
		countMin = 0;
		countHour = 0;
		countMove = 0;

		splash = false;
		paused = false;

		GameTime = "00:00:00";
	}
	
	public void InitBG(Texture img) {
		// Stretches the texture's 768 by 1024 region over the whole screen regardless of aspect.
		rect = new TextureRegion(img, 0, 0, 768, 1024);
		actor = new Image(rect);
		actor.setWidth(W);
		actor.setHeight(H);
		grpField.addActor(actor);
	}
	
	public void InitTitle() {
		rect = new TextureRegion(imgTitle, 0, 0, 1024, 128);
		actor = new Image(rect);
		actor.setWidth(W);
		actor.setHeight(128 * ss);
		actor.setX((W - actor.getWidth()) / 2);
		actor.setY(H - actor.getHeight());
		grpGame.addActor(actor);
	}
	
	public void InitField() {
		masField.clear();

		for (int y = 0; y < fh; y++) {
			// Rank labels count down from 8 on the top row to 1 on the bottom, beside the left
			// edge.
			lbl = new Label(Integer.toString(fh - y),
					new Label.LabelStyle(font, font.getColor()));
			lbl.setX(sx - cs / 2 + 16 * ss);
			lbl.setY(H - (sy + y * cs + cs - lbl.getHeight() / 2));
			grpField.addActor(lbl);

			for (int x = 0; x < fw; x++) {
				obj = new GameObject();
				obj.id = y * fw + x;
				obj.name = "field" + obj.id;
				obj.width = cs;
				obj.height = cs;
				obj.x = sx + x * cs;
				// Stage y grows upward while row numbers grow downward, so row y sits at H - (sy +
				// cs + y·cs). With H = 480, sy = 30 and cs ≈ 52.4, row 0 is at about 397.6 and row
				// 7 at about 30.4.
				obj.y = H - (sy + cs + y * cs);
				obj.xp = x;
				obj.yp = y;
				obj.cell = y * fw + x;

				// masBoard picks the left or right 128-pixel region of the field texture.
				if (masBoard[obj.id] == 0) {
					AddRegion(grpField, obj, imgField, 0, 0, 128, 128);
				}
				
				if (masBoard[obj.id] == 1) {
					AddRegion(grpField, obj, imgField, 128, 0, 128, 128);
				}

				obj.img.addListener(new ClickListener() {
					public void clicked(InputEvent e, float x, float y) {
						str = e.getTarget().getName();
						
						// A square click counts only on the human's turn with a piece already
						// selected; FindMove checks that piece's rule for this target and MakeMove
						// plays it. Piece images are added later and sit on top, so occupied
						// squares get their clicks through the piece's own listener.
						if (turn == 1) {
							// GetFieldID strips the five-letter prefix, so field37 gives 37, which
							// is also the index into masField.
							obj = masField.get(GetFieldID(str));
							
							if (select) {
								FindMove(mas, objMove, obj);
								
								if (objMove.makeMove) {
									MakeMove(obj);
								}
							}
						}
					}
				});
				
				masField.add(obj);
				
				// File letters a to h go below the bottom row, one per column during the first row
				// pass.
				if (y == 0) {
					lbl = new Label(masLetter[x],
							new Label.LabelStyle(fontBig, fontBig.getColor()));
					lbl.setX(sx + x * cs + (cs - lbl.getWidth()) / 2);
					lbl.setY(H
							- (sy + fh * cs + cs / 2 + lbl.getHeight() / 16));
					grpField.addActor(lbl);
				}
			}
		}
	}

	public void FindMove(int[] mas, GameObject objChess, GameObject obj) {
		// Clears makeMove and the capture state, then runs the rule check for the piece's kind,
		// the ones digit of type, for either side. Each check sets objChess.makeMove when the
		// target is reachable and, for a capture, remove and cellRemove for Move to use.
		masLine.clear();
		masLine2.clear();
		
		remove = false;
		
		objChess.makeMove = false;
		
		if (objChess.type == 10 || objChess.type == 20) {
			FindMove10(mas, objChess, obj);
		}
		
		if (objChess.type == 11 || objChess.type == 21) {
			FindMove11(mas, objChess, obj);
		}
		
		if (objChess.type == 12 || objChess.type == 22) {
			FindMove12(mas, objChess, obj);
		}
		
		if (objChess.type == 13 || objChess.type == 23) {
			FindMove13(mas, objChess, obj);
		}
		
		if (objChess.type == 14 || objChess.type == 24) {
			FindMove14(mas, objChess, obj);
		}
		
		if (objChess.type == 15 || objChess.type == 25) {
			FindMove15(mas, objChess, obj);
		}
	}

	public void FindMove10(int[] mas, GameObject objChess, GameObject obj) {
		// dx and dy are piece minus target, so positive dx means the target is to the left and
		// positive dy means it is above.
		dx = objChess.xp - obj.xp;
		dy = objChess.yp - obj.yp;
		hit = false;
		
		// hit means the target holds the other side's piece: side 1 takes types 20 to 25 and side
		// 2 takes types 10 to 15.
		if (color == 1) {			
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (color == 2) {
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (mas[obj.cell] == 0 || hit) {
			// One-step rule: the target must touch the piece orthogonally or diagonally.
			if ((dx == 0 && Math.abs(dy) == 1) || (dy == 0 && Math.abs(dx) == 1) || (Math.abs(dx) == 1 && Math.abs(dx) == Math.abs(dy))) {
				objChess.makeMove = true;
			
				if (hit) {
					remove = true;
					cellRemove = obj.cell;
				}
			}
		}
	}
	
	public void FindMove11(int[] mas, GameObject objChess, GameObject obj) {
		dx = objChess.xp - obj.xp;
		dy = objChess.yp - obj.yp;
		hit = false;
		
		if (color == 1) {			
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (color == 2) {
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (mas[obj.cell] == 0 || hit) {
			// Line rule: the target must share a row, column or diagonal with the piece.
			if ((dx == 0 && Math.abs(dy) > 0) || (dy == 0 && Math.abs(dx) > 0) ||
					(Math.abs(dx) > 0 && Math.abs(dx) == Math.abs(dy))) {
				
				// count is the distance in steps; on a diagonal |dx| equals |dy|.
				if (dx == 0 && Math.abs(dy) > 0) {
					count = Math.abs(dy);
				}
				
				if (dy == 0 && Math.abs(dx) > 0) {
					count = Math.abs(dx);
				}
				
				if (Math.abs(dx) > 0 && Math.abs(dx) == Math.abs(dy)) {
					count = Math.abs(dx);
				}
				
				// count2 starts at 1 for the target and gains one per empty cell in between, so
				// count == count2 exactly when the path is clear. Example: a piece on cell 59
				// aiming at cell 35 has dy = 3, checks cells 51 and 43, and moves only if both
				// hold 0.
				count2 = 1;
				
				for (int i = 1; i < count; i++) {
					// Steps walk from the piece toward the target: dy > 0 goes up by subtracting
					// fw, dx > 0 goes left by subtracting 1, and diagonals combine both.
					if (dx == 0 && dy > 0) {
						cell = objChess.cell - fw * i;
					}
					
					if (dx == 0 && dy < 0) {
						cell = objChess.cell + fw * i;
					}
					
					if (dx > 0 && dy == 0) {
						cell = objChess.cell - i;
					}
					
					if (dx < 0 && dy == 0) {
						cell = objChess.cell + i;
					}
					
					if (dx > 0 && dy > 0) {
						cell = objChess.cell - fw * i - i;
					}
					
					if (dx < 0 && dy > 0) {
						cell = objChess.cell - fw * i + i;
					}
					
					if (dx > 0 && dy < 0) {
						cell = objChess.cell + fw * i - i;
					}
					
					if (dx < 0 && dy < 0) {
						cell = objChess.cell + fw * i + i;
					}
					
					if (mas[cell] == 0) {
						count2 ++;
					}
	            }
				
				if (count == count2) {
					objChess.makeMove = true;
				
					if (hit) {
						remove = true;
						cellRemove = obj.cell;
					}
				}
			}
		}
	}
	
	public void FindMove12(int[] mas, GameObject objChess, GameObject obj) {
		dx = objChess.xp - obj.xp;
		dy = objChess.yp - obj.yp;
		hit = false;
		
		if (color == 1) {			
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (color == 2) {
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (mas[obj.cell] == 0 || hit) {
			// Diagonal-only version of the same clear-path test.
			if (Math.abs(dx) > 0 && Math.abs(dx) == Math.abs(dy)) {
				count = Math.abs(dx);
				count2 = 1;
				
				for (int i = 1; i < count; i++) {
					if (dx > 0 && dy > 0) {
						cell = objChess.cell - fw * i - i;
					}
					
					if (dx < 0 && dy > 0) {
						cell = objChess.cell - fw * i + i;
					}
					
					if (dx > 0 && dy < 0) {
						cell = objChess.cell + fw * i - i;
					}
					
					if (dx < 0 && dy < 0) {
						cell = objChess.cell + fw * i + i;
					}
					
					if (mas[cell] == 0) {
						count2 ++;
					}
	            }
				
				if (count == count2) {
					objChess.makeMove = true;
				
					if (hit) {
						remove = true;
						cellRemove = obj.cell;
					}
				}
			}
		}
	}
	
	public void FindMove13(int[] mas, GameObject objChess, GameObject obj) {
		dx = objChess.xp - obj.xp;
		dy = objChess.yp - obj.yp;
		hit = false;
		
		if (color == 1) {			
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (color == 2) {
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (mas[obj.cell] == 0 || hit) {
			// L-shaped jump of 1 by 2 or 2 by 1 squares; the cells in between are not checked.
			if ((Math.abs(dx) == 1 && Math.abs(dy) == 2) || (Math.abs(dx) == 2 && Math.abs(dy) == 1)) {
				objChess.makeMove = true;
			
				if (hit) {
					remove = true;
					cellRemove = obj.cell;
				}
			}
		}
	}
	
	public void FindMove14(int[] mas, GameObject objChess, GameObject obj) {
		dx = objChess.xp - obj.xp;
		dy = objChess.yp - obj.yp;
		hit = false;
		
		if (color == 1) {			
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (color == 2) {
			if (objChess.color == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25) {
				hit = true;
			}
			
			if (objChess.color == 2 && mas[obj.cell] >= 10 && mas[obj.cell] <= 15) {
				hit = true;
			}
		}
		
		if (mas[obj.cell] == 0 || hit) {
			// Row or column version of the clear-path test, with free recording whether the path
			// is clear.
			if ((dx == 0 && Math.abs(dy) > 0) || (dy == 0 && Math.abs(dx) > 0)) {
				if (dx == 0 && Math.abs(dy) > 0) {
					count = Math.abs(dy);
				}
				
				if (dy == 0 && Math.abs(dx) > 0) {
					count = Math.abs(dx);
				}
				
				free = false;
				count2 = 1;
				
				for (int i = 1; i < count; i++) {
					if (dx == 0 && dy > 0) {
						cell = objChess.cell - fw * i;
					}
					
					if (dx == 0 && dy < 0) {
						cell = objChess.cell + fw * i;
					}
					
					if (dx > 0 && dy == 0) {
						cell = objChess.cell - i;
					}
					
					if (dx < 0 && dy == 0) {
						cell = objChess.cell + i;
					}
					
					if (mas[cell] == 0) {
						count2 ++;
					}
	            }
				
				if (count == count2) {
					free = true;
				}
				
				if (free) {
					objChess.makeMove = true;
				
					if (hit) {
						remove = true;
						cellRemove = obj.cell;
					}
				}
			}
		}
	}
	
	public void FindMove15(int[] mas, GameObject objChess, GameObject obj) {
		dx = objChess.xp - obj.xp;
		dy = objChess.yp - obj.yp;

		// Straight pawn moves need an empty target in the same column. The human's pawns move up
		// (dy > 0) and the computer's down; with moves == 0 a pawn may go one or two squares
		// provided the square next to it is empty, after that only one.
		if (mas[obj.cell] == 0 && dx == 0) {
			if ((color == 1 && objChess.color == 1) || (color == 2 && objChess.color == 2)) {
				if (objChess.moves == 0 && dy > 0 && dy < 3 && mas[objChess.cell - fw] == 0) {
					objChess.makeMove = true;
					objChess.moveBestUp = true;
					objChess.masBestUp.add(cell - fw);
				}
				
				if (objChess.moves > 0 && dy == 1) {
					objChess.makeMove = true;
				}
			}
			
			if ((color == 1 && objChess.color == 2) || (color == 2 && objChess.color == 1)) {
				if (objChess.moves == 0 && dy < 0 && dy > -3 && mas[objChess.cell + fw] == 0) {
					objChess.makeMove = true;
					objChess.moveBestDown = true;
					objChess.masBestDown.add(cell + fw);
				}
				
				if (objChess.moves > 0 && dy == -1) {
					objChess.makeMove = true;
				}
			}
		}

		// Diagonal captures: one step forward in the mover's own direction onto a piece of the
		// other side.
		if (Math.abs(dx) == 1) {
			if (color == 1) {
				if ((objChess.color == 1 && dy == 1 && mas[obj.cell] >= 20 && mas[obj.cell] <= 25)
						|| (objChess.color == 2 && dy == -1
								&& mas[obj.cell] >= 10 && mas[obj.cell] <= 15)) {
					
					remove = true;
					objChess.makeMove = true;
					// objChess.cell - dy·fw - dx works out to the target's own cell, since the
					// target lies dy rows and dx columns back from the piece.
					cellRemove = objChess.cell - dy * fw - dx;
				}
			}
			
			if (color == 2) {
				if ((objChess.color == 1 && dy == -1
						&& mas[obj.cell] >= 20 && mas[obj.cell] <= 25)
						|| (objChess.color == 2 && dy == 1
								&& mas[obj.cell] >= 10 && mas[obj.cell] <= 15)) {
					
					remove = true;
					objChess.makeMove = true;
					cellRemove = objChess.cell - dy * fw - dx;
				}
			}
		}
	}
	
	public void RemoveTile(int cell) {
		// Takes the piece on cell off the board. Capturing a type 10 or 20 piece ends the game, as
		// a loss when it is the human's and a win when it is the computer's.
		id = GetItemID2(cell);
		
		if (id >= 0) {
			obj2 = masChess.get(id);
			
			if (color == 1) {
				if (obj2.color == 1 && obj2.type == 10) {
					log(1);
					EndGame("lose");
				}
				
				if (obj2.color == 2 && obj2.type == 20) {
					log(2);
					EndGame("win");
				}
			}
			
			if (color == 2) {
				if (obj2.color == 2 && obj2.type == 20) {
					EndGame("lose");
				}
				
				if (obj2.color == 1 && obj2.type == 10) {
					EndGame("win");
				}
			}
			
			// removeIndex uses obj2.id, which is kept equal to the list index; EndGame only sets
			// flags, so the removal still runs after it.
			grpField.removeActor(obj2.img);
			masChess.removeIndex(obj2.id);
			mas[cell] = 0;
		}
	}

	public void EndGame(String result) {
		// Freezes the game and arms timerEnd; CountTimeEnd shows the result panel about one second
		// later.
		gameResult = result;
		paused = true;
		splash = true;
		timerEnd = true;

		if (android) {
			myRequestHandler.showInter();
		}
	}
	
	public void RemoveTile2(int cell) {
		// Counterpart of RemoveTile for the estimate code, working on masChess2 and the scratch
		// board mas4.
		id = GetItemID21(cell);
		
		if (id >= 0) {
			masChess2.removeIndex(masChess2.get(id).id);
			mas4[cell] = 0;
		}
	}

	public void Move(GameObject obj) {
		if (soundPlay) {
			SoundPut.play();
		}
		
		countMove ++;

		// The captured piece is removed first, while objMove still has its old cell, because
		// RemoveTile finds the victim by cell; afterwards the mover would stand on that cell too.
		if (remove) {
			RemoveTile(cellRemove);
			remove = false;
		}

		mas[objMove.cell] = 0;
		objMove.cell = obj.cell;
		objMove.xp = obj.xp;
		objMove.yp = obj.yp;
		// moves counts the piece's moves; any nonzero value ends a pawn's double step.
		objMove.moves ++;
		mas[obj.cell] = objMove.type;
		objMove.x = obj.x;
		objMove.y = obj.y;

		// Centres the image in the cell, since its width and height can be smaller than cs.
		objMove.img.setX(objMove.x + (cs - objMove.width) / 2);
		objMove.img.setY(objMove.y + (cs - objMove.height) / 2);

		select = false;
		objMove.selected = false;
		
		// CorrectField renumbers the pieces after a removal and redraws them all unselected.
		CorrectField();
	}
	
	public void SetDamka(GameObject objMove) {
		// Shrinks the piece to 90 percent of a cell and adds 2 to its type.
		objMove.width = cs * 0.9f;
		objMove.height = cs * 0.9f;
		objMove.type += 2;
	}
	
	public void MovePC() {
		// Picks and plays one computer move. CheckWay refreshes the candidate lists of the
		// computer's pieces, FindBestMove sorts them, and the first non-empty tier decides:
		// masHit, then the costliest piece in masLost, then a random capturing piece from masBest,
		// then a pawn double step from masBest2, then any movable piece. One random cell per
		// direction goes into masRand, and one of those is played through SelectTile, FindMove and
		// MakeMove.
		CheckWay("pc");

		// No movable computer piece ends the game as a win for the human.
		if (masMove.size>0) {
			FindBestMove();

			masRand.clear();

			if (masHit.size>0) {
				rnd = (int) (Math.random() * masHit.size);
				obj = masHit.get(rnd);

				if (obj.moveBestLeft && obj.masBestLeft.size > 0) {
					obj2 = GetCell(obj.masBestLeft);
					masRand.add(obj2);
				}

				if (obj.moveBestRight && obj.masBestRight.size > 0) {
					obj2 = GetCell(obj.masBestRight);
					masRand.add(obj2);
				}

				if (obj.moveBestUp && obj.masBestUp.size > 0) {
					obj2 = GetCell(obj.masBestUp);
					masRand.add(obj2);
				}

				if (obj.moveBestDown && obj.masBestDown.size > 0) {
					obj2 = GetCell(obj.masBestDown);
					masRand.add(obj2);
				}

				if (obj.moveBestLeftUp && obj.masBestLeftUp.size > 0) {
					obj2 = GetCell(obj.masBestLeftUp);
					masRand.add(obj2);
				}

				if (obj.moveBestRightUp && obj.masBestRightUp.size > 0) {
					obj2 = GetCell(obj.masBestRightUp);
					masRand.add(obj2);
				}

				if (obj.moveBestLeftDown && obj.masBestLeftDown.size > 0) {
					obj2 = GetCell(obj.masBestLeftDown);
					masRand.add(obj2);
				}

				if (obj.moveBestRightDown && obj.masBestRightDown.size > 0) {
					obj2 = GetCell(obj.masBestRightDown);
					masRand.add(obj2);
				}

				if (obj.moveBestHorse && obj.masBestHorse.size > 0) {
					obj2 = GetCell(obj.masBestHorse);
					masRand.add(obj2);
				}
			}

			if (masHit.size == 0 && masLost.size > 0) {
				// Keeps the costliest piece; the test is strictly greater, so among equal costs
				// the earlier piece wins.
				cost = 0;

				for (int i = 0; i < masLost.size; i++) {
					objEst = masLost.get(i);

					if (cost < objEst.cost) {
						cost = objEst.cost;
						obj = objEst;
					}
				}

				// moveLeft and the other plain move flags are set only when their list is
				// non-empty, so GetCell always has a cell to choose from here.
				if (obj.moveLeft) {
					obj2 = GetCell(obj.masMoveLeft);
					masRand.add(obj2);
				}

				if (obj.moveRight) {
					obj2 = GetCell(obj.masMoveRight);
					masRand.add(obj2);
				}

				if (obj.moveUp) {
					obj2 = GetCell(obj.masMoveUp);
					masRand.add(obj2);
				}

				if (obj.moveDown) {
					obj2 = GetCell(obj.masMoveDown);
					masRand.add(obj2);
				}

				if (obj.moveLeftUp) {
					obj2 = GetCell(obj.masMoveLeftUp);
					masRand.add(obj2);
				}

				if (obj.moveRightUp) {
					obj2 = GetCell(obj.masMoveRightUp);
					masRand.add(obj2);
				}

				if (obj.moveLeftDown) {
					obj2 = GetCell(obj.masMoveLeftDown);
					masRand.add(obj2);
				}

				if (obj.moveRightDown) {
					obj2 = GetCell(obj.masMoveRightDown);
					masRand.add(obj2);
				}

				if (obj.moveHorse) {
					obj2 = GetCell(obj.masMoveHorse);
					masRand.add(obj2);
				}
			}

			if (masHit.size == 0 && masLost.size == 0 && masBest.size > 0) {
				// Uniform random pick: with masBest.size 3, (int)(Math.random() * 3) is 0, 1 or 2.
				rnd = (int) (Math.random() * masBest.size);
				obj = masBest.get(rnd);

				if (obj.moveBestLeft && obj.masBestLeft.size > 0) {
					obj2 = GetCell(obj.masBestLeft);
					masRand.add(obj2);
				}

				if (obj.moveBestRight && obj.masBestRight.size > 0) {
					obj2 = GetCell(obj.masBestRight);
					masRand.add(obj2);
				}

				if (obj.moveBestUp && obj.masBestUp.size > 0) {
					obj2 = GetCell(obj.masBestUp);
					masRand.add(obj2);
				}

				if (obj.moveBestDown && obj.masBestDown.size > 0) {
					obj2 = GetCell(obj.masBestDown);
					masRand.add(obj2);
				}

				if (obj.moveBestLeftUp && obj.masBestLeftUp.size > 0) {
					obj2 = GetCell(obj.masBestLeftUp);
					masRand.add(obj2);
				}

				if (obj.moveBestRightUp && obj.masBestRightUp.size > 0) {
					obj2 = GetCell(obj.masBestRightUp);
					masRand.add(obj2);
				}

				if (obj.moveBestLeftDown && obj.masBestLeftDown.size > 0) {
					obj2 = GetCell(obj.masBestLeftDown);
					masRand.add(obj2);
				}

				if (obj.moveBestRightDown && obj.masBestRightDown.size > 0) {
					obj2 = GetCell(obj.masBestRightDown);
					masRand.add(obj2);
				}

				if (obj.moveBestHorse && obj.masBestHorse.size > 0) {
					obj2 = GetCell(obj.masBestHorse);
					masRand.add(obj2);
				}
			}

			// Fourth tier: a pawn's two-square first move.
			if (masHit.size == 0 && masLost.size == 0 && masBest.size == 0 && masBest2.size > 0) {
				rnd = (int) (Math.random() * masBest2.size);
				obj = masBest2.get(rnd);

				if (obj.moveBestUp2 && obj.masBestUp2.size > 0) {
					obj2 = GetCell(obj.masBestUp2);
					masRand.add(obj2);
				}
				
				if (obj.moveBestDown2 && obj.masBestDown2.size > 0) {
					obj2 = GetCell(obj.masBestDown2);
					masRand.add(obj2);
				}
			}

			if (masHit.size == 0 && masLost.size == 0 && masBest.size == 0 && masBest2.size == 0) {
				rnd = (int) (Math.random() * masMove.size);
				obj = masMove.get(rnd);

				if (obj.moveLeft) {
					obj2 = GetCell(obj.masMoveLeft);
					masRand.add(obj2);
				}

				if (obj.moveRight) {
					obj2 = GetCell(obj.masMoveRight);
					masRand.add(obj2);
				}

				if (obj.moveUp) {
					obj2 = GetCell(obj.masMoveUp);
					masRand.add(obj2);
				}

				if (obj.moveDown) {
					obj2 = GetCell(obj.masMoveDown);
					masRand.add(obj2);
				}

				if (obj.moveLeftUp) {
					obj2 = GetCell(obj.masMoveLeftUp);
					masRand.add(obj2);
				}

				if (obj.moveRightUp) {
					obj2 = GetCell(obj.masMoveRightUp);
					masRand.add(obj2);
				}

				if (obj.moveLeftDown) {
					obj2 = GetCell(obj.masMoveLeftDown);
					masRand.add(obj2);
				}

				if (obj.moveRightDown) {
					obj2 = GetCell(obj.masMoveRightDown);
					masRand.add(obj2);
				}

				if (obj.moveHorse) {
					obj2 = GetCell(obj.masMoveHorse);
					masRand.add(obj2);
				}
			}

			// FindMove runs once more on the chosen cell as a final rule check before MakeMove
			// plays it.
			if (masRand.size>0) {
				rnd = (int) (Math.random() * masRand.size);
				obj2 = masRand.get(rnd);
				SelectTile(obj);

				if (objMove.selected) {
					FindMove(mas, objMove, obj2);
					
					if (objMove.makeMove) {
						MakeMove(obj2);
					}
				}
			}
		} else {
			EndGame("win");
		}
	}
	
	public void MovePCEst() {
		masRand.clear();
		
		Estimate2();
		
		// count is left by the last EstimateCheck call inside Estimate2; above 1 the move in obj
		// and obj2 is played, otherwise MovePC chooses instead.
		if (count > 1) {
			SelectTile(obj);

			if (objMove.selected) {
				FindMove(mas, objMove, obj2);
				
				if (objMove.makeMove) {
					MakeMove(obj2);
				}
			}
		} else {
			MovePC();
		}
	}
	
	public void GetAllBest() {
		// Ranks every capture open to the pieces in masBest by the cost of the piece it would
		// take, leaving the capturer in obj and the victim in obj2. Example: a capture worth 5
		// beats one worth 3; among equal costs the first found is kept.
		masCell.clear();
		
		for (int i = 0; i < masBest.size; i++) {
			obj = masBest.get(i);

			if (obj.moveBestLeft && obj.masBestLeft.size > 0) {
				AddCells2(obj.masBestLeft);
			}

			if (obj.moveBestRight && obj.masBestRight.size > 0) {
				AddCells2(obj.masBestRight);
			}

			if (obj.moveBestUp && obj.masBestUp.size > 0) {
				AddCells2(obj.masBestUp);
			}

			if (obj.moveBestDown && obj.masBestDown.size > 0) {
				AddCells2(obj.masBestDown);
			}

			if (obj.moveBestLeftUp && obj.masBestLeftUp.size > 0) {
				AddCells2(obj.masBestLeftUp);
			}

			if (obj.moveBestRightUp && obj.masBestRightUp.size > 0) {
				AddCells2(obj.masBestRightUp);
			}

			if (obj.moveBestLeftDown && obj.masBestLeftDown.size > 0) {
				AddCells2(obj.masBestLeftDown);
			}

			if (obj.moveBestRightDown && obj.masBestRightDown.size > 0) {
				AddCells2(obj.masBestRightDown);
			}

			if (obj.moveBestHorse && obj.masBestHorse.size > 0) {
				AddCells2(obj.masBestHorse);
			}
		}
		
		cost = 0;
		
		for (int k = 0; k < masCell.size; k++) {
			objEst = masCell.get(k);
			
			if (cost < objEst.cost) {
				cost = objEst.cost;
				obj = objEst.objChess;
				obj2 = objEst.objField;
			}
		}
	}

	public GameObject GetCell(Array<Integer> masOrg) {
		// Returns a random cell from masOrg as its masField square; masOrg must not be empty.
		rnd = (int) (Math.random() * masOrg.size);
		obj2 = masField.get(masOrg.get(rnd));

		return obj2;
	}

	public void FindBestMove() {
		// Sorts masMove: a piece with at least one capture flag goes into masBest and one with a
		// pawn double-step flag into masBest2, so a piece can land in both. masHit and masLost are
		// emptied here.
		masBest.clear();
		masHit.clear();
		masLost.clear();
		
		for (int i = 0; i < masMove.size; i++) {
			obj = masMove.get(i);
			
			count = 0;

			if (obj.moveBestLeft) {
				count++;
			}

			if (obj.moveBestRight) {
				count++;
			}

			if (obj.moveBestUp) {
				count++;
			}

			if (obj.moveBestDown) {
				count++;
			}

			if (obj.moveBestLeftUp) {
				count++;
			}

			if (obj.moveBestRightUp) {
				count++;
			}

			if (obj.moveBestLeftDown) {
				count++;
			}

			if (obj.moveBestRightDown) {
				count++;
			}

			if (obj.moveBestHorse) {
				count++;
			}

			if (count > 0) {
				masBest.add(obj);
			}
		}

		masBest2.clear();
		
		for (int i = 0; i < masMove.size; i++) {
			obj = masMove.get(i);
			
			count = 0;
			
			if (obj.moveBestUp2) {
				count++;
			}
			
			if (obj.moveBestDown2) {
				count++;
			}
			
			if (count > 0) {
				masBest2.add(obj);
			}
		}
	}

	public void CheckWay(String player) {
		masMove.clear();
		
		for (int i = 0; i < masChess.size; i++) {
			obj = masChess.get(i);
			
			// me selects the human's side and pc the other, Math.abs(color - 3), so 1 becomes 2
			// and 2 becomes 1. The && order means CheckMove runs, and refreshes the lists, only
			// for pieces of the chosen side.
			if (player.equals("me") && obj.color == color && CheckMove(obj)) {
				masMove.add(obj);
			}

			if (player.equals("pc") && obj.color == Math.abs(color - 3) && CheckMove(obj)) {
				masMove.add(obj);
			}
		}
	}
	
	public void Estimate() {
		// The local depth and color hide the fields of the same names; sides alternate starting
		// with side 2.
		int depth = 1;
		int color = 2;
		
		EstimatePrepare();
		
		for (int i = 0; i < depth; i++) {
			EstimateRun(color);
			color = Math.abs(color - 3);
		}
		
		remove = false;
	}

	public void EstimatePrepare() {
		// Copies the live board into mas3 and refills masChess2 with the live piece objects
		// themselves, so id and name changes made through masChess2 show on masChess as well.
		for (int m = 0; m < mas.length; m++) {
			mas3[m] = mas[m];
		}
		
		masChess2.clear();
		
		for (int i = 0; i < masChess.size; i++) {
			obj = masChess.get(i);
			obj2 = obj;
			masChess2.add(obj2);
		}
	}
	
	public void EstimateRun(int color) {
		// For each movable piece of the given side, tries every candidate cell on a fresh copy of
		// mas3 in mas4, drops a captured piece from masChess2 when remove is pending, and records
		// in masEst the cost totals of that side (cost1) and the rest (cost2).
		masEst.clear();
		masMove.clear();

		for (int i = 0; i < masChess2.size; i++) {
			obj = masChess2.get(i);

			if (obj.color == color && CheckMove(obj) ) {
				masMove.add(obj);
			}
		}
	
		for (int i = 0; i < masMove.size; i++) {
			obj = masMove.get(i);
			
			masCell.clear();

			if (obj.moveLeft) {
				AddCells(obj.masMoveLeft);
			}

			if (obj.moveRight) {
				AddCells(obj.masMoveRight);
			}

			if (obj.moveUp) {
				AddCells(obj.masMoveUp);
			}

			if (obj.moveDown) {
				AddCells(obj.masMoveDown);
			}

			if (obj.moveLeftUp) {
				AddCells(obj.masMoveLeftUp);
			}

			if (obj.moveRightUp) {
				AddCells(obj.masMoveRightUp);
			}

			if (obj.moveLeftDown) {
				AddCells(obj.masMoveLeftDown);
			}

			if (obj.moveRightDown) {
				AddCells(obj.masMoveRightDown);
			}

			if (obj.moveHorse) {
				AddCells(obj.masMoveHorse);
			}
			
			for (int k = 0; k < masCell.size; k++) {				
				for (int m = 0; m < mas4.length; m++) {
					mas4[m] = mas3[m];
				}
				
				obj2 = masCell.get(k);
				
				mas4[obj.cell] = 0;
				mas4[obj2.cell] = obj.type;
				
				if (remove) {
					RemoveTile2(cellRemove);
					remove = false;
				}

				// Renumbering keeps each id equal to its index in masChess2 after a removal, which
				// RemoveTile2 depends on.
				for (int w = 0; w < masChess2.size; w++) {
					masChess2.get(w).id = w;
					masChess2.get(w).name = "tile" + w;
				}
				
				cost1 = 0;
				cost2 = 0;
				
				for (int s = 0; s < masChess2.size; s++) {
					if (masChess2.get(s).color == color) {
						cost1 += masChess2.get(s).cost;
					}
					
					if (masChess2.get(s).color != color) {
						cost2 += masChess2.get(s).cost;
					}
				}
				
				objEst = new GameObject();
				objEst.objChess = obj;
				objEst.objField = obj2;
				objEst.cost1 = cost1;
				objEst.cost2 = cost2;
				masEst.add(objEst);
			}
		}
		
		// Keeps the entry with the lowest cost1, starting from 1000, in obj and obj2, and counts
		// in count how often the best improved.
		cost = 1000;
		count = 0;
		
		for (int i = 0; i < masEst.size; i++) {
			objEst = masEst.get(i);
			
			if (cost > objEst.cost1) {
				cost = objEst.cost1;
				obj = objEst.objChess;
				obj2 = objEst.objField;
				count ++;
			}
		}
	}
	
	public void Estimate2() {
		// Searches for the computer's side, colorCur, from a fresh copy of the live position.
		colorCur = Math.abs(color - 3);

		masEst.clear();
		EstimatePrepare();
		EstimateRun2(colorCur);
		
		remove = false;
	}

	public void EstimateRun2(int color) {
		masMove.clear();

		for (int i = 0; i < masChess2.size; i++) {
			obj = masChess2.get(i);

			if (obj.color == color && CheckMove(obj) ) {
				masMove.add(obj);
			}
		}
	
		// Only index 0 of masMove is examined, the first movable piece found.
		for (int i = 0; i < 1; i++) {
			obj = masMove.get(i);
			
			masCell.clear();

			if (obj.moveLeft) {
				AddCells(obj.masMoveLeft);
			}

			if (obj.moveRight) {
				AddCells(obj.masMoveRight);
			}

			if (obj.moveUp) {
				AddCells(obj.masMoveUp);
			}

			if (obj.moveDown) {
				AddCells(obj.masMoveDown);
			}

			if (obj.moveLeftUp) {
				AddCells(obj.masMoveLeftUp);
			}

			if (obj.moveRightUp) {
				AddCells(obj.masMoveRightUp);
			}

			if (obj.moveLeftDown) {
				AddCells(obj.masMoveLeftDown);
			}

			if (obj.moveRightDown) {
				AddCells(obj.masMoveRightDown);
			}

			if (obj.moveHorse) {
				AddCells(obj.masMoveHorse);
			}
			
			for (int k = 0; k < masCell.size; k++) {				
				// Each candidate cell starts from a newly prepared copy of the position.
				EstimatePrepare();
				
				for (int m = 0; m < mas4.length; m++) {
					mas4[m] = mas3[m];
				}
				
				obj2 = masCell.get(k);
				
				mas4[obj.cell] = 0;
				mas4[obj2.cell] = obj.type;
				
				if (remove) {
					RemoveTile2(cellRemove);
					remove = false;
				}

				for (int w = 0; w < masChess2.size; w++) {
					masChess2.get(w).id = w;
					masChess2.get(w).name = "tile" + w;
				}
				
				color = Math.abs(color - 3);
				
				// Runs depth passes of replies, then EstimateCheck records the result for this
				// candidate.
				for (int d = 0; d < depth; d++) {
					EstimateRun3(color, depth, obj, obj2);
				}
				
				EstimateCheck(obj, obj2);
			}
		}
	}
	
	public void EstimateRun3(int color, int depth, GameObject objOrg, GameObject objOrg2) {
		// Plays every candidate move of the given side onto mas4 in turn, removing captured pieces
		// from masChess2 as it goes.
		masMove2.clear();

		for (int i = 0; i < masChess2.size; i++) {
			obj = masChess2.get(i);

			if (obj.color == color && CheckMove(obj) ) {
				masMove2.add(obj);
			}
		}
	
		for (int i = 0; i < masMove2.size; i++) {
			obj = masMove2.get(i);
			
			masCell2.clear();

			if (obj.moveLeft) {
				AddCells3(obj.masMoveLeft);
			}

			if (obj.moveRight) {
				AddCells3(obj.masMoveRight);
			}

			if (obj.moveUp) {
				AddCells3(obj.masMoveUp);
			}

			if (obj.moveDown) {
				AddCells3(obj.masMoveDown);
			}

			if (obj.moveLeftUp) {
				AddCells3(obj.masMoveLeftUp);
			}

			if (obj.moveRightUp) {
				AddCells3(obj.masMoveRightUp);
			}

			if (obj.moveLeftDown) {
				AddCells3(obj.masMoveLeftDown);
			}

			if (obj.moveRightDown) {
				AddCells3(obj.masMoveRightDown);
			}

			if (obj.moveHorse) {
				AddCells3(obj.masMoveHorse);
			}
			
			for (int k = 0; k < masCell2.size; k++) {
				obj2 = masCell2.get(k);

				mas4[obj.cell] = 0;
				mas4[obj2.cell] = obj.type;

				if (remove) {
					RemoveTile2(cellRemove);
					remove = false;
				}

				for (int w = 0; w < masChess2.size; w++) {
					masChess2.get(w).id = w;
					masChess2.get(w).name = "tile" + w;
				}
			}
		}
		
		color = Math.abs(color - 3);
	}
	
	public void EstimateCheck(GameObject obj, GameObject obj2) {
		// Totals the cost of pieces in masChess2 on the side held in the color field as cost1 and
		// the rest as cost2, appends the entry to masEst, and rescans masEst for the lowest cost1,
		// counting improvements in count.
		cost1 = 0;
		cost2 = 0;
		
		for (int s = 0; s < masChess2.size; s++) {
			if (masChess2.get(s).color == color) {
				cost1 += masChess2.get(s).cost;
			}
			
			if (masChess2.get(s).color != color) {
				cost2 += masChess2.get(s).cost;
			}
		}
		
		objEst = new GameObject();
		objEst.objChess = obj;
		objEst.objField = obj2;
		objEst.cost1 = cost1;
		objEst.cost2 = cost2;
		masEst.add(objEst);
		
		cost = 1000;
		count = 0;
		
		for (int i = 0; i < masEst.size; i++) {
			objEst = masEst.get(i);
			
			if (cost > objEst.cost1) {
				cost = objEst.cost1;
				obj = objEst.objChess;
				obj2 = objEst.objField;
				count ++;
			}
		}
	}
	
	public void AddCells(Array<Integer> masOrg) {
		// Maps cell numbers to their masField squares in masCell; AddCells3 does the same into
		// masCell2.
		for (int k = 0; k < masOrg.size; k++) {
			obj2 = masField.get(masOrg.get(k));
			masCell.add(obj2);
		}
	}
	
	public void AddCells3(Array<Integer> masOrg) {
		for (int k = 0; k < masOrg.size; k++) {
			obj2 = masField.get(masOrg.get(k));
			masCell2.add(obj2);
		}
	}
	
	public void AddCells2(Array<Integer> masOrg) {
		// For each target cell, records the capturer from the field obj, the piece on the cell and
		// that piece's cost; each cell must hold a piece, since GetObj returns null otherwise.
		for (int k = 0; k < masOrg.size; k++) {
			obj2 = GetObj(masOrg.get(k));
			objEst = new GameObject();
			objEst.objChess = obj;
			objEst.objField = obj2;
			objEst.cost = obj2.cost;
			masCell.add(objEst);
		}
	}

	public void InitMas() {
		// File letters in column order, used for the labels under the board.
		masLetter = new String[] {"a", "b", "c", "d", "e", "f", "g", "h" };
		masParts = new int[] {
				24,23,22,21,20,22,23,24,
				25,25,25,25,25,25,25,25,
				0,0,0,0,0,0,0,0,
				0,0,0,0,0,0,0,0,
				0,0,0,0,0,0,0,0,
				0,0,0,0,0,0,0,0,
				15,15,15,15,15,15,15,15,
				14,13,12,11,10,12,13,14
		};
		
		// The clones here only give mas2, mas3 and mas4 the same length, 64, as mas. InitScreenGame
		// then sets mas2 to the position before the human's first move, and MakeMove and the
		// estimate code overwrite their contents later.
		mas = new int[fw * fh];
		mas2 = mas.clone();
		mas3 = mas.clone();
		mas4 = mas.clone();
		
		// 0 and 1 alternate, with the top-left cell 0; InitField draws 0 from the texture's left
		// half and 1 from its right half.
		masBoard = new int[] {
				0,1,0,1,0,1,0,1,
				1,0,1,0,1,0,1,0,
				0,1,0,1,0,1,0,1,
				1,0,1,0,1,0,1,0,
				0,1,0,1,0,1,0,1,
				1,0,1,0,1,0,1,0,
				0,1,0,1,0,1,0,1,
				1,0,1,0,1,0,1,0
		};
	}
	
	public void AddChess() {
		masChess.clear();
		
		for (int y = 0; y < fh; y++) {
			for (int x = 0; x < fw; x++) {
				// Places a piece for every nonzero entry of the starting layout.
				if (masParts[y * fw + x] > 0) {
					AddChessTile(x, y, masParts[y * fw + x], false);
				}
			}
		}
	}
	
	public void AddChessTile(int xp, int yp, int type, boolean undo) {
		obj = new GameObject();
		// id and name take the next list index, which CorrectField and the click handlers rely on.
		obj.id = masChess.size;
		obj.name = "tile" + obj.id;
		obj.width = cs;
		obj.height = cs;
		obj.x = sx + xp * cs;
		obj.y = H - (sy + cs + yp * cs);
		obj.xp = xp;
		obj.yp = yp;
		obj.cell = yp * fw + xp;
		obj.cellPre = obj.cell;
		obj.moves = 0;
		
		// Piece values by ones digit: 100 for 0, the kind whose capture ends the game, then 10, 3,
		// 3, 5 and 1 for digits 1 to 5; the estimate code and GetAllBest rank by these.
		if (type == 10 || type == 20) {
			obj.cost = 100;
		}
		
		if (type == 11 || type == 21) {
			obj.cost = 10;
		}
		
		if (type == 12 || type == 22) {
			obj.cost = 3;
		}
		
		if (type == 13 || type == 23) {
			obj.cost = 3;
		}
		
		if (type == 14 || type == 24) {
			obj.cost = 5;
		}
		
		if (type == 15 || type == 25) {
			obj.cost = 1;
		}

		if (color == 1) {
			if (type >= 10 && type <= 15) {
				obj.color = 1;
				obj.type = type;
			}

			if (type >= 20 && type <= 25) {
				obj.color = 2;
				obj.type = type;
			}
		}

		// For a human on side 2 the layout's digits are swapped, so the human's pieces stay at the
		// bottom as types 20 to 25 and the computer's top pieces become 10 to 15. Example: a 25 in
		// row 1 becomes side 1 type 15, and a 14 in row 7 becomes side 2 type 24.
		if (color == 2) {
			if (type >= 20 && type <= 25) {
				obj.color = 1;
				obj.type = type - 10;
			}

			if (type >= 10 && type <= 15) {
				obj.color = 2;
				obj.type = type + 10;
			}
			
			// On a rebuild the side follows the tens digit of the stored type.
			if (undo) {
				if (type >= 10 && type <= 15) {
					obj.color = 1;
					obj.type = type;
				}

				if (type >= 20 && type <= 25) {
					obj.color = 2;
					obj.type = type;
				}
			}
		}

		// mas always holds the final type, which is what every rule check reads.
		mas[obj.cell] = obj.type;
		
		AddChessImage(obj);
		masChess.add(obj);
	}

	public void AddChessImage(GameObject obj) {
		// Sprite sheet rows: types 10 to 15 use y 128, or 384 when selected, and types 20 to 25
		// use y 0, or 256 when selected. The column is the ones digit times 128, so type 13 uses x
		// 384.
		if (obj.type >= 10 && obj.type <= 15) {
			if (!obj.selected) {
				AddRegion(grpField, obj, imgChess, (obj.type -10) * 128, 128, 128, 128);
			}
			
			if (obj.selected) {
				AddRegion(grpField, obj, imgChess, (obj.type -10) * 128, 384, 128, 128);
			}
		}
		
		if (obj.type >= 20 && obj.type <= 25) {
			if (!obj.selected) {
				AddRegion(grpField, obj, imgChess, (obj.type -20) * 128, 0, 128, 128);
			}
			
			if (obj.selected) {
				AddRegion(grpField, obj, imgChess, (obj.type -20) * 128, 256, 128, 128);
			}
		}
		
		obj.img.setX(obj.x + (cs - obj.img.getWidth()) / 2);
		obj.img.setY(obj.y + (cs - obj.img.getHeight()) / 2);

		obj.img.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				// GetItemID strips the four-letter prefix, so tile5 maps to masChess index 5; this
				// holds only while the renumbering keeps names and indexes in step.
				obj2 = masChess.get(GetItemID(str));

				if (turn == 1 && !obj2.selected) {
					if (obj2.color == color) {
						// CheckWay refreshes the move lists of all the human's pieces, which also
						// sets obj2.move.
						CheckWay("me");
						
						if (obj2.move) {
							SelectTile(obj2);
						} else if (masMove.size == 0) {
							// Clicking one of your own pieces when none of them has a legal
							// destination ends the game as a loss.
							EndGame("lose");
						}
					}

					// With a piece already selected, clicking an opposing piece tries to capture
					// it through its square.
					if (select) {
						if (obj2.color != color) {
							obj3 = masField.get(obj2.cell);
							FindMove(mas, objMove, obj3);
							
							if (objMove.makeMove) {
								MakeMove(obj3);
							}
						}
					}
				}
			}
		});
	}
	
	public void MakeMove(GameObject obj3) {
		// Only a human move snapshots the board, so Undo returns to before the human's last move
		// together with the computer's reply.
		if (turn == 1) {
			for (int i = 0; i < mas2.length; i++) {
				mas2[i] = mas[i];
			}
		}
		
		Move(obj3);
		
		// found and found2 record whether the human's side and the computer's side still have any
		// pieces.
		found = false;
		found2 = false;

		for (int i = 0; i < masChess.size; i++) {
			GameObject obj = masChess.get(i);

			if (obj.color == color) {
				found = true;
			}

			if (obj.color != color) {
				found2 = true;
			}
		}

		// stop lets only one of the two blocks run per call. On the human's turn MovePC re-enters
		// MakeMove for the computer's move, and that nested call sets turn back to 1; stop stays
		// true afterwards, so the outer call skips the second block.
		stop = false;

		if (turn == 1 && !stop) {
			stop = true;

			if (found2) {
				turn = -1;
				MovePC();
			} else {
				EndGame("win");
			}
		}
		
		if (turn == -1 && !stop) {
			stop = true;

			if (found) {
				turn = 1;
			} else {
				EndGame("lose");
			}
		}
	}

	public boolean CheckMove(GameObject obj) {
		// Clears every direction flag, then runs the direction scans that fit the piece's kind;
		// each scan that finds a cell adds 1 to count and sets move. Kinds 0 and 1 scan all eight
		// directions, 2 the diagonals, 3 the L jumps and 4 rows and columns; pawns scan forward
		// only, up for the human's and down for the computer's. The result is whether count ended
		// above 0.
		boolean result = false;
		
		// count is a shared field, so a caller counting with it cannot rely on it across this
		// call.
		count = 0;
		
		obj.move = false;

		obj.moveLeft = false;
		obj.moveRight = false;
		obj.moveUp = false;
		obj.moveDown = false;
		obj.moveLeftUp = false;
		obj.moveRightUp = false;
		obj.moveLeftDown = false;
		obj.moveRightDown = false;
		obj.moveHorse = false;

		obj.moveBestLeft = false;
		obj.moveBestRight = false;
		obj.moveBestUp = false;
		obj.moveBestUp2 = false;
		obj.moveBestDown = false;
		obj.moveBestDown2 = false;
		obj.moveBestLeftUp = false;
		obj.moveBestRightUp = false;
		obj.moveBestLeftDown = false;
		obj.moveBestRightDown = false;
		obj.moveBestHorse = false;

		if (obj.type == 10 || obj.type == 20 || obj.type == 11 || obj.type == 21) {
			CheckMoveLeft(obj);
			CheckMoveRight(obj);
			CheckMoveUp(obj);
			CheckMoveDown(obj);
			CheckMoveLeftUp(obj);
			CheckMoveRightUp(obj);
			CheckMoveLeftDown(obj);
			CheckMoveRightDown(obj);
		}
		
		if (obj.type == 12 || obj.type == 22) {
			CheckMoveLeftUp(obj);
			CheckMoveRightUp(obj);
			CheckMoveLeftDown(obj);
			CheckMoveRightDown(obj);
		}
		
		if (obj.type == 13 || obj.type == 23) {
			CheckMoveHorse(obj);
		}
		
		if (obj.type == 14 || obj.type == 24) {
			CheckMoveLeft(obj);
			CheckMoveRight(obj);
			CheckMoveUp(obj);
			CheckMoveDown(obj);
		}

		if ((obj.type == 15 || obj.type == 25) && obj.color == color) {
			CheckMoveUp(obj);
			CheckMoveLeftUp(obj);
			CheckMoveRightUp(obj);
		}

		if ((obj.type == 15 || obj.type == 25) && obj.color != color) {
			CheckMoveDown(obj);
			CheckMoveLeftDown(obj);
			CheckMoveRightDown(obj);
		}

		if (count>0) {
			result = true;
		}

		return result;
	}

	public void CheckMoveLeft(GameObject obj) {
		// Walks left one cell at a time; CheckLineMove records reachable and capturable cells and
		// sets free false at the first blocker, so later cells on the ray are skipped. The other
		// direction scans differ only in step and bounds.
		obj.masMoveLeft.clear();
		obj.masBestLeft.clear();
		free = true;
		
		for (int i = 1; i < fw; i++) {
			// The bound keeps the walk on the same row: cell - i is visited only while xp - i >=
			// 0.
			if (obj.xp - i>= 0) {
				CheckLineMove("l", obj, obj.cell - i);
			}
		}

		if (obj.masMoveLeft.size>0) {
			count++;
			obj.move = true;
			obj.moveLeft = true;
		}
	}

	public void CheckMoveRight(GameObject obj) {
		obj.masMoveRight.clear();
		obj.masBestRight.clear();
		free = true;
		
		for (int i = 1; i < fw; i++) {
			if (obj.xp + i < fw) {
				CheckLineMove("r", obj, obj.cell + i);
			}
		}

		if (obj.masMoveRight.size>0) {
			count++;
			obj.move = true;
			obj.moveRight = true;
		}
	}

	public void CheckMoveUp(GameObject obj) {
		obj.masMoveUp.clear();
		obj.masBestUp.clear();
		free = true;
		
		for (int i = 1; i < fw; i++) {
			if (obj.yp - i >= 0) {
				// Up is toward row 0, so each step subtracts fw.
				CheckLineMove("u", obj, obj.cell - i * fw);
			}
		}

		if (obj.masMoveUp.size>0) {
			count++;
			obj.move = true;
			obj.moveUp = true;
		}
	}

	public void CheckMoveDown(GameObject obj) {
		obj.masMoveDown.clear();
		obj.masBestDown.clear();
		free = true;
		
		for (int i = 1; i < fw; i++) {
			if (obj.yp + i < fh) {
				CheckLineMove("d", obj, obj.cell + i * fw);
			}
		}

		if (obj.masMoveDown.size>0) {
			count++;
			obj.move = true;
			obj.moveDown = true;
		}
	}
	
	public void CheckMoveLeftUp(GameObject obj) {
		obj.masMoveLeftUp.clear();
		obj.masBestLeftUp.clear();
		free = true;
		
		for (int i = 1; i < fw; i++) {
			if (obj.xp - i >= 0 && obj.yp - i >= 0) {
				// Diagonal steps combine a row and a column step: up-left moves by -fw - 1, which
				// needs both xp - i and yp - i to stay at least 0.
				CheckLineMove("lu", obj, obj.cell - fw * i - i);
			}
		}

		if (obj.masMoveLeftUp.size>0) {
			count++;
			obj.move = true;
			obj.moveLeftUp = true;
		}
	}
	
	public void CheckMoveRightUp(GameObject obj) {
		obj.masMoveRightUp.clear();
		obj.masBestRightUp.clear();
		free = true;
		
		for (int i = 1; i < fw; i++) {
			if (obj.xp + i < fw && obj.yp - i >= 0) {
				CheckLineMove("ru", obj, obj.cell - fw * i + i);
			}
		}

		if (obj.masMoveRightUp.size>0) {
			count++;
			obj.move = true;
			obj.moveRightUp = true;
		}
	}
	
	public void CheckMoveLeftDown(GameObject obj) {
		obj.masMoveLeftDown.clear();
		obj.masBestLeftDown.clear();
		free = true;
		
		for (int i = 1; i < fw; i++) {
			if (obj.xp - i >= 0 && obj.yp + i < fh) {
				CheckLineMove("ld", obj, obj.cell + fw * i - i);
			}
		}

		if (obj.masMoveLeftDown.size>0) {
			count++;
			obj.move = true;
			obj.moveLeftDown = true;
		}
	}
	
	public void CheckMoveRightDown(GameObject obj) {
		obj.masMoveRightDown.clear();
		obj.masBestRightDown.clear();
		free = true;
		
		for (int i = 1; i < fw; i++) {
			if (obj.xp + i < fw && obj.yp + i < fh) {
				CheckLineMove("rd", obj, obj.cell + fw * i + i);
			}
		}

		if (obj.masMoveRightDown.size>0) {
			count++;
			obj.move = true;
			obj.moveRightDown = true;
		}
	}
	
	public void CheckMoveHorse(GameObject obj) {
		// Tests the eight L-shaped targets, each only when its column and row stay on the board.
		// Example: from cell 57 (x 1, y 7) only cells 40, 42 and 51 are in range.
		obj.masMoveHorse.clear();
		obj.masBestHorse.clear();
		
		if (obj.xp - 1 >= 0 && obj.yp - 2 >= 0) {
			cell = obj.cell - fw * 2 - 1;
			CheckHorse(13, cell, obj);
		}
		
		if (obj.xp - 2 >= 0 && obj.yp - 1 >= 0) {
			cell = obj.cell - fw * 1 - 2;
			CheckHorse(13, cell, obj);
		}
		
		if (obj.xp + 1 < fw && obj.yp - 2 >= 0) {
			cell = obj.cell - fw * 2 + 1;
			CheckHorse(13, cell, obj);
		}
		
		if (obj.xp + 2 < fw && obj.yp - 1 >= 0) {
			cell = obj.cell - fw * 1 + 2;
			CheckHorse(13, cell, obj);
		}

		if (obj.xp - 1 >= 0 && obj.yp + 2 < fh) {
			cell = obj.cell + fw * 2 - 1;
			CheckHorse(13, cell, obj);
		}
		
		if (obj.xp - 2 >= 0 && obj.yp + 1 < fh) {
			cell = obj.cell + fw * 1 - 2;
			CheckHorse(13, cell, obj);
		}
		
		if (obj.xp + 1 < fw && obj.yp + 2 < fh) {
			cell = obj.cell + fw * 2 + 1;
			CheckHorse(13, cell, obj);
		}
		
		if (obj.xp + 2 < fw && obj.yp + 1 < fh) {
			cell = obj.cell + fw * 1 + 2;
			CheckHorse(13, cell, obj);
		}

		if (obj.masMoveHorse.size > 0) {
			count++;
			obj.move = true;
			obj.moveHorse = true;
		}
	}
	
	public void CheckLineMove(String str, GameObject obj, int cell) {
		// Passes one cell of a ray to CheckLine once per kind that moves along it; CheckLine
		// ignores kinds that do not match the piece, so only one of the calls acts.
		if (str.equals("l")) {
			CheckLine(str, 10, cell, obj, obj.masMoveLeft, obj.masBestLeft);
			CheckLine(str, 11, cell, obj, obj.masMoveLeft, obj.masBestLeft);
			CheckLine(str, 14, cell, obj, obj.masMoveLeft, obj.masBestLeft);
		}
		
		if (str.equals("r")) {
			CheckLine(str, 10, cell, obj, obj.masMoveRight, obj.masBestRight);
			CheckLine(str, 11, cell, obj, obj.masMoveRight, obj.masBestRight);
			CheckLine(str, 14, cell, obj, obj.masMoveRight, obj.masBestRight);
		}
		
		if (str.equals("u")) {
			CheckLine(str, 10, cell, obj, obj.masMoveUp, obj.masBestUp);
			CheckLine(str, 11, cell, obj, obj.masMoveUp, obj.masBestUp);
			CheckLine(str, 14, cell, obj, obj.masMoveUp, obj.masBestUp);
			
			// The human's pawn: the first cell up is added when empty, and on its first move the
			// next cell too, also listed in masBestUp2. free is then cleared so no further cell of
			// the ray counts.
			if ((color == 1 && obj.type == 15) || (color == 2 && obj.type == 25)) {
				if (mas[cell] == 0 && free) {
					obj.masMoveUp.add(cell);
					
					if (obj.moves == 0 && mas[cell - fw] == 0) {
						obj.masMoveUp.add(cell - fw);
						obj.masBestUp2.add(cell - fw);
					}
				}
				
				free = false;
			}
		}
		
		if (str.equals("d")) {
			CheckLine(str, 10, cell, obj, obj.masMoveDown, obj.masBestDown);
			CheckLine(str, 11, cell, obj, obj.masMoveDown, obj.masBestDown);
			CheckLine(str, 14, cell, obj, obj.masMoveDown, obj.masBestDown);
			
			// The computer's pawn moves down and skips any cell where CanLost reports a human
			// piece could take it.
			if ((color == 1 && obj.type == 25) || (color == 2 && obj.type == 15)) {
				if (mas[cell] == 0 && free) {
					if (!CanLost(cell)) {
						obj.masMoveDown.add(cell);
					}
					
					if (obj.moves == 0 && mas[fw + cell] == 0 && !CanLost(fw + cell)) {
						obj.masMoveDown.add(fw + cell);
						obj.masBestDown2.add(fw + cell);
					}
				}
				
				free = false;
			}
		}
		
		if (str.equals("lu")) {
			CheckLine(str, 10, cell, obj, obj.masMoveLeftUp, obj.masBestLeftUp);
			CheckLine(str, 11, cell, obj, obj.masMoveLeftUp, obj.masBestLeftUp);
			CheckLine(str, 12, cell, obj, obj.masMoveLeftUp, obj.masBestLeftUp);
			
			// The human's pawn moves diagonally up only to capture, and only onto the first cell
			// of the ray.
			if ((color == 1 && obj.type == 15) || (color == 2 && obj.type == 25)) {
				if (mas[cell] > 0 && free && 
						((color == 1 && mas[cell] >= 20 && mas[cell] <= 25)
						||(color == 2 && mas[cell] >= 10 && mas[cell] <= 15))) {
					
					obj.masMoveLeftUp.add(cell);
					obj.masBestLeftUp.add(cell);
					obj.moveBestLeftUp = true;
				}
				
				free = false;
			}
		}
		
		if (str.equals("ru")) {
			CheckLine(str, 10, cell, obj, obj.masMoveRightUp, obj.masBestRightUp);
			CheckLine(str, 11, cell, obj, obj.masMoveRightUp, obj.masBestRightUp);
			CheckLine(str, 12, cell, obj, obj.masMoveRightUp, obj.masBestRightUp);
			
			if ((color == 1 && obj.type == 15) || (color == 2 && obj.type == 25)) {
				if (mas[cell] > 0 && free && 
						((color == 1 && mas[cell] >= 20 && mas[cell] <= 25)
						||(color == 2 && mas[cell] >= 10 && mas[cell] <= 15))) {
					
					obj.masMoveRightUp.add(cell);
					obj.masBestRightUp.add(cell);
					obj.moveBestRightUp = true;
				}
				
				free = false;
			}
		}
		
		if (str.equals("ld")) {
			CheckLine(str, 10, cell, obj, obj.masMoveLeftDown, obj.masBestLeftDown);
			CheckLine(str, 11, cell, obj, obj.masMoveLeftDown, obj.masBestLeftDown);
			CheckLine(str, 12, cell, obj, obj.masMoveLeftDown, obj.masBestLeftDown);
			
			// The computer's pawn captures diagonally down onto a human piece; no CanLost test is
			// made here.
			if ((color == 1 && obj.type == 25) || (color == 2 && obj.type == 15)) {
				if (mas[cell] > 0 && free && 
						((color == 1 && mas[cell] >= 10 && mas[cell] <= 15)
						||(color == 2 && mas[cell] >= 20 && mas[cell] <= 25))) {
					
					obj.masMoveLeftDown.add(cell);
					obj.masBestLeftDown.add(cell);
					obj.moveBestLeftDown = true;
				}
				
				free = false;
			}
		}
		
		if (str.equals("rd")) {
			CheckLine(str, 10, cell, obj, obj.masMoveRightDown, obj.masBestRightDown);
			CheckLine(str, 11, cell, obj, obj.masMoveRightDown, obj.masBestRightDown);
			CheckLine(str, 12, cell, obj, obj.masMoveRightDown, obj.masBestRightDown);
			
			if ((color == 1 && obj.type == 25) || (color == 2 && obj.type == 15)) {
				if (mas[cell] > 0 && free && 
						((color == 1 && mas[cell] >= 10 && mas[cell] <= 15)
						||(color == 2 && mas[cell] >= 20 && mas[cell] <= 25))) {
					
					obj.masMoveRightDown.add(cell);
					obj.masBestRightDown.add(cell);
					obj.moveBestRightDown = true;
				}
				
				free = false;
			}
		}
	}

	public void CheckLine(String dir, int type, int cell, GameObject obj, Array<Integer> masOrg, Array<Integer> masOrgBest) {
		
		if ((color == 1 && obj.type == type) || (color == 2 && obj.type == type + 10)) {
			if (mas[cell] == 0 && free) {
				masOrg.add(cell);
			}
			
			if (mas[cell] > 0 && free) {
				if ((color == 1 && mas[cell] >= 20 && mas[cell] <= 25)
						|| (color == 2 && mas[cell] >= 10 && mas[cell] <= 15)) {
					
					masOrg.add(cell);
					
					if (dir.equals("l")) {
						obj.masBestLeft.add(cell);
						obj.moveBestLeft = true;
					}
					
					if (dir.equals("r")) {
						obj.masBestRight.add(cell);
						obj.moveBestRight = true;
					}
					
					if (dir.equals("u")) {
						obj.masBestUp.add(cell);
						obj.moveBestUp = true;
					}
					
					if (dir.equals("d")) {
						obj.masBestDown.add(cell);
						obj.moveBestDown = true;
					}
					
					if (dir.equals("lu")) {
						obj.masBestLeftUp.add(cell);
						obj.moveBestLeftUp = true;
					}
					
					if (dir.equals("ru")) {
						obj.masBestRightUp.add(cell);
						obj.moveBestRightUp = true;
					}
					
					if (dir.equals("ld")) {
						obj.masBestLeftDown.add(cell);
						obj.moveBestLeftDown = true;
					}
					
					if (dir.equals("rd")) {
						obj.masBestRightDown.add(cell);
						obj.moveBestRightDown = true;
					}
				}
				
				free = false;
			}
			
			// Type 10 or 20 moves only one step, so the ray closes after the first cell.
			if (obj.type == 10 || obj.type == 20) {
				free = false;
			}
		}
		
		if ((color == 1 && obj.type == type + 10) || (color == 2 && obj.type == type)) {
			if (mas[cell] == 0 && free && !CanLost(cell)) {
				masOrg.add(cell);
			}
			
			if (mas[cell] > 0 & free) {
				if ((color == 1 && mas[cell] >= 10 && mas[cell] <= 15)
						|| (color == 2 && mas[cell] >= 20 && mas[cell] <= 25)) {
					if (obj.type == 10 || obj.type == 20) {
						if (obj.type == 10 || obj.type == 20) {
							if (!CanLost(cell)) {
								masOrg.add(cell);
								
								if (dir.equals("l")) {
									obj.masBestLeft.add(cell);
									obj.moveBestLeft = true;
								}
								
								if (dir.equals("r")) {
									obj.masBestRight.add(cell);
									obj.moveBestRight = true;
								}
								
								if (dir.equals("u")) {
									obj.masBestUp.add(cell);
									obj.moveBestUp = true;
								}
								
								if (dir.equals("d")) {
									obj.masBestDown.add(cell);
									obj.moveBestDown = true;
								}
								
								if (dir.equals("lu")) {
									obj.masBestLeftUp.add(cell);
									obj.moveBestLeftUp = true;
								}
								
								if (dir.equals("ru")) {
									obj.masBestRightUp.add(cell);
									obj.moveBestRightUp = true;
								}
								
								if (dir.equals("ld")) {
									obj.masBestLeftDown.add(cell);
									obj.moveBestLeftDown = true;
								}
								
								if (dir.equals("rd")) {
									obj.masBestRightDown.add(cell);
									obj.moveBestRightDown = true;
								}
							}
						}
					} else {
						masOrg.add(cell);
						
						if (dir.equals("l")) {
							obj.masBestLeft.add(cell);
							obj.moveBestLeft = true;
						}
						
						if (dir.equals("r")) {
							obj.masBestRight.add(cell);
							obj.moveBestRight = true;
						}
						
						if (dir.equals("u")) {
							obj.masBestUp.add(cell);
							obj.moveBestUp = true;
						}
						
						if (dir.equals("d")) {
							obj.masBestDown.add(cell);
							obj.moveBestDown = true;
						}
						
						if (dir.equals("lu")) {
							obj.masBestLeftUp.add(cell);
							obj.moveBestLeftUp = true;
						}
						
						if (dir.equals("ru")) {
							obj.masBestRightUp.add(cell);
							obj.moveBestRightUp = true;
						}
						
						if (dir.equals("ld")) {
							obj.masBestLeftDown.add(cell);
							obj.moveBestLeftDown = true;
						}
						
						if (dir.equals("rd")) {
							obj.masBestRightDown.add(cell);
							obj.moveBestRightDown = true;
						}
					}
				}
				
				free = false;
			}
			
			if (obj.type == 10 || obj.type == 20) {
				free = false;
			}
		}
	}
	
	public void CheckHorse(int type, int cell, GameObject obj) {	
		// Same split as CheckLine for one L-jump target: the human's piece takes any empty or
		// opposing cell, while the computer's piece skips empty cells CanLost flags but still
		// takes any human piece.
		if ((color == 1 && obj.type == type) || (color == 2 && obj.type == type + 10)) {
			if (mas[cell] == 0) {
				obj.masMoveHorse.add(cell);
			}
			
			if (mas[cell] > 0 && 
					((color == 1 && mas[cell] >= 20 && mas[cell] <= 25)
					||(color == 2 && mas[cell] >= 10 && mas[cell] <= 15))) {
				
				obj.masMoveHorse.add(cell);
				obj.masBestHorse.add(cell);
				obj.moveBestHorse = true;
			}
		}
		
		if ((color == 1 && obj.type == type + 10) || (color == 2 && obj.type == type)) {
			if (mas[cell] == 0 && !CanLost(cell)) {
				obj.masMoveHorse.add(cell);
			}
			
			if (mas[cell] > 0 && 
					((color == 1 && mas[cell] >= 10 && mas[cell] <= 15)
					||(color == 2 && mas[cell] >= 20 && mas[cell] <= 25))) {
				
				obj.masMoveHorse.add(cell);
				obj.masBestHorse.add(cell);
				obj.moveBestHorse = true;
			}
		}
	}
	
	// True if a player's piece could take on the given cell
	public boolean CanLost(int cell) {
		// Looks outward from cell along every line a human piece could attack from and returns
		// true at the first hit. found is reset before each ray so only the first occupied cell on
		// it is judged, meaning a nearer piece of either side blocks the ray. It overwrites the
		// shared xp, yp and found.
		boolean result = true;

		yp = cell / fw;
		xp = cell - yp * fw;
		found = false;

		if (xp -1 >= 0) {
			if (CanLostFound(10, cell - 1)) {
				return result;
			}
		}
		
		found = false;

		if (xp + 1 < fw) {
			if (CanLostFound(10, cell + 1)) {
				return result;
			}
		}
		
		found = false;

		if (yp - 1 >= 0) {
			if (CanLostFound(10, cell - fw)) {
				return result;
			}
		}
		
		found = false;

		if (yp + 1 < fh) {
			if (CanLostFound(10, fw + cell)) {
				return result;
			}
		}
		
		found = false;

		if (xp - 1 >= 0 && yp - 1 >= 0) {
			if (CanLostFound(10, cell - fw - 1)) {
				return result;
			}
		}
		
		found = false;

		if (xp + 1 < fw && yp - 1 >= 0) {
			if (CanLostFound(10, cell - fw + 1)) {
				return result;
			}
		}
		
		found = false;

		if (xp - 1 >= 0 && yp + 1 < fh) {
			if (CanLostFound(10, fw + cell - 1)) {
				return result;
			}
		}
		
		found = false;

		if (xp + 1 < fw && yp + 1 < fh) {
			if (CanLostFound(10, fw + cell + 1)) {
				return result;
			}
		}
		
		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp - i >= 0) {
				if (CanLostFound(11, cell - i)) {
					return result;
				}
			}
		}
		
		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp + i < fw) {
				if (CanLostFound(11, cell + i)) {
					return result;
				}
			}
		}
		
		found = false;

		for (int i = 1; i < fw; i++) {
			if (yp - i >= 0) {
				if (CanLostFound(11, cell - fw * i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (yp + i < fh) {
				if (CanLostFound(11, fw * i + cell)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp - i >= 0 && yp - i >= 0) {
				if (CanLostFound(11, cell - fw * i - i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp + i < fw && yp - i >= 0) {
				if (CanLostFound(11, cell - fw * i + i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp - i >= 0 && yp + i < fh) {
				if (CanLostFound(11, fw * i + cell - i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp + i < fw && yp + i < fh) {
				if (CanLostFound(11, fw * i + cell + i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp - i >= 0 && yp - i >= 0) {
				if (CanLostFound(12, cell - fw * i - i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp + i < fw && yp - i >= 0) {
				if (CanLostFound(12, cell - fw * i + i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp - i >= 0 && yp + i < fh) {
				if (CanLostFound(12, fw * i + cell - i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp + i < fw && yp + i < fh) {
				if (CanLostFound(12, fw * i + cell + i)) {
					return result;
				}
			}
		}

		found = false;
		
		if (xp - 1 >= 0 && yp - 2 >= 0) {
			if (CanLostFound(13, cell - fw * 2 - 1)) {
				return result;
			}
		}
		
		found = false;
		
		if (xp - 2 >= 0 && yp - 1 >= 0) {
			if (CanLostFound(13, cell - fw * 1 - 2)) {
				return result;
			}
		}
		
		found = false;
		
		if (xp + 1 < fw && yp - 2 >= 0) {
			if (CanLostFound(13, cell - fw * 2 + 1)) {
				return result;
			}
		}
		
		found = false;
		
		if (xp + 2 < fw && yp - 1 >= 0) {
			if (CanLostFound(13, cell - fw * 1 + 2)) {
				return result;
			}
		}

		found = false;
		
		if (xp - 1 >= 0 && yp + 2 < fh) {
			if (CanLostFound(13, fw * 2 + cell - 1)) {
				return result;
			}
		}
		
		found = false;
		
		if (xp - 2 >= 0 && yp + 1 < fh) {
			if (CanLostFound(13, fw * 1 + cell - 2)) {
				return result;
			}
		}
		
		found = false;
		
		if (xp + 1 < fw && yp + 2 < fh) {
			if (CanLostFound(13, fw * 2 + cell + 1)) {
				return result;
			}
		}
		
		found = false;
		
		if (xp + 2 < fw && yp + 1 < fh) {
			if (CanLostFound(13, fw * 1 + cell + 2)) {
				return result;
			}
		}
		
		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp - i >= 0) {
				if (CanLostFound(14, cell - i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (xp + i < fw) {
				if (CanLostFound(14, cell + i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (yp - i >= 0) {
				if (CanLostFound(14, cell - fw * i)) {
					return result;
				}
			}
		}

		found = false;

		for (int i = 1; i < fw; i++) {
			if (yp + i < fh) {
				if (CanLostFound(14, fw * i + cell)) {
					return result;
				}
			}
		}
		
		found = false;

		// Human pawns capture upward, so only the two diagonal cells one row below can hold a pawn
		// threatening this cell.
		if (xp - 1 >= 0 && yp + 1 < fh) {
			if (CanLostFound(15, fw + cell - 1)) {
				return result;
			}
		}

		found = false;

		if (xp + 1< fw && yp + 1 < fh) {
			if (CanLostFound(15, fw + cell + 1)) {
				return result;
			}
		}

		return false;
	}

	public boolean CanLostFound(int type, int cell) {
		// True only for the first occupied cell of a ray (found still false) when it holds the
		// human's piece of that kind; type is in side-1 numbering and shifted by 10 when the human
		// plays side 2.
		boolean result = true;
		
		if (mas[cell]>0 && !found) {
			found = true;

			if ((color == 1 && mas[cell] == type)
					|| (color == 2 && mas[cell] == type + 10)) {
				
				return result;
			}
		}
		
		return false;
	}
	
	public boolean CanHit(GameObject obj, int cell) {
		// Looks outward from cell along each line the given piece moves on and reports whether the
		// first occupied square holds a piece of types 10 to 15 when color is 1, or 20 to 25 when
		// color is 2, recording a square in obj.masHit. The branches test the literal types 20 to
		// 25.
		boolean result = true;

		yp = cell / fw;
		xp = cell - yp * fw;
		obj.masHit.clear();

		if (obj.type == 20) {
			found = false;

			if (xp -1 >= 0) {
				if (CanHitFound(obj, cell - 1)) {
					obj.masHit.add(cell - 1);
					return result;
				}
			}

			found = false;

			if (xp + 1 < fw) {
				if (CanHitFound(obj, cell + 1)) {
					obj.masHit.add(cell + 1);
					return result;
				}
			}
			
			found = false;

			if (yp - 1 >= 0) {
				if (CanHitFound(obj, cell - fw)) {
					obj.masHit.add(cell - fw);
					return result;
				}
			}
			
			found = false;

			if (yp + 1 < fh) {
				if (CanHitFound(obj, fw + cell)) {
					obj.masHit.add(fw + cell);
					return result;
				}
			}
			
			found = false;

			if (xp - 1 >= 0 && yp - 1 >= 0) {
				if (CanHitFound(obj, cell - fw - 1)) {
					obj.masHit.add(cell - fw - 1);
					return result;
				}
			}
			
			found = false;

			if (xp + 1 < fw && yp - 1 >= 0) {
				if (CanHitFound(obj, cell - fw + 1)) {
					obj.masHit.add(cell - fw + 1);
					return result;
				}
			}
			
			found = false;

			if (xp - 1 >= 0 && yp + 1 < fh) {
				if (CanHitFound(obj, fw + cell - 1)) {
					obj.masHit.add(fw + cell - 1);
					return result;
				}
			}
			
			found = false;

			if (xp + 1 < fw && yp + 1 < fh) {
				if (CanHitFound(obj, fw + cell + 1)) {
					obj.masHit.add(fw + cell + 1);
					return result;
				}
			}
		}
		
		if (obj.type == 21) {
			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp - i >= 0) {
					if (CanHitFound(obj, cell - i)) {
						obj.masHit.add(cell - i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp + i < fw) {
					if (CanHitFound(obj, cell + i)) {
						obj.masHit.add(cell + i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (yp - i >= 0) {
					if (CanHitFound(obj, cell - fw * i)) {
						obj.masHit.add(-i * fw);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (yp + i < fh) {
					if (CanHitFound(obj, fw * i + cell)) {
						obj.masHit.add(fw * i + cell);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp - i >= 0 && yp - i >= 0) {
					if (CanHitFound(obj, cell - fw * i - i)) {
						obj.masHit.add(cell - fw * i - i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp + i < fw && yp - i >= 0) {
					if (CanHitFound(obj, cell - fw * i + i)) {
						obj.masHit.add(cell - fw * i + i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp - i >= 0 && yp + i < fh) {
					if (CanHitFound(obj, fw * i + cell - i)) {
						obj.masHit.add(fw * i + cell + i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp + i < fw && yp + i < fh) {
					if (CanHitFound(obj, fw * i + cell + i)) {
						obj.masHit.add(fw * i + cell + i);
						return result;
					}
				}
			}
		}
		
		if (obj.type == 22) {
			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp - i >= 0 && yp - i >= 0) {
					if (CanHitFound(obj, cell - fw * i - i)) {
						obj.masHit.add(cell - fw * i - i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp + i < fw && yp - i >= 0) {
					if (CanHitFound(obj, cell - fw * i + i)) {
						obj.masHit.add(cell - fw * i + i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp - i >= 0 && yp + i < fh) {
					if (CanHitFound(obj, fw * i + cell - i)) {
						obj.masHit.add(fw * i + cell - i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp + i < fw && yp + i < fh) {
					if (CanHitFound(obj, fw * i + cell + i)) {
						obj.masHit.add(fw * i + cell + i);
						return result;
					}
				}
			}
		}
		
		if (obj.type == 23) {
			found = false;
			
			if (xp - 1 >= 0 && yp - 2 >= 0) {
				if (CanHitFound(obj, cell - fw * 2 - 1)) {
					obj.masHit.add(cell - fw * 2 - 1);
					return result;
				}
			}
			
			found = false;
			
			if (xp - 2 >= 0 && yp - 1 >= 0) {
				if (CanHitFound(obj, cell - fw * 1 - 2)) {
					obj.masHit.add(cell - fw * 1 - 2);
					return result;
				}
			}
			
			found = false;
			
			if (xp + 1 < fw && yp - 2 >= 0) {
				if (CanHitFound(obj, cell - fw * 2 + 1)) {
					obj.masHit.add(cell - fw * 2 + 1);
					return result;
				}
			}
			
			found = false;
			
			if (xp + 2 < fw && yp - 1 >= 0) {
				if (CanHitFound(obj, cell - fw * 1 + 2)) {
					obj.masHit.add(cell - fw * 1 + 2);
					return result;
				}
			}

			found = false;
			
			if (xp - 1 >= 0 && yp + 2 < fh) {
				if (CanHitFound(obj, fw * 2 + cell - 1)) {
					obj.masHit.add(fw * 2 + cell - 1);
					return result;
				}
			}
			
			found = false;
			
			if (xp - 2 >= 0 && yp + 1 < fh) {
				if (CanHitFound(obj, fw * 1 + cell - 2)) {
					obj.masHit.add(fw * 1 + cell - 2);
					return result;
				}
			}
			
			found = false;
			
			if (xp + 1 < fw && yp + 2 < fh) {
				if (CanHitFound(obj, fw * 2 + cell + 1)) {
					obj.masHit.add(fw * 2 + cell + 1);
					return result;
				}
			}
			
			found = false;
			
			if (xp + 2 < fw && yp + 1 < fh) {
				if (CanHitFound(obj, fw * 1 + cell + 2)) {
					obj.masHit.add(fw * 1 + cell + 2);
					return result;
				}
			}
		}
		
		if (obj.type == 24) {
			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp - i >= 0) {
					if (CanHitFound(obj, cell - i)) {
						obj.masHit.add(cell - i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (xp + i < fw) {
					if (CanHitFound(obj, cell + i)) {
						obj.masHit.add(cell + i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (yp - i >= 0) {
					if (CanHitFound(obj, cell - fw * i)) {
						obj.masHit.add(cell - fw * i);
						return result;
					}
				}
			}

			found = false;

			for (int i = 1; i < fw; i++) {
				if (yp + i < fh) {
					if (CanHitFound(obj, fw * i + cell)) {
						obj.masHit.add(fw * i + cell);
						return result;
					}
				}
			}
		}
		
		if (obj.type == 25) {
			found = false;
			
			if (xp - 1 >= 0 && yp + 1 < fh) {
				if (CanHitFound(obj, fw + cell - 1)) {
					obj.masHit.add(fw + cell - 1);
					return result;
				}
			}

			found = false;

			if (xp + 1< fw && yp + 1 < fh) {
				if (CanHitFound(obj, fw + cell + 1)) {
					obj.masHit.add(fw + cell + 1);
					return result;
				}
			}
		}

		return false;
	}
	
	public boolean CanHitFound(GameObject obj, int cell) {
		// Same first-occupied-cell rule as CanLostFound, matching any piece in the human's type
		// range.
		boolean result = true;
		
		if (mas[cell] > 0 && !found) {
			found = true;
			
			if ((color == 1 && mas[cell] >= 10 && mas[cell] <= 15) ||
					(color == 2 && mas[cell] >= 20 && mas[cell] <= 25)) {
				
				return result;
			}
		}
		
		return false;
	}
	
	public void SelectTile(GameObject obj2) {
		// Redraws every piece with its unselected region, then records obj2 as objMove and swaps
		// in its highlighted region; selecting changes only drawables, not actors.
		for (int i = 0; i < masChess.size; i++) {
			obj3 = masChess.get(i);
			obj3.selected = false;
			
			if (obj3.type >= 10 && obj3.type <= 15) {
				rect = new TextureRegion(imgChess, (obj3.type - 10) * 128, 128, 128, 128);
			}

			if (obj3.type >= 20 && obj3.type <= 25) {
				rect = new TextureRegion(imgChess, (obj3.type - 20) * 128, 0, 128, 128);
			}

			obj3.img.setDrawable(new TextureRegionDrawable(new TextureRegion(rect)));
		}
		
		objMove = obj2;
		objMove.selected = true;
		select = true;
		
		if (objMove.type >= 10 && objMove.type <= 15) {
			rect = new TextureRegion(imgChess, (objMove.type - 10) * 128, 384, 128, 128);
		}

		if (objMove.type >= 20 && objMove.type <= 25) {
			rect = new TextureRegion(imgChess, (objMove.type - 20) * 128, 256, 128, 128);
		}

		objMove.img.setDrawable(new TextureRegionDrawable(new TextureRegion(rect)));
	}
	
	public boolean CheckRepeat(int cell) {
		boolean result = false;

		return result;
	}

	public int GetFieldID(String Name) {
		// Strips the five-letter prefix of a square's name to get its cell.
		return (Integer.valueOf(Name.substring(5, Name.length())));
	}

	public int GetItemID(String Name) {
		return (Integer.valueOf(Name.substring(4, Name.length())));
	}
	
	public int GetItemID2(int cell) {
		// Index in masChess of the piece on cell, or -1; the index is also stored in the shared id
		// field.
		for (int i = 0; i < masChess.size; i++) {
			objItem = masChess.get(i);
			
			if (objItem.cell == cell) {
				id = i;
				return id;
			}
		}
		
		return -1;
	}

	public int GetItemID21(int cell) {
		for (int i = 0; i < masChess2.size; i++) {
			objItem = masChess2.get(i);

			if (objItem.cell == cell) {
				id = i;
				return id;
			}
		}

		return -1;
	}
	
	public int GetItemID3(String Name) {
		// Matches by the number after the four-letter prefix of each name; returns 0 both when the
		// first piece matches and when none does.
		int id = 0;
		int num = (Integer.valueOf(Name.substring(4, Name.length())));

		for (int i = 0; i < masChess.size; i++) {
			objItem = masChess.get(i);
			int num2 = (Integer.valueOf(objItem.name.substring(4, objItem.name
					.length())));

			if (num == num2) {
				id = i;
				break;
			}
		}

		return id;
	}
	
	public GameObject GetObj(int cell) {
		// The piece standing on cell, or null when the cell is empty.
		for (int i = 0; i < masChess.size; i++) {
			objItem = masChess.get(i);
			
			if (objItem.cell == cell) {
				return objItem;
			}
		}
		
		return null;
	}
	
	public void ShowField(int[] mas) {
		// Logs the board one row per line, padding values under 10 with a space so the columns
		// line up.
		String fieldString = "";

		for (int y = 0; y < fh; y++) {
			for (int x = 0; x < fw; x++) {
				if (mas[y * fw + x] < 10) {
					fieldString += " " + mas[y * fw + x] + ", ";
				} else {
					fieldString += mas[y * fw + x] + ", ";
				}
			}

			log(fieldString);
			fieldString = "";
		}

		log("");
	}

	public void log(int input) {
		Gdx.app.log("", Integer.toString(input));
	}
	
	public void log(float input) {
		Gdx.app.log("", Float.toString(input));
	}
	
	public void log(String input) {
		Gdx.app.log("", input);
	}
	
	public void AddImage(Group grp, GameObject obj, Texture img) {
		// A positive size overrides width and height to make a square image.
		if (obj.size > 0) {
			obj.width = obj.size;
			obj.height = obj.size;
		}

		obj.img = new Image(img);
		obj.img.setWidth(obj.width);
		obj.img.setHeight(obj.height);
		obj.img.setX(obj.x);
		obj.img.setY(obj.y);
		grp.addActor(obj.img);
	}

	public void AddRegion(Group grp, GameObject obj, Texture img, int x, int y, int w,
						  int h) {
		rect = new TextureRegion(img, x, y, w, h);
		obj.img = new Image(rect);
		// The image is named after obj.name, which the click handlers parse back into an index;
		// the origin is centred so any scaling or rotation happens about the middle.
		obj.img.setName(obj.name);
		obj.img.setWidth(obj.width);
		obj.img.setHeight(obj.height);
		obj.img.setOriginX(obj.width / 2);
		obj.img.setOriginY(obj.height / 2);
		obj.img.setX(obj.x);
		obj.img.setY(obj.y);
		grp.addActor(obj.img);
	}

	@Override
	public void render() {
		dt = Gdx.graphics.getDeltaTime();
		// curFrame gathers seconds for CountTime, which resets it after each whole second.
		curFrame += dt;

		mouseX = input.getX();
		mouseY = input.getY();

		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.getProjectionMatrix().set(cam.combined);

		batch.begin();
		batch.setColor(Color.WHITE);

		// status is only ever assigned string literals, and equal literals are the same interned
		// object, so == matches here.
		if (status == "load") {
			CountTimeLoad();
		} else {
			if (status == "menu") {
				DrawScreenMenu();
			} else {
				if (status == "levels") {
					DrawScreenLevels();
				} else {
					if (status == "game") {
						DrawScreenGame();
					} else {
						if (status == "scores") {
							DrawScreenScore();
						}

						if (status == "options") {
							DrawScreenOptions();
						}

						if (status == "help") {
							DrawScreenHelp();
						}

						if (status == "credits") {
							DrawScreenCredits();
						}
					}
				}
			}
		}

		// The stage draws after the batch ends, so its actors appear over anything drawn through
		// batch.
		batch.end();

		stage.act(dt);
		stage.draw();
	}

	public void DrawScreenMenu() {

	}

	public void DrawScreenLevels() {

	}

	public void DrawScreenGame() {
		CheckControls();
		// CountTimeEnd runs even while paused, because EndGame itself sets paused and still needs
		// its delayed result panel.
		CountTimeEnd();

		if (!paused) {			
			CountTime();
			DrawHint();
			DrawText();
		}
	}
	
	public void CorrectField() {
		// Three passes in this order: take every piece image off, renumber id and name to the
		// current index, then rebuild each image, so the new images carry the names the click
		// handlers parse.
		for (int i = 0; i < masChess.size; i++) {
			obj = masChess.get(i);
			
			grpField.removeActor(obj.img);
		}

		for (int i = 0; i < masChess.size; i++) {
			obj = masChess.get(i);
			obj.id = i;
			obj.name = "tile"+i;
		}
		
		for (int i = 0; i < masChess.size; i++) {
			AddChessImage(masChess.get(i));
		}
	}

	public void DrawText() {
		// Refreshes the score and clock labels each unpaused frame.
		lblScore.setText(StringScore + ": " + Integer.toString(score));
		lblTime.setText(GameTime);
		
		lblFPS.setText(Integer.toString(Gdx.graphics.getFramesPerSecond()));
	}

	public void DrawScreenScore() {

	}

	public void DrawScreenOptions() {

	}

	public void DrawScreenHelp() {

	}

	public void DrawScreenCredits() {

	}

	public void InitTextInfo() {
		for (int i = 0; i < masHelp.size; i++) {
			str = masHelp.get(i);

			yStart = (int) (masHelp.size * (fontBig.getLineHeight() / 2));

			lbl = new Label(str, new Label.LabelStyle(fontBig,
					fontBig.getColor()));
			lbl.setX((W - lbl.getWidth()) / 2);
			lbl.setY(yStart + (H - lbl.getHeight() - i * (fontBig.getLineHeight() * 2)) / 2);
			lbl.setTouchable(Touchable.disabled);
			grpGame.addActor(lbl);
		}
		
		InitTextCredits();
	}

	public void InitTextCredits() {
		Array<String> masCredits = new Array<String>();
		
		masCredits.add(StringAuthor + " (c) 2016");
		masCredits.add("www.chessgame.example");
		
		for (int i = 0; i < masCredits.size; i++) {
			str = masCredits.get(i);

			lbl = new Label(str, new Label.LabelStyle(fontBig,
					fontBig.getColor()));
			lbl.setX((W - lbl.getWidth()) / 2);
			// Two lines near the bottom edge, the first at y = 2h and the second at y = h for
			// label height h.
			lbl.setY(masCredits.size * lbl.getHeight() - i * lbl.getHeight());
			lbl.setTouchable(Touchable.disabled);
			grpGame.addActor(lbl);
		}
	}
	
	int countSec, countMin, countHour;
	
	public void CountTime() {
		// Once a whole second has gathered, curFrame resets and a second is added with carries;
		// time over 1 s is dropped. Example: at 00:00:59 the next tick makes countSec 60, which
		// rolls to 0 and gives 00:01:00.
		if (curFrame >= 1.0f) {
			curFrame = 0;
			countSec++;

			if (countSec == 60) {
				countSec = 0;
				countMin++;
			}

			if (countMin == 60) {
				countMin = 0;
				countHour++;
			}

			if (countSec < 10) {
				GameTimeSec = "0" + countSec;
			} else {
				GameTimeSec = Integer.toString(countSec);
			}

			if (countMin < 10) {
				GameTimeMin = "0" + countMin;
			} else {
				GameTimeMin = Integer.toString(countMin);
			}

			if (countHour < 10) {
				GameTimeHour = "0" + countHour;
			} else {
				GameTimeHour = Integer.toString(countHour);
			}

			GameTime = GameTimeHour + ":" + GameTimeMin + ":" + GameTimeSec;
		}
	}
	
	public void CountTimeLoad() {
		frameLoad += dt;

		// After 5 seconds on the load screen it switches to the menu; clearing timerLoad makes
		// this happen once.
		if (timerLoad) {
			if (frameLoad >= 5.0f) {
				frameLoad = 0;
				timerLoad = false;
				status = "menu";
				InitScreen();
			}
		}
	}
	
	public void CountTimeEnd() {
		// One second after EndGame armed the timer, shows the panel once and disarms it.
		if (timerEnd) {
			frameEnd += dt;

			if (frameEnd >= 1.0f) {
				frameEnd = 0;
				timerEnd = false;
				ShowSplash(gameResult);
			}
		}
	}
	
	public void DrawHint() {
		// A piece in masMove with hint set shows another region for 30 rendered frames; then hint
		// clears and, unless the piece is selected, a region is set back.
		for (int i = 0; i < masMove.size; i++) {
			obj3 = masMove.get(i);
			
			if (obj3.hint) {
				if (obj3.countHint < 30) {
					obj3.countHint++;
					
					if (obj3.type == 1 || obj3.type == 3) {
						rect = new TextureRegion(imgChess, 0, 128, 128, 128);
					}
					
					if (obj3.type == 2 || obj3.type == 4) {
						rect = new TextureRegion(imgChess, 128, 128, 128, 128);
					}

					obj3.img.setDrawable(new TextureRegionDrawable(new TextureRegion(rect)));
				} else {
					obj3.countHint = 0;
					obj3.hint = false;

					if (!obj3.selected) {
						if (obj3.type == 1 || obj3.type == 3) {
							rect = new TextureRegion(imgChess, 0, 0, 128, 128);
						}
						
						if (obj3.type == 2 || obj3.type == 4) {
							rect = new TextureRegion(imgChess, 128, 0, 128, 128);
						}

						obj3.img.setDrawable(new TextureRegionDrawable(new TextureRegion(rect)));
					}
				}
			}
		}
	}
	
	public void CheckControls() {
		// Records the screen position of each new touch in posPre; screen y is measured from the
		// top.
		if (input.justTouched()) {
			posPre.x = mouseX;
			posPre.y = mouseY;
		}
		
		if (input.isTouched()) {
			
		}
	}

	public void ShowSplash(String result) {
		if (soundPlay) {
			SoundSplash.play();
		}
		
		// Sets paused and splash again so the clock stays stopped and the game buttons stay
		// blocked while the panel shows.
		paused = true;
		splash = true;
		
		img = new Image(imgSplash);
		img.setWidth(550 * ss);
		img.setHeight(420 * ss);
		img.setX((W - img.getWidth()) / 2);
		img.setY((H - img.getHeight()) / 2);
		grpSplash.addActor(img);
		
		rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
		rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth() / 2, 0, imgButtonBG.getWidth() / 2,
				imgButtonBG.getHeight());
		btn = new Image(rect);
		btn.setWidth(buttonWidth);
		btn.setHeight(buttonHeight);
		btn.setX(img.getX() + (img.getWidth() - btn.getWidth()) / 2);
		btn.setY(img.getY() + btn.getHeight() / 2);
		btn.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				str = e.getTarget().getName();
				
				if (soundPlay) {
					SoundMenuSelect.play();
				}

				CloseSplash();
			}
		});
		grpSplash.addActor(btn);
		
		lbl = new Label(StringClose, new Label.LabelStyle(font, font.getColor()));
		lbl.setX(btn.getX() + (btn.getWidth() - lbl.getWidth()) / 2);
		lbl.setY(btn.getY() + (btn.getHeight() - lbl.getHeight()) / 2);
		lbl.setTouchable(Touchable.disabled);
		grpSplash.addActor(lbl);

		if (result.equals("win")) {
			str = "YOU HAVE WON!";
			// A win adds 100 and a loss takes 100 before the score is shown; CloseSplash saves it
			// afterwards.
			score += 100;
		}

		if (result.equals("lose")) {
			str = "YOU HAVE LOST!";
			score -= 100;
		}

		lbl = new Label(str, new Label.LabelStyle(fontBig,
				fontBig.getColor()));
		lbl.setX(img.getX() + (img.getWidth() - lbl.getWidth()) / 2);
		lbl.setY(img.getY() + img.getHeight() - lbl.getHeight() * 2);
		lbl.setTouchable(Touchable.disabled);
		grpSplash.addActor(lbl);

		str = StringScore + ": " + score;

		lbl = new Label(str, new Label.LabelStyle(fontBig,
				fontBig.getColor()));
		lbl.setX(img.getX() + (img.getWidth() - lbl.getWidth()) / 2);
		lbl.setY(img.getY() + img.getHeight() / 2 + lbl.getHeight() / 2);
		lbl.setTouchable(Touchable.disabled);
		grpSplash.addActor(lbl);

		lbl = new Label(GameTime, new Label.LabelStyle(fontBig, fontBig.getColor()));
		lbl.setX(img.getX() + (img.getWidth() - lbl.getWidth()) / 2);
		lbl.setY(img.getY() + img.getHeight() / 2 - lbl.getHeight() / 2);
		lbl.setTouchable(Touchable.disabled);
		grpSplash.addActor(lbl);

		if (android) {
			myRequestHandler.showAds(true);
		}
	}

	public void CloseSplash() {
		paused = false;
		splash = false;

		// Only the panel layer is cleared here; InitScreen then rebuilds the rest.
		grpSplash.clear();

		if (android) {
			myRequestHandler.showAds(false);
		}
		
		// SaveScores must run before InitScreen: status is still game, so InitScreen starts a new
		// game and StartUp sets score back to 0.
		SaveScores();
		
		InitScreen();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Touches reach the stage only through these hand-written forwards; returning false
		// reports them as unhandled.
		stage.touchDown(x, y, pointer, button);

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		stage.touchUp(x, y, pointer, button);

		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		stage.touchDragged(x, y, pointer);

		return false;
	}

	@Override
	public boolean keyUp(int arg0) {
		return false;
	}

	@Override
	public boolean mouseMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean keyDown(int key) {
		// Back leaves any other screen for the menu, and on the menu ends the process with
		// System.exit.
		if (key == Input.Keys.BACK) {
			if (!status.equals("menu")) {
				ExitToMenu();
			} else {
				System.exit(0);
			}
		}

		return false;
	}

	@Override
	public boolean keyTyped(char c) {
		return false;
	}
}
