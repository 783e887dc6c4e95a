package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class MenuListener extends ChangeListener {

	final ColorBoardScreen game;

	MenuListener(ColorBoardScreen game) {
		this.game = game;
	}

	/**
	 * This button shares the app through the game singleton and leaves the board screen as
	 * it is.
	 */
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		ColorfulInkGame.getInstance().shareApp();
	}
}
