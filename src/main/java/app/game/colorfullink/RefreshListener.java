/*
 * On the button's change event, the board's level code is saved through the screen's
 * saveLevelCode, and nothing else happens.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class RefreshListener extends ChangeListener {

	final ColorBoardScreen game;

	RefreshListener(ColorBoardScreen game) {
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		game.saveLevelCode();
	}
}
