/*
 * The button opens the achievements view through the game singleton and leaves the board screen's
 * own state unchanged.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ResetListener extends ChangeListener {

	final ColorBoardScreen game;

	ResetListener(ColorBoardScreen game) {
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		ColorfulInkGame.getInstance().showAchievements();
	}
}
