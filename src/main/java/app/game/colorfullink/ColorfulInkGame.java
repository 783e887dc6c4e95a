/*
 * Runs the game as a libGDX Game singleton. init stores the one instance with its platform, and
 * create then loads the palette, skin, strings and saved preferences, reads every pack's level
 * file, builds the screens and shows the main menu. The show methods switch screens, while
 * selectPack and setLevel set the pack index and level that every progress, size, title and code
 * getter reads. Progress is kept in the "ColorfulInk" preferences as one digit string per pack
 * under "pack<index>", and level editor saves go under "level<pack>_<level>". init must run before
 * getInstance, and create before anything that uses packs or screens.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Arrays;

/**
 * The game: its packs, its screens, the player's progress and the way to the platform it runs on.
 * The progress of a pack is one digit a level: 1 locked, 2 open, 3 solved, 4 perfect.
 */
public class ColorfulInkGame extends Game {

	/** Preset colours of the four packs */
	private static final int[] PACK_COLORS = {6, 5, 7, 1};

	/**
	 * The single game; getInstance returns null until init runs, and each later init replaces it.
	 */
	private static ColorfulInkGame instance;

	public Pack[] packs;
	/**
	 * Follows the colour table, so pack i also needs the strings "Pack<i+1>" and "PackInfo<i+1>"
	 * and the file levels/pack<i+1>.txt.
	 */
	public int packCount = PACK_COLORS.length;
	public Pack currentPack;

	private final Platform platform;
	private Skin skin;
	private I18NBundle strings;
	private Preferences progress;
	/**
	 * Together these two select the current level; packIndex starts at 0, matching currentPack =
	 * packs[0] set in create.
	 */
	private int packIndex, level;

	private MainMenuScreen mainMenu;
	private PackSelectScreen packSelect;
	private PuzzleScreen levelPicker;
	/**
	 * Made on the first showBoard, because its size depends on the level being opened.
	 */
	private ColorBoardScreen board;

	private ColorfulInkGame(Platform platform) {
		this.platform = platform;
	}

	/** Makes the one game, which runs on platform */
	public static ColorfulInkGame init(Platform platform) {
		instance = new ColorfulInkGame(platform);
		return instance;
	}

	public static ColorfulInkGame getInstance() {
		return instance;
	}

	@Override
	public void create() {
		ColorPalette.initPalette();
		// The level picker's size label takes palette colours before any level shuffles them.
		ColorPalette.shufflePalette();
		skin = new Skin(Gdx.files.internal("uiskin.json"));
		strings = I18NBundle.createBundle(Gdx.files.internal("strings"));
		progress = Gdx.app.getPreferences("ColorfulInk");
		packs = new Pack[packCount];
		// For i = 0 this reads "Pack1", "PackInfo1", preset colour 6 and levels/pack1.txt; Pack
		// reads its file in its constructor, so every level file is loaded here.
		for (int i = 0; i < packCount; i++)
			packs[i] = new Pack(getString("Pack" + (i + 1)), getString("PackInfo" + (i + 1)),
					ColorPalette.getPresetColor(PACK_COLORS[i]), "levels/pack" + (i + 1) + ".txt");
		currentPack = packs[0];
		mainMenu = new MainMenuScreen();
		packSelect = new PackSelectScreen();
		levelPicker = new PuzzleScreen();
		// Loads an ad in advance so that the first levelSolved has one to show.
		platform.loadInterstitialAd();
		showMainMenu();
	}

	@Override
	public void render() {
		// Clears to opaque black every frame before the current screen draws.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen first; after that each screen is disposed, and the
		// board only if a level was ever opened.
		super.dispose();
		mainMenu.dispose();
		packSelect.dispose();
		levelPicker.dispose();
		if (board != null)
			board.dispose();
		// The skin goes last because the screens' widgets draw with it.
		skin.dispose();
	}

	public Skin getSkin() {
		return skin;
	}

	public String getString(String key) {
		return strings.get(key);
	}

	/** The main menu */
	public void showMainMenu() {
		setScreen(mainMenu);
	}

	/** The list of packs */
	public void showPackSelect() {
		setScreen(packSelect);
	}

	/** The level picker of the current pack */
	public void showLevelPicker() {
		setScreen(levelPicker);
	}

