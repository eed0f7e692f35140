/*
 * Extends the AppCompat text view with two ways to fit text. setMinTextSize switches on uniform
 * auto-sizing, while resizeText measures the text itself and sets one fixed size.
 */
package com.ralnoria.ui.custom;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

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
     * view's current text size (auto-size needs a maximum above the minimum).
     */
    public void setMinTextSize(float minTextSize) {
        // Sizes are truncated to whole pixels. Min 24 with text size 42 gives a 24 to 42 px range
        // in 1 px steps; min 24 with text size 20 gives 24 to 25.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, (int) minTextSize,
                (int) Math.max(minTextSize + 1, getTextSize()), 1, TypedValue.COMPLEX_UNIT_PX);
    }

    public void safeSetTextAppearance(Context context, int resId) {
        TextViewCompat.setTextAppearance(this, resId);
    }

    /**
     * Shrinks the text, a pixel at a time from its current size, until it fits the view's width
     * and the height its layout params ask for (the view's height when they ask for none).
     */
    public void resizeText() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so both fall back to the current height.
        int height = (params != null && params.height > 0 ? params.height : getHeight())
                - getCompoundPaddingTop() - getCompoundPaddingBottom();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        // Before layout the width is 0, so an early call leaves the size unchanged.
        if (width <= 0 || height <= 0 || text.length() == 0) return;
        // Measures with a copy, so trying sizes never changes the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = getTextSize();
        // The width is fixed as the wrap width and only the height is compared. The first size
        // that fits wins, and if none does the loop stops at 1 px.
        for (; size > 1; size--) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding()).build();
            if (layout.getHeight() <= height) break;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
