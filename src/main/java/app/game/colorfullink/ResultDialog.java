package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

class ResultDialog extends Dialog {

	final ColorBoardScreen game;

	ResultDialog(ColorBoardScreen game, String title, Skin skin) {
		super(title, skin);
		this.game = game;
	}

	/**
	 * Handles the dialog's button values, and only a true value acts. Once all levels are solved,
	 * the next confirm leaves to the list of packs.
	 */
	@Override
	protected void result(Object object) {
		if (object.equals(true)) {
			if (game.allLevelsSolved == true)
			{
				ColorfulInkGame.getInstance().reportPackIndex();
				ColorfulInkGame.getInstance().showPackSelect();
			}
			else
				if (game.BuiltForDemo == false && game.covered == true)
				{
					// -1 means no level is left, so the dialog switches to its all-solved state
					// and sets allLevelsSolved.
					if (ColorfulInkGame.getInstance().findNextLevel() == -1)
					{
						game.okButton.setText(game.okDialog);
						game.messageLabel.setText(game.allSolvedDialog);
						ColorfulInkGame.getInstance().reportPackSolved();
						game.allLevelsSolved = true;
						// Keeps the dialog up so the player reads the all-solved text.
						cancel();
					}
					else
					{
						// Resize first so newLevel builds on the next level's grid size.
						if (ColorfulInkGame.getInstance().getGridSize() != game.boardSize)
							{
							game.resizeBoard(ColorfulInkGame.getInstance().getGridSize());
							}
						game.newLevel();
					}
				}
		}
	}
}
