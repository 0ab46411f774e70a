package com.example.xwchen.myapplicationmatrx;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * NumTipSeekBar standing upright, its start at the bottom. Its height is the one given to
 * setViewHeight; its width comes from its layout params.
 */
public class VerticalSeekBar extends NumTipSeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    /**
     * Only the height is fixed here. The width is taken from the measure spec.
     */
    public void setViewHeight(int height) {
        setHeight(height);
    }

    @Override
    protected int length() {
        return getHeight();
    }

    @Override
    protected int thickness() {
        return getWidth();
    }

    @Override
    protected float along(MotionEvent event) {
        // Measured from the bottom: the bottom edge gives 0 and the top edge gives the height.
        return getHeight() - event.getY();
    }

    @Override
    protected RectF box(float a0, float c0, float a1, float c1) {
        // Swaps the axes and flips along. a0..a1 becomes top height-a1 to bottom height-a0, which
        // keeps top below bottom.
        return new RectF(c0, getHeight() - a1, c1, getHeight() - a0);
    }
}
