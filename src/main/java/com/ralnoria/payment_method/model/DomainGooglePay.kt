/*
 * Google Pay payment method with an optional paymentMethodId, null by default.
 */
package com.ralnoria.payment_method.model

data class DomainGooglePay(val paymentMethodId: String? = null) : DomainPaymentMethod()
