package app.game.colorfullink;

/**
 * Rows and columns of the level picker's grid of level buttons.
 */
public class GridConfig {

	public static int maxGridSize = 6;

	public static int defaultGridSize = 5;
}
