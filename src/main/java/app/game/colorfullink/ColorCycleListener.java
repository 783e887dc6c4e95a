/*
 * Cycles the board screen's shared editing variant and shows it on the button as its number and in
 * its palette colour.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ColorCycleListener extends ChangeListener {

	final ColorBoardScreen game;
	private final TextButton button;

	ColorCycleListener(ColorBoardScreen game, TextButton button) {
		this.game = game;
		this.button = button;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The value runs from 1 to boardSize - 1 and wraps, so with boardSize 5 the values go 1,
		// 2, 3, 4, 1.
		game.variant++;
		if (game.variant > game.boardSize - 1)
			game.variant = 1;

		button.setText(String.valueOf(game.variant));
		button.setColor(ColorPalette.getColor(game.variant));
	}
}
