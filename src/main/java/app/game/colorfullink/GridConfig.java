/*
 * Static size of the level picker's grid of buttons: 6 rows of 5.
 */
package app.game.colorfullink;

/**
 * Rows and columns of the level picker's grid of level buttons.
 */
public class GridConfig {

	public static int rows = 6;

	public static int columns = 5;
}
