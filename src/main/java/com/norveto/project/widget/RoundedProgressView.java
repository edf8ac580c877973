/*
 * Draws a pill-shaped bar: a light gray track and a blue fill whose right edge is proportional to
 * currentCount over maxCount. onMeasure stores the size in viewWidth and viewHeight, and onDraw
 * reads those fields. setCurrentCount clamps the value and asks for a redraw, while setMaxCount
 * only stores its value.
 */
package com.norveto.project.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.kd2.yo925.R;

import app.util.ResHelper;

/**
 * Rounded progress bar drawn as a background track plus a fill. onDraw uses the sizes saved by
 * onMeasure, not getWidth/getHeight.
 */
public class RoundedProgressView extends View {
    /**
     * Starts at 0, so setMaxCount has to run before anything is drawn.
     */
    public float maxCount;
    public float currentCount;
    /**
     * All three paints are recreated on every draw, so these fields hold only the most recent
     * draw's paints.
     */
    public Paint bgPaint;
    public Paint innerPaint;
    public Paint progressPaint;
    /**
     * Written only by onMeasure; it is 0 until the first measure pass.
     */
    public int viewHeight;
    public int viewWidth;

    public RoundedProgressView(Context context) {
        super(context);
    }

    public RoundedProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final int dpToPx(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 20dp at density 1.5 is 30.0 + 0.5, which
        // truncates to 30px.
        int viewSize = (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
        return viewSize;
    }

    /**
     * Returns the float field widened to double.
     */
    public double getMaxCount() {
        return maxCount;
    }

    /**
     * Does not invalidate, so a new maximum is drawn only on the next redraw, for example after
     * setCurrentCount.
     */
    public void setMaxCount(float max) {
        maxCount = max;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgPaint = new Paint();
        innerPaint = new Paint();
        progressPaint = new Paint();
        bgPaint.setAntiAlias(true);
        innerPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);

        // A radius of half the height gives fully round ends; a height of 30 gives radius 15.
        int radius = viewHeight / 2;
        bgPaint.setColor(Color.rgb(228, 231, 236));
        RectF bgRectF = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(bgRectF, radius, radius, bgPaint);

        innerPaint.setColor(Color.rgb(228, 231, 236));
        RectF innerRectF = new RectF(2, 2, viewWidth - 2, viewHeight - 2);
        canvas.drawRoundRect(innerRectF, radius, radius, innerPaint);

        // The fill is inset 3px from the top, left and bottom.
        float maxProgress = viewWidth - 3;
        // maxCount must be set to a nonzero value before the first draw. 0/0 gives NaN here.
        float progressRate = currentCount / maxCount;
        // The right edge scales the usable width. For example, width 300 at rate 0.5 puts the
        // right edge at 297 * 0.5 = 148.5.
        RectF progressRectF = new RectF(3, 3, maxProgress * progressRate, viewHeight - 3);
        progressPaint.setColor(ResHelper.getColor(R.color.color_5a95e1));
        canvas.drawRoundRect(progressRectF, radius, radius, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size chosen by super is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY
                || widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST also takes the full offered width, so wrap_content fills whatever the parent
            // allows.
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }

        // AT_MOST and UNSPECIFIED both get a fixed 20dp height, so only EXACTLY uses the parent's
        // size. An UNSPECIFIED width gives 0.
        if (heightMode == MeasureSpec.AT_MOST
                || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = dpToPx(20);
        } else {
            viewHeight = heightSize;
        }

        // For example, an EXACTLY width of 300 with an AT_MOST height at density 2 measures 300 by
        // 40.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setCurrentCount(float count) {
        // Clamped only from above, so call setMaxCount before this. Negative counts pass through.
        currentCount = count > maxCount ? maxCount : count;
        // invalidate schedules onDraw, which rebuilds the fill from the new count.
        invalidate();
    }
}
