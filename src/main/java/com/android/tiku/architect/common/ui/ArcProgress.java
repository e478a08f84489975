/*
 * Draws a 270-degree light track arc and a green arc over it whose sweep is progress/max of the
 * track. The setters store the value and invalidate. onDraw works out the square bounds again on
 * every pass, so a size change needs no extra handling.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度：270 度的浅色底弧上画出 progress/max 比例的主色弧
 */
public class ArcProgress extends View {

    /**
     * In Android's clockwise-from-three-o'clock angles, 135 starts at the lower left; with a 270
     * sweep the arc ends at the lower right, leaving a gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private int mMax = 100;
    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is inset by half the stroke so the thick line stays inside the view.
        float half = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        mRect.set(half, half, size - half, size - half);
        // Centers the square in a non-square view; for example, 300 by 200 gives size 200 and a 50
        // px shift to the right.
        mRect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        mPaint.setColor(Color.parseColor("#bcdbd4"));
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        // A zero max is skipped so the code never divides by it. Progress above max is capped: 150
        // of 100 draws the full 270 degrees, and 25 of 100 draws 67.5.
        if (mMax > 0 && mProgress > 0) {
            mPaint.setColor(Color.parseColor("#209e85"));
            canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * Math.min(mProgress, mMax) / mMax, false, mPaint);
        }
    }
}
