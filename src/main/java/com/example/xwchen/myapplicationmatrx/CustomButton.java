/*
 * Paints the whole button red, then runs the standard button drawing on a canvas shifted
 * vertically by an offset taken from its height and text size.
 */
package com.example.xwchen.myapplicationmatrx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

    public CustomButton(Context context){
        super(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setIcon(int resId){
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas){
        // For example, a height of 100 and a text size of 30 give an offset of 20 pixels.
        int textTop = (getMeasuredHeight()/2) - (int)getTextSize();

        canvas.drawColor(Color.RED);

        canvas.translate(0,textTop);
        super.onDraw(canvas);
    }

}
