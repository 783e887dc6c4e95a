/*
 * Walks through the main menu, the pack list and the level picker on a freshly started game.
 * Actors are tapped and keys are sent through the game's input, and time is advanced with play.
 * Platform calls are recorded in calls, so the tests read its order to see which platform action a
 * tap or key caused. The level picker holds five decks of thirty levels side by side and slides
 * them by deckStep per swipe. swipe and flick send a horizontal drag and advance the clock either
 * past a slide or into one.
 */
package app.game.colorfullink;

import static app.game.colorfullink.GameTestSupport.calls;
import static app.game.colorfullink.GameTestSupport.field;
import static app.game.colorfullink.GameTestSupport.input;
import static app.game.colorfullink.GameTestSupport.play;
import static app.game.colorfullink.GameTestSupport.startGame;
import static app.game.colorfullink.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;

public class MenusTest {

	/**
	 * JUnit makes a new test instance for each test, so each test starts its own game.
	 */
	private ColorfulInkGame game = startGame();

	@Test
	public void mainMenuFadesItsTitleThroughPresetsAndLeadsEverywhere() {
		MainMenuScreen menu = (MainMenuScreen) game.getScreen();
		Label title = field(menu, "titleLabel");
		Color previous = null;
		for (int fade = 0; fade < 4; fade++) {
			// After each fade duration the title runs a new colour action, whose end colour is
			// checked here.
			play(game, GameConfig.fadeDuration);
			Color end = ((ColorAction) title.getActions().first()).getEndColor();
			assertTrue(IntStream.rangeClosed(1, ColorPalette.colorCount)
					.anyMatch(i -> ColorPalette.getPresetColor(i).equals(end)));
			assertNotEquals(previous, end);
			// The colour is copied so that the next comparison uses it as it was, even if the
			// action's Color object changes later.
			previous = new Color(end);
		}

		tap(menu.moreGamesButton);
		OverlayButton corner = field(menu, "overlayButton");
		assertTrue(corner.getChildren().first() instanceof Image);
		tap(corner);
		// Together, the two taps make exactly these platform calls, in this order.
		assertEquals(List.of("loadInterstitialAd", "rateApp", "openPrivacyPolicy"), calls);

		tap(menu.helpButton);
		// One second of play runs before the dialog's labels are read, and again before checking
		// that the dialog has left the stage after back.
		play(game, 1);
		List<String> help = texts(menu.stage.getRoot());
		for (String line : new String[] {"Help", "HelpLine1", "HelpLine2", "HelpLine4"})
			assertTrue(help.contains(game.getString(line)));
		tap(field(menu, "backButton"));
		play(game, 1);
		// A dialog that has been hidden no longer belongs to a stage.
		assertNull(menu.helpDialog.getStage());

		tap(menu.playButton);
		assertTrue(game.getScreen() instanceof PackSelectScreen);
		game.showMainMenu();
		// Escape on the main menu ends with the platform's exit call.
		input().keyDown(Keys.ESCAPE);
		assertEquals("exit", calls.get(calls.size() - 1));
	}

	@Test
	public void packListShowsEachPackAndOpensTheTappedOneOnItsFirstDeck() {
		game.showPackSelect();
		Stage stage = field(game.getScreen(), "stage");
		List<String> labels = texts(stage.getRoot());
		for (int i = 0; i < 4; i++) {
			// Color.toString gives rrggbbaa in hex, so comparing the first six digits compares the
			// colour without its alpha.
			assertEquals(game.packs[i].PackColor.toString().substring(0, 6),
					stage.getRoot().findActor(String.valueOf(i)).getColor().toString().substring(0, 6));
			assertTrue(labels.contains(game.packs[i].Name) && labels.contains(game.packs[i].Description));
		}
		// Pack actors are named by their index in packs.
		tap(stage.getRoot().findActor("2"));
		PuzzleScreen picker = (PuzzleScreen) game.getScreen();
		assertSame(game.packs[2], game.currentPack);
		// A newly opened pack starts on the 5x5 deck, which is held as sizeIndex 1.
		assertEquals(1, picker.sizeIndex);
		assertEquals("5x5", picker.sizeLabel.getText().toString());

		game.showPackSelect();
		tap(field(game.getScreen(), "backButton"));
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		game.showPackSelect();
		input().keyDown(Keys.BACK);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// The key press also reaches the platform as onPlatformEvent.
		assertEquals("onPlatformEvent", calls.get(calls.size() - 1));
	}

