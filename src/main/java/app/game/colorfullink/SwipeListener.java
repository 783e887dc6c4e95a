/*
 * Callbacks for the four swipe directions that SwipeDetector reports on touch up.
 */
package app.game.colorfullink;

/**
 * Receives the swipes that a SwipeDetector recognises.
 */
public interface SwipeListener {

	void onSwipeUp();

	void onSwipeRight();

	void onSwipeLeft();

	void onSwipeDown();
}
