/*
 * Lists fourteen payment method kinds as plain constants carrying no data.
 */
package com.ralnoria.models

enum class PaymentMethodType {
    CARD,
    ANDROID_PAY,
    APPLE_PAY,
    BRAINTREE,
    IDEAL,
    BANCONTACT,
    GIFT_VOUCHER,
    SEPA_DEBIT,
    IMPORT,
    INVOICE,
    MANUAL,
    OTHER,
    KLARNA,
    SOFORT
}
