/*
 * Covers a camera preview with a translucent mask that leaves a frame of fixed aspect ratio clear,
 * then draws a thin outline around the frame and thicker L marks at its corners. All the geometry
 * comes from the getCrop* methods, which onDraw uses and callers can read to cut the same area
 * from a picture. Before layout these methods fall back to the display size, so values read early
 * describe a full-screen view. The setters only store their values and request a redraw.
 */
package com.norveto.project.widget.cardCamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview around a frame of a given ratio and marks the frame's corners. The
 * getCrop* values are the frame in this view's pixels.
 */
public class RectView extends View {
    /**
     * ARGB value whose alpha byte 0x3f makes a roughly quarter-opaque black.
     */
    public int maskColor = 0x3f000000;
    public int cornerColor = Color.WHITE;
    /**
     * A positive value moves the frame down, but getCropTop keeps the frame inside the view.
     */
    public int topOffset;
    public int ratioWidth = 9;
    public int ratioHeight = 12;
    public float percent = 0.7f;
    /**
     * One paint serves every shape; onDraw sets its style, color and stroke width again before
     * each use.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectView(Context context) {
        super(context);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    /** Pixels the frame is moved down from the middle. */
    public void setTopOffset(int offset) {
        topOffset = offset;
        invalidate();
    }

    /** The frame has the ratio width:height and takes percent of the view's width (or height if that is short). */
    public void setRatioAndPercentOfScreen(int width, int height, float percentOfScreen) {
        ratioWidth = width;
        ratioHeight = height;
        percent = percentOfScreen;
        invalidate();
    }

    private int viewWidth() {
        // getWidth is 0 before layout, so the screen width stands in until then.
        if (getWidth() > 0) {
            return getWidth();
        }
        return getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        if (getHeight() > 0) {
            return getHeight();
        }
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getCropWidth() {
        // Width-bound unless that makes the frame too tall. With view 1080x1920, ratio 86:54 and
        // 0.9: width 972, height 972*54/86=610, limit 1728, so the result is 972. With view
        // 1000x600, ratio 3:4 and 0.85: width 850, height 1133, limit 510, so the result is
        // 510*3/4=382.
        int width = Math.round(viewWidth() * percent);
        int height = width * ratioHeight / ratioWidth;
        int maxHeight = Math.round(viewHeight() * percent);
        return height > maxHeight ? maxHeight * ratioWidth / ratioHeight : width;
    }

    public int getCropHeight() {
        // The height is derived again from the width with integer division, e.g. 972*54/86=610.
        return getCropWidth() * ratioHeight / ratioWidth;
    }

    public int getCropLeft() {
        // Centers the frame horizontally; (1080-972)/2 gives 54.
        return (viewWidth() - getCropWidth()) / 2;
    }

    public int getCropTop() {
        int top = (viewHeight() - getCropHeight()) / 2 + topOffset;
        // The clamp keeps the frame fully inside the view. For example, with height 1920 and frame
        // 610 the unshifted top is 655, and no offset can push it past 1310 or above 0.
        return Math.max(0, Math.min(top, viewHeight() - getCropHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int left = getCropLeft();
        int top = getCropTop();
        int right = left + getCropWidth();
        int bottom = top + getCropHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Full-width bands go above and below the frame, and the side pieces cover only the
        // frame's height, so no area is painted twice at double darkness.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, bottom, width, height, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);

        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(cornerColor);
        // The outline is 1dp wide; the corner marks below are 4dp thick and 20dp long.
        paint.setStrokeWidth(density);
        canvas.drawRect(left, top, right, bottom, paint);

        float length = 20 * density;
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(left, top, left + length, top, paint);
        canvas.drawLine(left, top, left, top + length, paint);
        canvas.drawLine(right, top, right - length, top, paint);
        canvas.drawLine(right, top, right, top + length, paint);
        canvas.drawLine(left, bottom, left + length, bottom, paint);
        canvas.drawLine(left, bottom, left, bottom - length, paint);
        canvas.drawLine(right, bottom, right - length, bottom, paint);
        canvas.drawLine(right, bottom, right, bottom - length, paint);
    }
}
