// Stand-in for play-services-wallet's Google Pay button (PayButton, ButtonOptions), see Wallet.kt, drawn by
// compose-pay-button: a clickable view labelled "Google Pay" that dims when disabled.
package com.google.android.gms.wallet.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class PayButton(context: Context) : FrameLayout(context) {
    private val label = TextView(context).apply {
        text = "Google Pay"
        gravity = Gravity.CENTER
    }

    init {
        isClickable = true
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Themes the button: dark (1) or light (2), with the corner radius in pixels. */
    fun initialize(options: ButtonOptions) {
        // Only the theme and corner radius are used. buttonType and allowedPaymentMethods are
        // ignored here, though the library's button takes its wording and look from them.
        val dark = options.buttonTheme != ButtonOptions.THEME_LIGHT
        background = GradientDrawable().apply {
            setColor(if (dark) Color.BLACK else Color.WHITE)
            cornerRadius = options.cornerRadius.toFloat()
        }
        label.setTextColor(if (dark) Color.WHITE else Color.BLACK)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        label.isEnabled = enabled
    }
}

class ButtonOptions private constructor(
    val buttonTheme: Int, val buttonType: Int, val cornerRadius: Int, val allowedPaymentMethods: String?,
) {
    class Builder internal constructor() {
        private var theme = THEME_DARK
        private var type = 1
        private var radius = 0
        private var methods: String? = null
        fun setButtonTheme(theme: Int) = apply { this.theme = theme }
        fun setButtonType(type: Int) = apply { this.type = type }
        fun setCornerRadius(radius: Int) = apply { this.radius = radius }
        fun setAllowedPaymentMethods(methods: String) = apply { this.methods = methods }
        fun build() = ButtonOptions(theme, type, radius, methods)
    }

    companion object {
        const val THEME_DARK = 1
        const val THEME_LIGHT = 2

        @JvmStatic
        fun newBuilder() = Builder()
    }
}