	@Test
	public void levelPickerDrawsTheSavedProgressAndSlidesBetweenDecks() {
		// Pack 2: level 1 perfect, level 2 solved, level 3 open, and the first 6x6 level open.
		char[] progress = game.getLevelState().toCharArray();
		progress[0] = '4';
		progress[1] = '3';
		progress[2] = '2';
		progress[30] = '2';
		// Pack index 1 reads its progress from the pack1 key, one character per level, so the key
		// is written before the pack is opened.
		Gdx.app.getPreferences("ColorfulInk").putString("pack1", new String(progress));
		game.showPackSelect();
		tap(((Stage) field(game.getScreen(), "stage")).getRoot().findActor("1"));
		PuzzleScreen picker = (PuzzleScreen) game.getScreen();
		LockedPackButton[] levels = field(picker, "cells");

		for (int deck = 0; deck < 5; deck++)
			assertEquals(30, picker.deckGroups[deck].getChildren().size);
		// Each deck numbers its levels from 1 to 30, so, for example, cell 31 reads 2.
		for (int i = 0; i < 150; i++)
			assertEquals(String.valueOf(i % 30 + 1), picker.getCellValue(i));
		// States 4, 3 and 2 come from the saved string, while level 4 keeps the string's untouched
		// value, 1.
		assertEquals(List.of(4, 3, 2, 1), List.of(field(levels[0], "state"), field(levels[1], "state"),
				field(levels[2], "state"), field(levels[3], "state")));
		play(game, 1);
		// After a second, only the open, unsolved level carries an action.
		assertEquals(1, levels[2].getActions().size);
		assertEquals(0, levels[3].getActions().size);

		float start = picker.deckGroups[1].getX();
		// A rightward swipe on the first deck has nowhere to go and changes nothing.
		swipe(100);
		assertEquals(1, picker.sizeIndex);
		assertEquals(start, picker.deckGroups[1].getX(), 0);
		swipe(-100);
		assertEquals("6x6", picker.sizeLabel.getText().toString());
		// Each step to the next size moves the decks left by one deckStep.
		assertEquals(start - Dimens.deckStep, picker.deckGroups[1].getX(), 0);
		assertEquals(ColorPalette.getColor(2), picker.sizeLabel.getColor());
		for (int i = 0; i < 5; i++)
			swipe(-100);
		// 9x9 is the last of the five decks, so the extra swipes stop there, four steps in.
		assertEquals("9x9", picker.sizeLabel.getText().toString());
		assertEquals(start - 4 * Dimens.deckStep, picker.deckGroups[1].getX(), 0);
		for (int i = 0; i < 3; i++)
			swipe(100);
		// A second swipe during the slide still ends on the deck after next.
		flick(-100);
		swipe(-100);
		// The three right swipes leave the picker on 6x6, so the flick and swipe reach three steps
		// in; the small tolerance allows for the slide being cut short.
		assertEquals(start - 3 * Dimens.deckStep, picker.deckGroups[1].getX(), .01f);
		swipe(100);
		// Two right swipes bring the picker back to the 6x6 deck.
		swipe(100);

		// Level 32 has no saved progress, so tapping it leaves the picker showing.
		tap(levels[31]);
		assertSame(picker, game.getScreen());
		tap(levels[30]);
		// The open first 6x6 level starts a board of size 6.
		assertEquals(6, ((ColorBoardScreen) game.getScreen()).boardSize);

		game.showLevelPicker();
		tap(field(picker, "backButton"));
		assertTrue(game.getScreen() instanceof PackSelectScreen);
		game.showLevelPicker();
		flick(-100);
		// Escape here acts as back, even in the middle of a slide.
		input().keyDown(Keys.ESCAPE);
		assertTrue(game.getScreen() instanceof PackSelectScreen);
		// Left in the middle of a slide, the pack opens again on its first deck, in place.
		tap(((Stage) field(game.getScreen(), "stage")).getRoot().findActor("1"));
		// The same picker object comes back, and one second of play settles it on its first deck
		// with the first preset colour.
		play(game, 1);
		assertEquals(start, picker.deckGroups[1].getX(), 0);
		assertEquals(ColorPalette.getPresetColor(1), picker.sizeLabel.getColor());
	}

	@Test
	public void levelPickerOfAPackWithFourDecksStopsAtItsLast() {
		// Four decks are set before the picker is created and its decks are positioned.
		game.currentPack.Decks = 4;
		PuzzleScreen picker = new PuzzleScreen();
		picker.resetDeckPositions();
		game.setScreen(picker);
		for (int i = 0; i < 4; i++)
			swipe(-100);
		// With four decks the picker ends at 8x8, so the fourth swipe is ignored.
		assertEquals("8x8", picker.sizeLabel.getText().toString());
	}

	/** A horizontal swipe below the decks, and the time the slide takes */
	private void swipe(int distance) {
		flick(distance);
		// Together with flick's 0.1 s, this plays 0.2 s beyond the slide's length, so the slide
		// has ended.
		play(game, GameConfig.slideDuration + .1f);
	}

	/** A horizontal swipe below the decks, and one frame of its slide */
	private void flick(int distance) {
		// Both points share y = 700, so the move is purely horizontal; a positive distance is
		// rightward, toward the smaller decks.
		input().touchDown(240, 700, 0, 0);
		input().touchUp(240 + distance, 700, 0, 0);
		play(game, .1f);
	}

	/** The texts of the labels in an actor and its children */
	private static List<String> texts(Actor actor) {
		// The walk is depth-first, so a parent's own text comes before its children's.
		List<String> texts = new ArrayList<>();
		if (actor instanceof Label)
			texts.add(((Label) actor).getText().toString());
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				texts.addAll(texts(child));
		return texts;
	}
}
