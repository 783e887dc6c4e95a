package app.game.colorfullink;

/**
 * Animation durations in seconds.
 */
public class GameConfig {

	/** Each colour fade of the titles and the level label */
	public static float fadeDuration = 1f;

	/** Each half of the blink of the next open level */
	public static float blinkDuration = 0.4f;

	/** The slide of the decks in the level picker */
	public static float slideDuration = 0.5f;
}
