/*
 * Android view that draws a horizontal row of dotsCount filled circles, all in the inactive colour
 * except the one at index activeDot, which is drawn with the black paint. restart clears the
 * highlight and re-posts animationRunnable, a DotsAnimator holding this view, on the view's
 * Handler. onMeasure takes the full offered width and a height of one dot diameter plus vertical
 * padding, and onDraw places the dots from those stored sizes.
 */
package app.game.colorfullink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A class that draws an animated progress bar
 */

public class DotsProgressBar extends View {
    private int measuredHeight;
    private float dotRadius;
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handler created on the constructing thread; restart posts animationRunnable through it.
     */
    Handler handler = new Handler();
    /**
     * Index of the dot drawn with activePaint. A value outside 0..dotsCount-1 leaves every dot
     * inactive.
     */
    int activeDot = 0;
    /**
     * Horizontal gap between neighbouring dots, added once per dot after it is drawn.
     */
    private int dotSpacing = 7;
    int dotsCount = 6;
    int step = 1;
    private int measuredWidth;

    /**
     * Created once per view, so removeCallbacks in restart can find and drop an earlier posting of
     * the same runnable.
     */
    Runnable animationRunnable = new DotsAnimator(this);

    public DotsProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Radius is set here rather than at the declaration; onMeasure and onDraw both read it.
        dotRadius = 8.0f;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#000000"));
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#F0E8D0"));
        restart();
    }

    public void restart() {
        // -1 matches no dot index, so nothing is highlighted until activeDot is changed.
        activeDot = -1;
        // Removing first keeps only one pending posting, even when restart is called repeatedly.
        handler.removeCallbacks(animationRunnable);
        handler.post(animationRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Start offset is half the width left after all diameters and gaps. With width 200, six
        // dots of radius 8 and spacing 7: (200 - 96 - 35) / 2 = 34.5.
        float x = (measuredWidth - (dotsCount * dotRadius * 2f) - (dotSpacing * (dotsCount - 1))) / 2;
        // Integer division: a measured height of 17 gives y = 8.
        float y = measuredHeight / 2;

        for (int i = 0; i < dotsCount; i++) {
            if (i == activeDot) {
                canvas.drawCircle(x, y, dotRadius, activePaint);
            } else {
                canvas.drawCircle(x, y, dotRadius, inactivePaint);
            }
            x += dotRadius * 2 + dotSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // The cast applies to dotRadius alone, so radius 8 gives 16 plus top and bottom padding;
        // heightMeasureSpec is not consulted.
        measuredHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();

        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setDotsCount(int count) {
        // Only stores the count; the new number of dots is used the next time onDraw runs.
        dotsCount = count;
    }
}
