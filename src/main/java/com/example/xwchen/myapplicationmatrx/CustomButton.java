package com.example.xwchen.myapplicationmatrx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

    private int resourceId = 0;
    private Bitmap bitmap;

    public CustomButton(Context context){
        super(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * resId is not stored, so this only schedules a redraw.
     */
    public void setIcon(int resId){
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas){
        // bitmap is never assigned, so fall back to 0 when it is missing
        int imgLeft = bitmap == null ? 0 : (this.getMeasuredWidth() - bitmap.getWidth()) /2;
        // Text is drawn shifted down by this offset; with a measured height of 100 and text size
        // 20 the shift is 30.
        int imgTop = (getMeasuredHeight()/2) - (int)getTextSize();

        canvas.drawColor(Color.RED);

        // Translating before super.onDraw moves only the button's own text, drawn after the red
        // fill.
        canvas.translate(0,imgTop);
        super.onDraw(canvas);
    }

}
