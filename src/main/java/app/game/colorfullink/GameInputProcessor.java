/*
 * Turns touches on the board screen into path drawing. Touch down picks up a colour from a cell
 * and counts a move when the colour changes, dragging extends, cuts or completes that colour's
 * path cell by cell, and touch up lets go. It reads and writes the screen's shared state
 * (heldColor, lastColor, selRow/selCol, curRow/curCol and the trail effect), and a heldColor set
 * in touchDown is what lets touchDragged act. Every handler returns false, so no event is
 * consumed.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

class GameInputProcessor implements InputProcessor {

	final ColorBoardScreen game;

	GameInputProcessor(ColorBoardScreen game) {
		this.game = game;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
			ColorfulInkGame.getInstance().showLevelPicker();
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Input y counts from the top, so it is flipped against screenH before the grid's hit
		// test.
		if (game.grid.hitTest(screenX, game.screenH - screenY)) {
			game.heldColor = game.cells[game.grid.getHitColumn()][game.grid.getHitRow()].getColorId();
			// Only a positive colour id is held, and with 0 later drags do nothing.
			if (game.heldColor > 0) {
				// A move is counted only when a different colour is picked up than last time, so
				// touching red twice in a row counts once. The label shows the moves text, then
				// count/limit.
				if (game.heldColor != game.lastColor) {
					game.lastColor = game.heldColor;
					game.moveCount++;
					game.cornerLabel.setText(game.movesText + " " + (game.moveCount
							+ "/" + game.moveLimit));
				}

				// trailShown allows one trail effect per touch. touchUp clears it and stops
				// continuous emission.
				if (game.trailShown == false) {
					// The effect comes from a pool, is tinted with the held colour and is placed
					// under the finger in flipped y.
					game.touchInstance = game.touchPool.obtain();
					game.touchInstance.getEmitters().get(0)
							.setContinuous(true);
					game.touchInstance.getEmitters().get(0).getTint()
							.setColors(ColorPalette.getRgb(game.heldColor));
					game.touchInstance.setPosition(screenX, Gdx.graphics.getHeight() - screenY);
					game.effects.add(game.touchInstance);
					game.trailShown = true;
				}

				// The cells array is indexed [hit column][hit row], so selRow takes the column and
				// selCol the row, matching cells[selRow][selCol].
				game.selRow = game.grid.getHitColumn();
				game.selCol = game.grid.getHitRow();
				// Touching a cell with no open end cuts its path there. A ring cell clears its
				// side, a line cell disconnects the side facing the cell findEndpoint returns, and
				// clearPath gets the cell and the side that call returns.
				if (game.cells[game.selRow][game.selCol].hasOpenEnd() == false) {
					if (game.cells[game.selRow][game.selCol].isRingMode()) {
						game.clearPath(game.selRow, game.selCol,
								game.cells[game.selRow][game.selCol]
										.clearSide());
					} else {
						game.clearPath(
								game.selRow,
								game.selCol,
								game.cells[game.selRow][game.selCol]
										.disconnectSide(game.findEndpoint(
												game.selRow, game.selCol)));
					}
				}
			}
		}

		// Editor mode: a right click toggles a ring of the current variant, and a middle click
		// does the same with the last flag true. Both use the cell under the click, and do
		// nothing off the board.
		if (game.BuiltForDemo == true && game.grid.hitTest(screenX, game.screenH - screenY)) {
			if (button == Buttons.RIGHT) {
				if (game.cells[game.grid.getHitColumn()][game.grid
						.getHitRow()].isRingMode()) {

					game.cells[game.grid.getHitColumn()][game.grid
							.getHitRow()].clearAll();
				} else {
					game.cells[game.grid.getHitColumn()][game.grid
							.getHitRow()].setRing(true, game.variant, false);
				}
			}
			if (button == Buttons.MIDDLE) {
				if (game.cells[game.grid.getHitColumn()][game.grid
						.getHitRow()].isRingMode()) {

					game.cells[game.grid.getHitColumn()][game.grid
							.getHitRow()].clearAll();
				} else {
					game.cells[game.grid.getHitColumn()][game.grid
							.getHitRow()].setRing(true, game.variant, true);
				}
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// The trail follows the finger only while a touch has an effect attached.
		if (game.trailShown)
			game.touchInstance.setPosition(screenX, game.screenH - screenY);

		// Once a pair connects, heldColor is zeroed, so further dragging adds nothing until the
		// next touch.
		if (game.heldColor > 0) {
			// curRow and curCol use the same [column][row] order as selRow and selCol.
			if (game.grid.hitTestLast(screenX, game.screenH - screenY)) {
				game.curRow = game.grid.getHitColumn();
				game.curCol = game.grid.getHitRow();

				// adding to ring
				if (game.cells[game.curRow][game.curCol].isRingMode()
						&& game.cells[game.curRow][game.curCol].getColorId() == game.heldColor) {
					// Reaching a same-colour ring cell with an open end tries to extend into it.
					// Otherwise the path is cut there and this cell becomes the selection.
					if (game.cells[game.curRow][game.curCol].hasOpenEnd()) {
						game.tryMove();
					} else {
						game.clearPath(game.curRow, game.curCol,
								game.cells[game.curRow][game.curCol]
										.clearSide());
						game.selRow = game.curRow;
						game.selCol = game.curCol;
					}
				}
				// A move into an empty cell is always tried.
				if (game.cells[game.curRow][game.curCol].isEmpty())
						game.tryMove();

				// adding to line
				if (game.cells[game.curRow][game.curCol].isLineMode()
						&& game.cells[game.curRow][game.curCol].getColorId() == game.heldColor) {
					// A same-colour line cell with no open end is cut back first. Then, if the
					// selection is a line cell, tryMove runs, and a true result counts as
					// connecting the pair.
					if (game.cells[game.curRow][game.curCol].hasOpenEnd() == false) {
						game.clearPath(
								game.curRow,
								game.curCol,
								game.cells[game.curRow][game.curCol]
										.disconnectSide(game.findEndpoint(
												game.curRow, game.curCol)));

						if (game.cells[game.selRow][game.selCol].isLineMode()) {
							if (game.tryMove()) {
								game.onPairConnected(game.heldColor);
								game.heldColor = 0;
							}
						}

						game.selRow = game.curRow;
						game.selCol = game.curCol;
					} else {
						// With an open end the move is tried directly, and a true result again
						// connects the pair.
						if (game.tryMove()) {
							game.onPairConnected(game.heldColor);
							game.heldColor = 0;
						}
					}
				}
			}
			// Coverage is recomputed after every drag event while a colour is held, even when no
			// cell was hit.
			game.updateCoverage();
		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Clearing trailShown lets the next touchDown start a new effect, and turning off
		// continuous stops the current one from emitting more.
		game.trailShown = false;
		game.touchInstance.getEmitters().get(0).setContinuous(false);
		game.heldColor = 0;
		return false;
	}
}
