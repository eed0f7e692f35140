package com.ralnoria.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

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

    /**
     * Lets the text shrink, down to minTextSize (in pixels), to fit the view; it starts from the
     * view's current text size.
     */
    public void setMinTextSize(float minTextSize) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, (int) minTextSize,
                (int) Math.max(minTextSize, getTextSize()), 1, TypedValue.COMPLEX_UNIT_PX);
    }
}
