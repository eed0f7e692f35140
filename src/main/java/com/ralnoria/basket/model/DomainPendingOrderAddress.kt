/*
 * Holds a pending order's address as all-nullable fields and can join some of them into a single
 * line.
 */
package com.ralnoria.basket.model

data class DomainPendingOrderAddress(
    val id: Int?,
    val line1: String?,
    val line2: String?,
    val postcode: String?,
    val city: String?,
    val country: String?,
    val name: String?,
    val company: String?,
    val postcodeAnywhereUid: String?,
    val email: String?,
    val shippingCountryId: Int?,
    val phoneNumber: String?,
    val doorCode: String?,
    val buildingNumber: String?,
    val floor: String?,
    val apartmentNumber: String?
) {
    // Convenience function to get full address
    fun getFullAddress(): String {
        // Nulls and empty strings are dropped, but blank ones such as " " are kept; e.g. name
        // "Ann", city "Leeds" gives "Ann, Leeds". Country is never included.
        return listOfNotNull(name, company, line1, line2, city, postcode)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
    }
}
