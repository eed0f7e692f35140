/*
 * Applies one fixed Typeface to spanned text, setting it on the paint both when measuring and when
 * drawing, so layout widths match the rendered glyphs.
 */
package com.ralnoria.ui.custom

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * TypefaceSpan that applies the given Typeface instance.
 */
class BWTypefaceSpan(private val customTypeface: Typeface?) : TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = customTypeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = customTypeface
    }
}
