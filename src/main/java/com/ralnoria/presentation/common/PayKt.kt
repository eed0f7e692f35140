/*
 * Wraps Google Pay's Compose button and PayPal's Android View button so that both take an enabled
 * flag and a click callback. When disabled, the Google Pay button still shows but receives a no-op
 * handler, while the PayPal view has its own enabled state set.
 */
package com.ralnoria.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.pay.button.ButtonTheme
import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton
import com.paypal.android.paymentbuttons.PayPalButton

/**
 * This shared empty handler replaces the callback while the Google Pay button is disabled.
 */
private val doNothing = {}
/**
 * This empty JSON array is passed to PayButton as its allowed payment methods.
 */
const val fakePaymentMethods = "[]"

@Composable
fun GooglePayButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onNextClicked: () -> Unit,
    cornerRadius: Dp = 0.dp,
) {
    // A disabled button keeps showing but ignores clicks
    PayButton(
        if (enabled) onNextClicked else doNothing,
        fakePaymentMethods,
        modifier,
        ButtonTheme.Dark,
        ButtonType.Buy,
        cornerRadius,
    )
}

@Composable
fun PayPalButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onNextClicked: () -> Unit,
) {
    // PayPalButton is an Android View, so it is hosted through AndroidView and configured inside
    // factory and update.
    AndroidView(
        factory = { context ->
            PayPalButton(context).apply {
                isEnabled = enabled

                // The factory runs once, when the view is created. The update block reapplies both
                // settings after recomposition, so a changed enabled value or a new callback
                // reaches the existing view.
                setOnClickListener {
                    onNextClicked()
                }
            }
        },
        update = { button ->
            button.isEnabled = enabled
            button.setOnClickListener {
                onNextClicked()
            }
        },
        modifier = modifier,
    )
}
