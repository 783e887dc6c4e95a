/*
 * Animates a DotsProgressBar. Each run advances the bar's active dot by its step modulo dotsCount,
 * asks for a redraw and posts itself again on the bar's handler STEP_DELAY later, so a single post
 * keeps the cycle going.
 */
package app.game.colorfullink;

/**
 * Moves the active dot of a DotsProgressBar one step, redraws it and posts itself again.
 */
class DotsAnimator implements Runnable {

    /** Time between two steps, in milliseconds */
    static final long STEP_DELAY = 300;

    final DotsProgressBar bar;

    DotsAnimator(DotsProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.activeDot = (bar.activeDot + bar.step) % bar.dotsCount;
        bar.invalidate();
        bar.handler.postDelayed(this, STEP_DELAY);
    }
}
