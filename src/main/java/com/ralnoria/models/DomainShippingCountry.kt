/*
 * Holds one shipping country's address rules, phone settings, currency and web or mobile
 * availability as an immutable value. Every property except id is nullable, so a reader has to
 * decide how to treat a missing flag or regex.
 */
package com.ralnoria.models

data class DomainShippingCountry(val id: Int,
                                 val countryName: String?,
                                 val countryCode: String?,
                                 val countryCodeSpecial: String?,
                                 val weight: Number?,
                                 val line1Required: Boolean?,
                                 val line2Required: Boolean?,
                                 val cityRequired: Boolean?,
                                 val postcodeRegex: String?,
                                 val postcodeRequired: Boolean?,
                                 val phoneNumberRequired: Boolean?,
                                 val showPhoneNumberField: Boolean?,
                                 val emoji: String?,
                                 val webEnabled: Boolean?,
                                 val mobileEnabled: Boolean?,
                                 val currencyCode: String?,
                                 val multiOrderDiscount: Number?,
                                 val showTwoNamesPopup: Boolean?,
                                 val validateStreetNumber: Boolean?,
                                 val showProductsClosure: Boolean?)
