/*
 * Shows a pack's levels as pages of numbered buttons, one group per deck, with one deck in view at
 * a time. The constructor lays out every button once. show refreshes their captions and lock
 * states from the level-state string, wires up swipes, the stage and the back key, and selects the
 * level findNextLevel returns, which render then blinks. DeckNavigator moves the groups and
 * changes sizeIndex, and resetDeckPositions puts both back to deck 1. Each group's name holds its
 * starting x as text, which both read back.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class PuzzleScreen implements Screen {

	// screen state
	int sizeIndex = -1;
	/**
	 * Index of the blinking button, or -1 when none is selected.
	 */
	private int selectedIndex = -1;

	// blinker data
	Color highlightColor;
	/**
	 * Flips on each blink between the highlight colour and black.
	 */
	boolean blinkToggle = false;
	private ColorAction blinkAction = Actions.action(ColorAction.class);

	// display
	Group[] deckGroups;
	private GridLayout gridLayout;
	private Stage stage;
	private TextButton backButton;
	private Label titleLabel;
	Label sizeLabel;

	// level data
	private LockedPackButton[] cells;
	/**
	 * Holds one character per level in button order. Its digit is passed to setState, and
	 * CellClickListener treats "1" as locked.
	 */
	String digits;

	public PuzzleScreen() {

		blinkAction.setDuration(GameConfig.blinkDuration);
		// There is room for five decks, and the loops below touch only currentPack.Decks of them,
		// so the code assumes Decks is at most five.
		deckGroups = new Group[5];

		for (int i = 0; i < 5; i++)
			deckGroups[i] = new Group();

		gridLayout = new GridLayout();
		LockedPackButton.loadSprites(ColorfulInkGame.getInstance()
				.getSkin());
		stage = new Stage();

		backButton = new TextButton(ColorfulInkGame.getInstance().getString("Back"),
				ColorfulInkGame.getInstance().getSkin());
		backButton.setHeight(Dimens.buttonHeight);
		backButton.setWidth(Dimens.buttonHeight * 2f);
		backButton.getLabel().setFontScale(
				Dimens.toFontScale(Dimens.labelFontSize));
		backButton.setPosition(Dimens.leftMargin, Gdx.graphics.getHeight()
				- backButton.getHeight() - Dimens.backButtonTopMargin);
		backButton.setColor(Color.DARK_GRAY);
		backButton.addListener(new BackToMenuListener(this));

		titleLabel = new Label(ColorfulInkGame.getInstance().currentPack.Name,
				ColorfulInkGame.getInstance().getSkin());
		titleLabel.setFontScale(Dimens.toFontScale(Dimens.packNameFontSize));
		titleLabel.setColor(ColorfulInkGame.getInstance().currentPack.PackColor);
		titleLabel.setHeight(Dimens.buttonHeight);
		titleLabel.setAlignment(Align.center);
		titleLabel.setPosition(backButton.getX() + backButton.getWidth(),
				backButton.getY());
		titleLabel.setWidth(Gdx.graphics.getWidth() - backButton.getWidth()
				- backButton.getX());

		sizeLabel = new Label(
				ColorfulInkGame.getInstance().currentPack
						.getSizeString(sizeIndex),
				ColorfulInkGame.getInstance().getSkin());
		sizeLabel.setFontScale(Dimens.toFontScale(Dimens.sizeFontSize));
		sizeLabel.setHeight(Dimens.sizeFontSize * 1.2f);
		sizeLabel.setPosition(Dimens.sizeLabelX,
				backButton.getY() - sizeLabel.getHeight() - 20f);

		// init grid layout - determine if exceeding margin
		gridLayout.configure(Gdx.graphics.getWidth() - Dimens.deckGap * 3f,
				0f, GridConfig.rows, GridConfig.columns,
				0f, Dimens.cellSpacing, 0f, Dimens.gridBottom);

		// If the laid-out grid is taller than the space between the size label and gridBottom,
		// GridConfig falls back to 5 rows by 6 columns and the grid is laid out again. GridConfig
		// holds these as static fields, so later layouts see the change too.
		if (gridLayout.layoutCells() > sizeLabel.getY() - Dimens.gridBottom) {
			Gdx.app.log("too hegth", "true");
			GridConfig.rows = 5;
			GridConfig.columns = 6;
			gridLayout.configure(Gdx.graphics.getWidth() - Dimens.deckGap
							* 3f, 0f, GridConfig.rows,
					GridConfig.columns, 0f, Dimens.cellSpacing,
					0f, Dimens.gridBottom);
			gridLayout.layoutCells();
		}
		// deckStep is the distance between the left edges of neighbouring decks, and DeckNavigator
		// subtracts it once per deck to slide them.
		Dimens.deckStep = gridLayout.getWidth() + Dimens.deckGap;
		// end init grid layout

		CellClickListener listener = new CellClickListener(this);

		float fSize = gridLayout.getCellWidth();
		// i counts buttons across all decks, and next is the number shown on a button.
		int i = 0, next = 1;
		cells = new LockedPackButton[ColorfulInkGame.getInstance().currentPack.Decks * Pack.LEVELS_PER_DECK];

		digits = ColorfulInkGame.getInstance().getLevelState();

		for (int deck = 0; deck < ColorfulInkGame.getInstance().currentPack.Decks; deck++) {
			// Rows are walked from the highest index down and columns from 0 up, so i and the
			// digits index follow that order; show walks the same order.
			for (int row = GridConfig.rows - 1; row > -1; row--)
				for (int col = 0; col < GridConfig.columns; col++) {
					// From the second deck on, a level larger than the one before restarts
					// numbering at 1: if level 29 has size 5 and level 30 has size 6, button 30
					// shows "1". The check runs at every button in those decks, not only at the
					// deck's first.
					if (deck > 0)
						if (ColorfulInkGame.getInstance().currentPack
								.getSize(i - 1) < ColorfulInkGame
								.getInstance().currentPack.getSize(i))
							next = 1;

					cells[i] = new LockedPackButton(String.valueOf(next),
							ColorfulInkGame.getInstance().getSkin());
					cells[i].addListener(listener);
					cells[i].getLabel().setFontScale(
							Dimens.toFontScale(fSize * .6f));
					// The name carries the index that CellClickListener parses back.
					cells[i].setName(String.valueOf(i));
					cells[i].setStars(i);
					cells[i].setPosition(gridLayout.getCellX(col, row),
							gridLayout.getCellY(col, row));
					cells[i].setSize(fSize, fSize);
					cells[i].setColor(ColorPalette
							.getPresetColor(deck + 1));
					cells[i].getLabel().setColor(Color.WHITE);
					cells[i].setState(Integer.valueOf(this.digits.substring(i,
							i + 1)));
					deckGroups[deck].addActor(cells[i]);
					// This centres the deck vertically in the space below the size label; it is
					// set again for each button with the same value.
					deckGroups[deck].setY((sizeLabel.getY() - gridLayout
							.getHeight()) / 2f);

					// Decks sit side by side. The first starts 1.5 deckGaps in, and each next one
					// starts a grid width plus a deckGap further right: with a grid 420 wide and a
					// gap of 20, decks start at 30, 470 and 910.
					if (deck > 0)
						deckGroups[deck].setX(deckGroups[deck - 1].getX()
								+ gridLayout.getWidth() + Dimens.deckGap);
					else
						deckGroups[deck].setX(Dimens.deckGap*1.5f);
					i++;
					next++;
				}

			stage.addActor(deckGroups[deck]);
			// The x is stored as the name only after all of the deck's buttons are placed, and it
			// becomes the start point that DeckNavigator and resetDeckPositions read back.
			deckGroups[deck].setName(String.valueOf((int) deckGroups[deck]
					.getX()));
		}
		sizeLabel.setColor(ColorPalette.getPresetColor(1));

		stage.addActor(titleLabel);
		stage.addActor(sizeLabel);
		stage.addActor(backButton);
	}

	public String getCellValue(int i) {
		// Returns the caption, the number shown on the button, not its index.
		return cells[i].getCaption();
	}

	public void resetDeckPositions() {
		// Only the pack's decks have a starting x. A slide left unfinished when the screen was
		// hidden is dropped, or it would carry them off again.
		for (int i = 0; i < ColorfulInkGame.getInstance().currentPack.Decks; i++) {
			deckGroups[i].clearActions();
			deckGroups[i].setX(Integer.parseInt(deckGroups[i].getName()));
		}

		// sizeIndex is 1-based, matching deck 1's preset colour and DeckNavigator's bounds.
		sizeIndex = 1;
		sizeLabel.clearActions();
		sizeLabel.setColor(ColorPalette.getPresetColor(sizeIndex));
	}

	// selects next level and highlights it
	public void updateSelection() {
		// The old selection's blink is stopped and its deck colour restored before a new one is
		// chosen.
		if (selectedIndex > -1) {
			cells[selectedIndex].clearActions();
			cells[selectedIndex].setColor(highlightColor);
		}
		// The level is cleared to -1 before findNextLevel runs.
		ColorfulInkGame.getInstance().setLevel(-1);

		selectedIndex = ColorfulInkGame.getInstance().findNextLevel();

		// The highlight is the selected button's deck colour: with 30 levels per deck, index 45
		// falls in deck 1 and gets preset colour 2.
		if (selectedIndex > -1)
			highlightColor = ColorPalette.getPresetColor((selectedIndex / Pack.LEVELS_PER_DECK) + 1);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// act runs before the blink check, so an action that just finished no longer counts.
		stage.act(delta);

		// perform blinking if applicable
		if (selectedIndex > -1) {
			// A new blink starts only once the previous one has ended, so each fade runs for
			// blinkDuration and the colour flips on the next frame.
			if (cells[selectedIndex].getActions().size == 0) {
				blinkAction = Actions.action(ColorAction.class);
				blinkAction.setDuration(GameConfig.blinkDuration);

				if (blinkToggle)
					blinkAction.setEndColor(highlightColor);
				else
					blinkAction.setEndColor(Color.BLACK);

				blinkToggle = !blinkToggle;
				cells[selectedIndex].addAction(blinkAction);
			}
		}

		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {

		sizeLabel.setText(ColorfulInkGame.getInstance().currentPack
				.getSizeString(sizeIndex));

		float fSize = gridLayout.getCellWidth();
		// State and captions are rebuilt from a fresh getLevelState on every show.
		digits = ColorfulInkGame.getInstance().getLevelState();
		int next = 1, i = 0;

		for (int deck = 0; deck < ColorfulInkGame.getInstance().currentPack.Decks; deck++) {
			// 30 cells per deck, in the same order as the constructor.
			for (int row = GridConfig.rows - 1; row > -1; row--)
				for (int col = 0; col < GridConfig.columns; col++) {
					if (deck > 0) {
						if (ColorfulInkGame.getInstance().currentPack
								.getSize(i - 1) < ColorfulInkGame
								.getInstance().currentPack.getSize(i)) {
							next = 1;
						}
					}

					cells[i].setCaption(String.valueOf(next));
					cells[i].setState(Integer.valueOf(digits.substring(i,
							i + 1)));

					// Numbers of 100 and up use 0.45 of the cell width for the font instead of
					// 0.6.
					if (next < 100)
						cells[i].getLabel().setFontScale(
								Dimens.toFontScale(fSize * .6f));
					else
						cells[i].getLabel().setFontScale(
								Dimens.toFontScale(fSize * .45f));
					i++;
					next++;
				}
		}

		titleLabel.setText(ColorfulInkGame.getInstance().currentPack.Name);
		titleLabel.setColor(ColorfulInkGame.getInstance().currentPack.PackColor);

		SwipeDetector detector = new SwipeDetector(new DeckNavigator(this));
		BackKeyProcessor backKeyProcessor = new BackKeyProcessor(this);
		// The swipe detector sees each event first, then the stage's buttons, then the back key
		// handler.
		InputMultiplexer ip = new InputMultiplexer();

		ip.addProcessor(detector);
		ip.addProcessor(stage);
		ip.addProcessor(backKeyProcessor);

		Gdx.input.setInputProcessor(ip);

		// The selection is made last, once the new digits and states are in place.
		updateSelection();
	}
}
