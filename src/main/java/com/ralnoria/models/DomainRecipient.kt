/*
 * Holds a recipient's contact and address details with every field nullable and defaulting to
 * null, and joins five of them into a single address line.
 */
package com.ralnoria.models

import java.io.Serializable
import java.util.Date

data class DomainRecipient(
    val id: Int? = null,
    val name: String? = null,
    val company: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val postcodeAnywhereId: String? = null,
    val birthday: Date? = null,
    val shippingCountryId: Int? = null,
    val countryCode: String? = null,
    val phoneNumber: String? = null,
    val building: String? = null,
    val doorCode: String? = null,
    val floorNumber: String? = null,
    val doorNumber: String? = null
) : Serializable {

    /**
     * Built afresh on each read, never stored.
     */
    val fullAddress: String
        get() {
            val addressFields = mutableListOf<String>()

            // Whitespace-only values pass this check and are kept.
            if (!company.isNullOrEmpty()) {
                addressFields.add(company)
            }
            if (!address1.isNullOrEmpty()) {
                addressFields.add(address1)
            }
            if (!address2.isNullOrEmpty()) {
                addressFields.add(address2)
            }
            if (!city.isNullOrEmpty()) {
                addressFields.add(city)
            }
            if (!postcode.isNullOrEmpty()) {
                addressFields.add(postcode)
            }

            // Skipped fields leave no gap: with only address1 "1 High St" and city "Leeds" set,
            // this gives "1 High St, Leeds".
            return addressFields.joinToString(", ")
        }
}
