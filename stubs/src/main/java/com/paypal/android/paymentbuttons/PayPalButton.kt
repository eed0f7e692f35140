// Stand-in for com.paypal.android:payment-buttons (PayPalButton), which no registry here serves:
// a clickable button view labelled "PayPal".
package com.paypal.android.paymentbuttons

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * This view has only a Context constructor, so unlike the public button it cannot be inflated from
 * layout XML.
 */
class PayPalButton(context: Context) : FrameLayout(context) {

    private val label = TextView(context).apply {
        text = "PayPal"
        gravity = Gravity.CENTER
        setTextColor(Color.rgb(0x00, 0x30, 0x87))
    }

    init {
        setBackgroundColor(Color.rgb(0xFF, 0xC4, 0x39))
        isClickable = true
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        label.isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
    }
}
