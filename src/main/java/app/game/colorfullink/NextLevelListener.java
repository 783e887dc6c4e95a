/*
 * Moves the board screen to the next level. The button shows one more than nextLevel() returns,
 * the board is resized only when the grid size has changed, and then newLevel runs on the
 * correctly sized board.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class NextLevelListener extends ChangeListener {

	final ColorBoardScreen game;

	NextLevelListener(ColorBoardScreen game) {
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {

		game.shareButton.setText(String.valueOf(ColorfulInkGame.getInstance().nextLevel() + 1));

		if (ColorfulInkGame.getInstance().getGridSize() != game.boardSize)
		{
		game.resizeBoard(ColorfulInkGame.getInstance().getGridSize());
		}
		game.newLevel();
	}
}
