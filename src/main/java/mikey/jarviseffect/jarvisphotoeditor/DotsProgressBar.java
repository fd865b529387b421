package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots with at most one highlighted dot at activeIndex. The dot is advanced by DotsAnimator
 * through the handler, and drawing starts as soon as the view is constructed. It restarts when the
 * view is attached to a window and stops when it is detached.
 */
public class DotsProgressBar extends View {

    private int height;
    private int width;

    private float dotRadius;
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        dotRadius = context.getResources().getDimension(R.dimen.circle_indicator_radius);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(getResources().getColor(R.color.dot_color));

        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(0x338560A8);

        // Field initializers such as handler and tickRunnable run before the constructor body, so
        // they already exist when init() posts the first tick.
        startAnimation();
    }

    Handler handler = new Handler();

    Runnable tickRunnable = new DotsAnimator(this);

    public void startAnimation() {
        // Restart the animation from the beginning
        activeIndex = -1;
        // Removing pending ticks first means repeated calls restart the animation rather than
        // running two tick chains at once.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending tick holds the view, and through it its screen, so ticking stops with the window.
        handler.removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

    int activeIndex = 0;
    private int dotSpacing = 7;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center the row of dots horizontally
        float totalWidth = width
                - (dotsCount * dotRadius * 2) - (dotsCount - 1)
                * dotSpacing;
        float left = totalWidth / 2;
        float top = height / 2;

        for (int i = 0; i < dotsCount; i++) {
            if (i == activeIndex) {
                canvas.drawCircle(left, top, dotRadius, activePaint);
            } else {
                canvas.drawCircle(left, top, dotRadius, inactivePaint);
            }
            left += dotRadius * 2 + dotSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // The radius is truncated to int before doubling, so 6.5 gives 12 plus padding. This
        // replaces the height measured by super.
        height = (int) ((int) dotRadius * 2 + getPaddingBottom() + getPaddingTop());
        setMeasuredDimension(width, height);
    }

    int dotsCount = 4;

    int step = 1;

    public void setDotsCount(int numDots) {
        // A new count shows up on the next draw.
        dotsCount = numDots;
    }


}
