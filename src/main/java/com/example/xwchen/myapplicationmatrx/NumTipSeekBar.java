/*
 * Keeps an int progress between startProgress and maxProgress. It draws the value as a full track,
 * a filled part up to the thumb, a translucent ring, and the thumb with the number on it. Touch
 * maps the finger's distance along the track, less the inset at each end, to a share of the range.
 * It updates progress on every event, but the listener is called only on ACTION_UP. setWidth and
 * setHeight fix the measured size and request layout; the other setters store a value and
 * invalidate.
 */
package com.example.xwchen.myapplicationmatrx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider whose thumb shows its value. Down and move put the thumb under the finger;
 * lifting the finger reports the value. Drawing and touch go through length(), thickness(),
 * along() and box(), so that VerticalSeekBar only turns them upright.
 */
public class NumTipSeekBar extends View {

    public interface OnProgressChangeListener {
        void onChange(int selectProgress);
    }

    private int startProgress = 0;
    private int maxProgress = 100;
    private int progress = 0;
    private int tickBarHeight = 6;
    private int progressHeight = 6;
    /**
     * Radius plus aperture width is the inset kept at each end, so the ring stays inside the view
     * when the thumb sits at either end.
     */
    private int circleButtonRadius = 16;
    private int circleApertureWidth = 4;
    private boolean roundThumb = true;
    /**
     * Zero means unset, and onMeasure then falls back to the size the layout offers.
     */
    private int viewWidth;
    private int viewHeight;
    private OnProgressChangeListener listener;
    private final Paint tickBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumTipSeekBar(Context context) {
        super(context);
        tickBarPaint.setColor(0xffcccccc);
        progressPaint.setColor(0xff2196f3);
        buttonPaint.setColor(0xff0d47a1);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStartProgress(int start) {
        // Progress is reset as well, so the thumb starts at the track's start. setMaxProgress does
        // not touch progress.
        startProgress = start;
        progress = start;
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    public void setTickBarHeight(int height) {
        tickBarHeight = height;
        invalidate();
    }

    public void setTickBarColor(int color) {
        tickBarPaint.setColor(color);
        invalidate();
    }

    public void setProgressHeight(int height) {
        progressHeight = height;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setCircleButtonRadius(int radius) {
        circleButtonRadius = radius;
        invalidate();
    }

    public void setCircleButtonColor(int color) {
        buttonPaint.setColor(color);
        invalidate();
    }

    public void setCircleApertureWidth(int width) {
        circleApertureWidth = width;
        invalidate();
    }

    public void setCircleButtonTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setCircleButtonTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** true draws a round thumb, false a square one. */
    public void setThumeShape(boolean round) {
        roundThumb = round;
        invalidate();
    }

    public void setWidth(int width) {
        viewWidth = width;
        requestLayout();
    }

    public void setHeight(int height) {
        viewHeight = height;
        requestLayout();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                viewWidth > 0 ? viewWidth : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                viewHeight > 0 ? viewHeight : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** The size along the track. */
    protected int length() {
        return getWidth();
    }

    /** The size across the track. */
    protected int thickness() {
        return getHeight();
    }

    /** Where the finger is along the track, from its start. */
    protected float along(MotionEvent event) {
        return event.getX();
    }

    /** The rectangle from a0 to a1 along the track and from c0 to c1 across it. */
    protected RectF box(float a0, float c0, float a1, float c1) {
        return new RectF(a0, c0, a1, c1);
    }

    private int inset() {
        return circleButtonRadius + circleApertureWidth;
    }

    private float thumbPosition() {
        // Maps progress linearly onto the usable track. With length 300, inset 20, range 0 to 100
        // and progress 50, the thumb sits at 20 + 0.5 * 260 = 150. An empty range puts the thumb
        // at the start instead of dividing by zero.
        int range = maxProgress - startProgress;
        float share = range == 0 ? 0 : (progress - startProgress) / (float) range;
        return inset() + share * (length() - 2 * inset());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = thickness() / 2f;
        float thumb = thumbPosition();
        // Every rectangle goes through box with along and across coordinates, so the upright
        // subclass gets the same picture turned.
        canvas.drawRect(box(inset(), middle - tickBarHeight / 2f, length() - inset(), middle + tickBarHeight / 2f),
                tickBarPaint);
        canvas.drawRect(box(inset(), middle - progressHeight / 2f, thumb, middle + progressHeight / 2f),
                progressPaint);

        // A zero-size box at the thumb yields its centre in view coordinates, whichever way box
        // turns the axes.
        RectF centre = box(thumb, middle, thumb, middle);
        float x = centre.centerX();
        float y = centre.centerY();
        int ringAlpha = buttonPaint.getAlpha();
        // The ring is drawn at a third of the paint's alpha. The alpha is restored before the
        // thumb so that it and later draws use the full colour.
        buttonPaint.setAlpha(ringAlpha / 3);
        canvas.drawCircle(x, y, circleButtonRadius + circleApertureWidth, buttonPaint);
        buttonPaint.setAlpha(ringAlpha);
        if (roundThumb) {
            canvas.drawCircle(x, y, circleButtonRadius, buttonPaint);
        } else {
            canvas.drawRect(x - circleButtonRadius, y - circleButtonRadius,
                    x + circleButtonRadius, y + circleButtonRadius, buttonPaint);
        }
        // Lowering the baseline by half of ascent plus descent centres the digits on the thumb's
        // middle.
        canvas.drawText(Integer.toString(progress), x, y - (textPaint.ascent() + textPaint.descent()) / 2,
                textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The track is zero or negative when the view is no longer than twice the inset. The share
        // is then 0 and progress becomes the start.
        int track = length() - 2 * inset();
        float share = track <= 0 ? 0 : (along(event) - inset()) / track;
        // Clamping turns a finger beyond either end into the start or the maximum. With inset 20
        // and length 300, a finger at 170 gives 150 / 260 ≈ 0.577, which rounds to 58 on a 0 to
        // 100 range.
        share = Math.max(0, Math.min(1, share));
        progress = startProgress + Math.round(share * (maxProgress - startProgress));
        invalidate();
        // Down and move only redraw, so one drag gives one callback. ACTION_CANCEL reports
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onChange(progress);
        }
        // Claiming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
