/*
 * Supplies the themed divider above the price footer in two forms: a composable, and a FrameLayout
 * for XML layouts that hosts a ComposeView drawing that composable, so both kinds of screen show
 * the same line.
 */
package com.ralnoria.presentation.checkout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alnovo.ui.OasysTheme

class CheckoutSpacer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        removeAllViews()
        addView(ComposeView(context).apply {
            // The composition is disposed only when the view tree's lifecycle owner is destroyed,
            // not when the view merely detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // This calls the zero-argument composable below, because the class constructor
                // needs a Context.
                CheckoutSpacer()
            }
        })
    }
}

/**
 * The line that divides the price footer from the content above it.
 */
@Composable
fun CheckoutSpacer() {
    HorizontalDivider(color = OasysTheme.colors.borderColors.secondary)
}
