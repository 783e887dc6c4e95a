/*
 * Detects swipes from raw touches. touchDown stores the start point and touchUp compares the end
 * with it; only the larger axis counts, and ties go to horizontal. Travel shorter than
 * MIN_DISTANCE on that axis reports nothing.
 */
package app.game.colorfullink;

import com.badlogic.gdx.InputAdapter;

/**
 * Reports a touch that travels far enough as a swipe in its main direction. Every handler returns
 * false, so the stage's buttons still get the same touches.
 */
public class SwipeDetector extends InputAdapter {

	/** Shortest travel, in pixels, that counts as a swipe */
	static final int MIN_DISTANCE = 50;

	private final SwipeListener listener;
	/**
	 * One start point shared by all pointers, so a second finger's touchDown overwrites it.
	 */
	private int startX, startY;

	public SwipeDetector(SwipeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		startX = screenX;
		startY = screenY;
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		int dx = screenX - startX;
		// Screen y grows downward, so a positive dy is a swipe up.
		int dy = startY - screenY;
		// dx = 60, dy = -40 gives a right swipe; dx = 30, dy = 40 is vertical, but 40 < 50, so
		// nothing is reported.
		if (Math.abs(dx) >= Math.abs(dy)) {
			if (dx >= MIN_DISTANCE)
				listener.onSwipeRight();
			else if (dx <= -MIN_DISTANCE)
				listener.onSwipeLeft();
		} else if (dy >= MIN_DISTANCE)
			listener.onSwipeUp();
		else if (dy <= -MIN_DISTANCE)
			listener.onSwipeDown();
		return false;
	}
}
