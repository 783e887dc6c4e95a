package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class BackListener extends ChangeListener {

	final ColorBoardScreen game;

	BackListener(ColorBoardScreen game) {
		this.game = game;
	}

	/**
	 * Returns to the level picker, the same as pressing Escape or Back on the board.
	 */
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		ColorfulInkGame.getInstance().showLevelPicker();
	}
}
