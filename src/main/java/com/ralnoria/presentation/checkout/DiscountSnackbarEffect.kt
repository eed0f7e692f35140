/*
 * Shows a discount error's message in a snackbar with the default duration, falling back to a
 * generic apology string when the message is null.
 */
package com.ralnoria.presentation.checkout

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountEvent

class DiscountSnackbarEffect constructor(
    private val snackBarState: SnackbarHostState,
    private val event: DiscountEvent,
    private val context: Context
) {

    /**
     * The cast throws for any DiscountEvent other than DiscountError, and the call suspends until
     * the snackbar leaves the screen.
     */
    suspend operator fun invoke() {
        snackBarState.showSnackbar(
            message = (event as DiscountEvent.DiscountError).message
                ?: context.getString(R.string.dialog_apologies)
        )
    }
}
