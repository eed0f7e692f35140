/*
 * Converts the Stripe Google Pay launcher result into the app's own sealed GooglePayResult, with
 * one branch for each launcher outcome.
 */
package com.ralnoria.presentation.libraries.payment.mapper

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.presentation.libraries.payment.model.GooglePayResult
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import javax.inject.Inject

class GooglePayResultMapper @Inject constructor() : ApiMapper<GooglePayPaymentMethodLauncher.Result, GooglePayResult> {

    /**
     * A null payment method id becomes an empty string through orEmpty, and a failure keeps both
     * the error and its code.
     */
    override fun mapFromApi(input: GooglePayPaymentMethodLauncher.Result): GooglePayResult {
        // With no else branch, this when expression compiles only while it covers every Result
        // subtype.
        return when (input) {
            is GooglePayPaymentMethodLauncher.Result.Completed ->
                GooglePayResult.Completed(input.paymentMethod.id.orEmpty())
            is GooglePayPaymentMethodLauncher.Result.Canceled ->
                GooglePayResult.Canceled
            is GooglePayPaymentMethodLauncher.Result.Failed ->
                GooglePayResult.Failed(input.error, input.errorCode)
        }
    }

}
