package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class BackToMenuListener extends ChangeListener {
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The back button leaves this screen and opens the list of packs through the game
		// singleton.
		ColorfulInkGame.getInstance().showPackSelect();
	}

	final PuzzleScreen puzzleScreen;

	BackToMenuListener(PuzzleScreen puzzleScreen) {
		this.puzzleScreen = puzzleScreen;
	}
}
