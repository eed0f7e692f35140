/*
 * Shows a long snackbar for a discount failure, using the error's message when present.
 */
package com.ralnoria.presentation.checkout

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountEvent

internal suspend fun showDiscountErrorSnackbar(
    snackbarState: SnackbarHostState,
    error: DiscountEvent,
    context: Context
) {
    // The unchecked cast throws for any event other than DiscountError, and a null message falls
    // back to the apologies string.
    val message = (error as DiscountEvent.DiscountError).message
        ?: context.getString(R.string.dialog_apologies)
    snackbarState.showSnackbar(message, duration = SnackbarDuration.Long)
}
