/*
 * Mutable holder for one delivery option on a date: cutoff time, shipping option name, message,
 * id, price and currency, note length, and flags for gift card and phone fields; every field
 * starts null.
 */
package com.ralnoria.model

import java.util.Date

class BLWDateOption {
    var cutoffTime: Date? = null
    var shippingOptionName: String? = null
    var shippingOptionMessage: String? = null
    var shippingOptionId: Int? = null
    var shippingOptionCurrency: String? = null
    var shippingOptionNoteLength: Int? = null
    var shippingOptionPrice: Double? = null
    var showGiftCardFields: Boolean? = null
    var showPhoneNumberField: Boolean? = null
    var phoneNumberRequired: Boolean? = null
    var hasSlots: Boolean? = null
    var originalOption: BLWDateOption? = null
}
