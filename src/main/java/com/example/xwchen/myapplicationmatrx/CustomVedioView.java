/*
 * A VideoView that adds nothing but the context constructor.
 */
package com.example.xwchen.myapplicationmatrx;

import android.content.Context;
import android.widget.VideoView;

public class CustomVedioView extends VideoView {

    public CustomVedioView(Context context) {
        super(context);
    }
}
