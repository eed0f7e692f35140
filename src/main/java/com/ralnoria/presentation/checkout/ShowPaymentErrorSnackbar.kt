/*
 * Maps a payment error event to a message, shows it in a snackbar and then reports that message to
 * the view model.
 */
package com.ralnoria.presentation.checkout

import android.content.Context
import androidx.compose.material3.SnackbarHostState

import com.ralnoria.presentation.checkout.CheckoutViewModel.PaymentErrorEvent

internal suspend fun showPaymentErrorSnackbar(
    event: PaymentErrorEvent,
    context: Context,
    viewModel: CheckoutViewModel,
    snackBarState: SnackbarHostState,
) {
    // ApiError uses the backend's formatted text. Any event not matched above gets the generic
    // message with the contact email filled in.
    val errorMessage = when (event) {
        PaymentErrorEvent.MissingPaymentMethod -> context.getString(R.string.checkout_missing_payment_method)
        PaymentErrorEvent.CardError -> context.getString(R.string.checkout_card_error)
        is PaymentErrorEvent.ApiError -> event.backendError.formattedMessage
        else -> context.getString(R.string.checkout_generic_error, viewModel.contactEmail)
    }

    // showSnackbar suspends until the snackbar is dismissed, so tracking happens only after that.
    snackBarState.showSnackbar(errorMessage)
    viewModel.trackErrorMessageThrown(errorMessage)
}
