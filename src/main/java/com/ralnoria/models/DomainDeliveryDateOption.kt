/*
 * Holds one delivery-date choice: its price, currency, cutoff and labels, plus flags for which
 * gift-card and phone fields to show.
 */
package com.ralnoria.models

/**
 * Every property defaults to null, so callers must treat any field as possibly absent.
 */
data class DomainDeliveryDateOption(
    val currency: String? = null,
    val cutoff: String? = null,
    val deliveryPill: String? = null,
    val giftCardEditable: Boolean? = null,
    val hasSlots: Boolean? = null,
    val message: String? = null,
    val name: String? = null,
    val noteLength: Int? = null,
    val phoneNumberRequired: Boolean? = null,
    val price: Double? = null,
    val shippingOptionId: Int? = null,
    val showGiftCardFields: Boolean? = null,
    val showPhoneNumberField: Boolean? = null,
)
