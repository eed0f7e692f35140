package com.ralnoria.presentation.libraries.payment.model

/** Domain representation of a Google Pay result. */
sealed class GooglePayResult {
    /** The customer successfully selected a payment method. */
    data class Completed(val paymentMethodId: String) : GooglePayResult()

    /** The customer canceled or dismissed the Google Pay sheet. */
    object Canceled : GooglePayResult()

    /** The Google Pay API returned a failure. */
    data class Failed(val error: Throwable, val errorCode: Int) : GooglePayResult()
}
