package app.game.colorfullink;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

class BackKeyProcessor extends InputAdapter {
	final PuzzleScreen puzzleScreen;

	BackKeyProcessor(PuzzleScreen puzzleScreen) {
		this.puzzleScreen = puzzleScreen;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Escape and Back open the list of packs, like the back button, and the event is not
		// consumed.
		if (keycode == Keys.ESCAPE || keycode == Keys.BACK)
			ColorfulInkGame.getInstance().showPackSelect();

		return false;
	}
}
