/*
 * Holds a country's settings as mutable properties. Ids, codes and discount amounts are nullable,
 * the flags default to false, and the enabled payment methods start as an empty list.
 */
package com.ralnoria.model

import com.ralnoria.models.PaymentMethodType

class UserCountry {
    var countryId: Number? = null
    var phoneNumber: String? = null
    var mentionMeID: String? = null
    var mentionMeCurrency: String? = null
    var mentionMeUserDiscountPennies: Number? = null
    var mentionMeGuestDiscountPennies: Number? = null
    var currencyCode: String? = null
    var isTermsRequired: Boolean = false
    var isDefaultDateToNonFree: Boolean = false
    var isNewsletterOptIn: Boolean = false
    var isNewsletterPreselected: Boolean = false
    var isEmojify: Boolean = false
    var enabledPaymentMethods: List<PaymentMethodType> = emptyList()
}
