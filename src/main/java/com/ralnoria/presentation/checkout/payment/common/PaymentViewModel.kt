/*
 * Contract for view models that publish payment outcomes as single-shot ViewPaymentResult events.
 */
package com.ralnoria.presentation.checkout.payment.common

import com.ralnoria.presentation.common.events.SingleShotEvent

interface PaymentViewModel {
    val paymentEvents: SingleShotEvent<ViewPaymentResult>
}
