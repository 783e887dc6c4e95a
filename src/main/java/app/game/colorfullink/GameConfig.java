package app.game.colorfullink;

/**
 * Animation durations in seconds.
 */
public class GameConfig {

	/** Each colour fade of the titles and the level label */
	public static float scaleFactor = 1f;

	/** Each half of the blink of the next open level */
	public static float tileSpacing = 0.4f;

	/** The slide of the decks in the level picker */
	public static float animSpeed = 0.5f;
}
