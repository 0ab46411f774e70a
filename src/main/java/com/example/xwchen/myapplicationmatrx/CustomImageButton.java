/*
 * An ImageButton that draws an optional caption over its image after the image itself. The caption
 * uses one Paint, and each setter changes it or the text and then invalidates, so the next draw
 * uses the new value. Sizes go through the sp conversion, so the caption scales with the user's
 * font setting.
 */
package com.example.xwchen.myapplicationmatrx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * A picture button with a caption drawn centred over its image.
 */
public class CustomImageButton extends ImageButton {

    private String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomImageButton(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The size in sp, as TextView.setTextSize(float) takes it. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null) {
            // Centres the glyphs vertically. Ascent is negative, so height minus ascent minus
            // descent, halved, puts the middle of the text box at half the height. For example,
            // height 50, ascent -13 and descent 3 give a baseline of 30, so the text spans rows 17
            // to 33 around 25.
            float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
        }
    }
}
