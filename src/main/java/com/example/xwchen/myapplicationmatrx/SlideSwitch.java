/*
 * Holds one boolean that a completed tap inside the view flips. Each flip redraws and tells the
 * listener 1 for on or 0 for off. onDraw derives every size from the view's height: the thumb is a
 * square or circle of the height less a tenth on each side.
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
 * An on/off switch: a track filled in the active or inactive colour, a thumb on the right when on
 * and on the left when off, and the word for the state beside the thumb. Shape 1 draws a square
 * track and thumb, 2 a rounded track and a round thumb.
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void openOrClose(int on_off);
    }

    private String textOn = "ON";
    private String textOff = "OFF";
    private int activeColor = 0xff4caf50;
    private int inActiveColor = 0xff9e9e9e;
    private int shape = 1;
    private boolean isOpen;
    private SlideListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideSwitch(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextOn(String text) {
        textOn = text;
        invalidate();
    }

    public void setTextOff(String text) {
        textOff = text;
        invalidate();
    }

    public void setActiveColor(int color) {
        activeColor = color;
        invalidate();
    }

    public void setInActiveColor(int color) {
        inActiveColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** The size in px. */
    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Half the height as corner radius gives fully round ends. Any shape value other than 2
        // draws square, like 1.
        float corner = shape == 2 ? h / 2f : 0;
        paint.setColor(isOpen ? activeColor : inActiveColor);
        canvas.drawRoundRect(new RectF(0, 0, w, h), corner, corner, paint);

        float inset = h / 10f;
        // When off, the thumb starts one inset from the left. When on, its left edge is w - h +
        // inset, so its right edge ends one inset before the view's edge.
        float thumbLeft = isOpen ? w - h + inset : inset;
        paint.setColor(Color.WHITE);
        if (shape == 2) {
            // The centre is thumbLeft plus half the thumb's width, h / 2 - inset, so the circle
            // fills the same square the other shape draws.
            canvas.drawCircle(thumbLeft + h / 2f - inset, h / 2f, h / 2f - inset, paint);
        } else {
            canvas.drawRect(thumbLeft, inset, thumbLeft + h - 2 * inset, h - inset, paint);
        }

        // The label is centred in the space the thumb leaves free. With w 200 and h 60, on puts it
        // at x 70, left of the thumb, and off puts it at 130, right of it.
        float textX = isOpen ? (w - h) / 2f : (w + h) / 2f;
        float baseline = (h - textPaint.ascent() - textPaint.descent()) / 2;
        canvas.drawText(isOpen ? textOn : textOff, textX, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift inside the bounds toggles, so a finger dragged off before release changes
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getX() <= getWidth()
                && event.getY() >= 0 && event.getY() <= getHeight()) {
            isOpen = !isOpen;
            invalidate();
            if (listener != null) {
                listener.openOrClose(isOpen ? 1 : 0);
            }
        }
        // Taking the down event is what makes the later ACTION_UP arrive here.
        return true;
    }
}
