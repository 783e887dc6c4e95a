/*
 * Slides the pack's deck groups sideways on horizontal swipes so that one deck at a time is in
 * view, and keeps the puzzle screen's 1-based sizeIndex and its size label in step. Each swipe
 * queues a pooled move action on every deck and a colour action on the label. Vertical swipes do
 * nothing.
 */
package app.game.colorfullink;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

class DeckNavigator implements SwipeListener {
	
	final PuzzleScreen puzzleScreen;

	DeckNavigator(PuzzleScreen puzzleScreen) {
		this.puzzleScreen = puzzleScreen;
	}

	@Override
	public void onSwipeUp() {
	}

	@Override
	public void onSwipeRight() {
		// Deck 1 is the first, so there is nothing to slide back to.
		if (puzzleScreen.sizeIndex <= 1)
			return;

		for (int i = 0; i < ColorfulInkGame.getInstance().currentPack.Decks; i++) {
			MoveToAction action = Actions.action(MoveToAction.class);

			// The target is the group's starting x, kept in its name, less one deckStep for each
			// deck before the one shown after this swipe, so a swipe during a slide still ends in
			// place.
			action.setX(Integer.parseInt(puzzleScreen.deckGroups[i].getName())
					- (puzzleScreen.sizeIndex - 2) * Dimens.deckStep);
			action.setY(puzzleScreen.deckGroups[i].getY());
			action.setInterpolation(Interpolation.exp10Out);
			action.setDuration(GameConfig.slideDuration);

			puzzleScreen.deckGroups[i].addAction(action);
		}

		// The index changes only after the targets are computed, because both formulas use the old
		// value.
		puzzleScreen.sizeIndex--;
		puzzleScreen.sizeLabel.setText(ColorfulInkGame.getInstance().currentPack
				.getSizeString(puzzleScreen.sizeIndex));

		ColorAction colorAction = Actions.action(ColorAction.class);
		colorAction.setDuration(GameConfig.slideDuration);
		colorAction.setEndColor(ColorPalette.getColor(puzzleScreen.sizeIndex));
		puzzleScreen.sizeLabel.addAction(colorAction);
	}

	@Override
	public void onSwipeLeft() {
		// At the last deck, where sizeIndex equals Decks, a left swipe is ignored.
		if (puzzleScreen.sizeIndex >= ColorfulInkGame.getInstance().currentPack.Decks)
			return;

		for (int i = 0; i < ColorfulInkGame.getInstance().currentPack.Decks; i++) {
			MoveToAction action = Actions.action(MoveToAction.class);

			// The target is the start x less the old sizeIndex times deckStep, which is (new
			// sizeIndex - 1) steps. From deck 1, every group moves one deckStep left, so deck 2
			// lands where deck 1 began.
			action.setX(Integer.parseInt(puzzleScreen.deckGroups[i].getName())
					- puzzleScreen.sizeIndex * Dimens.deckStep);
			action.setY(puzzleScreen.deckGroups[i].getY());
			action.setInterpolation(Interpolation.exp10Out);
			action.setDuration(GameConfig.slideDuration);

			puzzleScreen.deckGroups[i].addAction(action);
		}

		puzzleScreen.sizeIndex++;
		puzzleScreen.sizeLabel.setText(ColorfulInkGame.getInstance().currentPack
				.getSizeString(puzzleScreen.sizeIndex));

		ColorAction colorAction = Actions.action(ColorAction.class);
		colorAction.setDuration(GameConfig.slideDuration);

		// The label fades to the colour of the deck now shown, while its text changes at once.
		colorAction.setEndColor(ColorPalette.getColor(puzzleScreen.sizeIndex));
		puzzleScreen.sizeLabel.addAction(colorAction);
	}

	@Override
	public void onSwipeDown() {
	}
}
