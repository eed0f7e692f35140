package com.ralnoria.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the app's layouts. Font, size and colour come from the layout's attributes and
 * text appearance, as for any AppCompat text view.
 */
public class BWTextView extends AppCompatTextView {

    public BWTextView(Context context) {
        super(context);
    }

    public BWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BWTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
