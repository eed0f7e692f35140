/*
 * Holds one shipping option for a pending order. Every field is nullable, so code that reads it
 * must handle absent values.
 */
package com.ralnoria.basket.model

/**
 * The price is kept three ways: as text, as an integer pennies count, and with its currency beside
 * it.
 */
data class DomainPendingOrderShippingOption(
    val id: Int?,
    val collectionId: Int?,
    val shippingMethodId: Int?,
    val price: String?,
    val pricePennies: Int?,
    val priceCurrency: String?,
    val name: String?,
    val noteLength: Int?,
    val methodName: String?,
    val deliveryPill: String?,
    val giftCardEditable: Boolean?,
    val phoneNumberRequired: Boolean?,
    val showGiftCardFields: Boolean?,
    val showPhoneNumberField: Boolean?,
)
