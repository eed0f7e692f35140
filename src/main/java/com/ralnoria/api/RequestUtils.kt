package com.ralnoria.api

/**
 * Builds fixed data/attributes bodies for starting a payment, either with a stored card by id or
 * with Bancontact, iDEAL or Google Pay by payment method name. Only the card body can request
 * storing the card; the other three always send store_card false.
 */
fun initiateCardPaymentRequestBody(cardId: Number, storeCard: Boolean = false): Map<String, Any> {
    return mapOf(
        "data" to mapOf(
            "attributes" to mapOf(
                "credit_card_attributes" to mapOf(
                    "id" to cardId,
                    "store_card" to storeCard
                )
            )
        )
    )
}

fun initiateBancontactPaymentRequestBody(): Map<String, Any> {
    return mapOf(
        "data" to mapOf(
            "attributes" to mapOf(
                "payment_method" to "bancontact",
                "store_card" to false
            )
        )
    )
}

fun initiateIDealPaymentRequestBody(): Map<String, Any> {
    return mapOf(
        "data" to mapOf(
            "attributes" to mapOf(
                "payment_method" to "ideal",
                "store_card" to false
            )
        )
    )
}

/**
 * Google Pay sends payment_method card, not a method name of its own.
 */
fun initiateGooglePayPaymentRequestBody(): Map<String, Any> {
    return mapOf(
        "data" to mapOf(
            "attributes" to mapOf(
                "payment_method" to "card",
                "store_card" to false
            )
        )
    )
}