	/** The board, at the current level's size */
	public void showBoard() {
		// The size changes at deck borders: level 29 is 5x5 and level 30 is 6x6, so the existing
		// board is resized rather than rebuilt.
		if (board == null)
			board = new ColorBoardScreen(getGridSize());
		else if (getGridSize() != board.boardSize)
			board.resizeBoard(getGridSize());
		setScreen(board);
	}

	public void selectPack(int index) {
		packIndex = index;
		currentPack = packs[index];
	}

	/** Puts the level picker back on its first deck */
	public void resetLevelPicker() {
		levelPicker.resetDeckPositions();
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** Moves to the following level and returns its index */
	public int nextLevel() {
		// Pre-increments, so it returns the new index; the pack's length is not checked here.
		return ++level;
	}

	/** Makes the first open level after the current one current and returns it; -1 when none */
	public int findNextLevel() {
		String digits = getLevelState();
		// Looks only after the current level. For digits "3323…" at level 0, index 1 is '3' and
		// index 2 is '2', so level becomes 2; when it returns -1, level is left as it was.
		for (int i = level + 1; i < digits.length(); i++)
			if (digits.charAt(i) == '2') {
				level = i;
				return i;
			}
		return -1;
	}

	/** The current pack's progress; at first only its first level is open */
	public String getLevelState() {
		// A pack of 150 lines has 5 decks, so the default is 150 digits, "2" followed by 149 "1"s;
		// a saved string takes its place.
		char[] digits = new char[currentPack.Decks * Pack.LEVELS_PER_DECK];
		Arrays.fill(digits, '1');
		digits[0] = '2';
		return progress.getString("pack" + packIndex, new String(digits));
	}

	public int getGridSize() {
		return currentPack.getSize(level);
	}

	/** The current level's code: the level editor's save if there is one, else the pack's */
	public String getCurrentLevelState() {
		return progress.getString(levelKey(), currentPack.levels[level]);
	}

	public String getLevelTitle() {
		// Level 31 gives deck 31 / 30 + 1 = 2, shown as "6x6", and place 31 % 30 + 1 = 2, so "6x6
		// - 2"; level 0 gives "5x5 - 1".
		return currentPack.getSizeString(level / Pack.LEVELS_PER_DECK + 1) + " - "
				+ (level % Pack.LEVELS_PER_DECK + 1);
	}

	/** The level editor's save of the current level */
	public void saveLevelState(String code) {
		Gdx.app.log("LevelCode", code);
		progress.putString(levelKey(), code);
		// flush writes the preferences to storage, so the save outlives the app.
		progress.flush();
	}

	private String levelKey() {
		return "level" + packIndex + "_" + level;
	}

	/** The current level is solved: keeps its best result and opens the level after it */
	public void levelSolved(boolean perfect) {
		char[] digits = getLevelState().toCharArray();
		// The digits compare as characters, so '1' < '2' < '3' < '4'. A level already at '4' stays
		// '4' when it is solved again without a perfect result, and a digit never goes down.
		digits[level] = (char) Math.max(digits[level], perfect ? '4' : '3');
		// Only a locked next level is opened; a solved one keeps its digit, and the last level has
		// no next.
		if (level + 1 < digits.length && digits[level + 1] == '1')
			digits[level + 1] = '2';
		progress.putString("pack" + packIndex, new String(digits));
		progress.flush();
		// Shows the loaded ad, then asks for the next one, matching the load done in create.
		platform.showInterstitialAd();
		platform.loadInterstitialAd();
	}

	/** Shares the app */
	public void shareApp() {
		platform.shareApp();
	}

	/** Opens the app's store page */
	public void rateApp() {
		platform.rateApp();
	}

	public void openPrivacyPolicy() {
		platform.openPrivacyPolicy();
	}

	public void showAchievements() {
		platform.showAchievements();
	}

	public void notifyLevelStart() {
		platform.onPlatformEvent();
	}

	public void reportPackIndex() {
		// Sends the current pack index as the event code.
		platform.onPlatformEventCode(packIndex);
	}

	public void reportPackSolved() {
		platform.logPackage(currentPack.Name);
	}

	/** All pairs of the level are joined with cells left empty */
	public void reportLevelNotCovered() {
		// The data is the level title, for example "5x5 - 1".
		platform.onPlatformEventWithData("LevelNotCovered", getLevelTitle());
	}
}
