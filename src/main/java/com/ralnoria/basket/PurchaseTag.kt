/*
 * Defines one string constant used as the payment-process tag.
 */
package com.ralnoria.basket

const val PAYMENT_PROCESS_TAG: String = "PaymentProcess"
