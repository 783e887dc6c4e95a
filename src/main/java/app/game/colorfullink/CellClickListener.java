/*
 * Opens the board for a tapped level button unless the level-state string marks that level locked.
 * The button's name is its level index, used both to read its state character and to set the
 * level.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class CellClickListener extends ChangeListener {
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		String locked = puzzleScreen.digits.substring(
				Integer.parseInt(actor.getName()),
				Integer.parseInt(actor.getName()) + 1);

		// A "1" in that slot means locked: a button named "7" reads character 7, and if it is "1"
		// nothing else happens.
		if (locked.contains("1"))
			return;

		ColorfulInkGame.getInstance().setLevel(
				Integer.parseInt(actor.getName()));

		ColorfulInkGame.getInstance().showBoard();
	}

	final PuzzleScreen puzzleScreen;

	CellClickListener(PuzzleScreen puzzleScreen) {
		this.puzzleScreen = puzzleScreen;
	}
}
