/*
 * Declares a suspending country-list fetch that takes a forceRefresh flag. It also declares
 * synchronous discount lookups keyed by ShippingCountryCode: a currency string, a guest amount and
 * a user amount, all non-null.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainCountry
import com.ralnoria.shipping_country.model.ShippingCountryCode

interface CountryRepository {

    suspend fun getCountries(forceRefresh: Boolean): List<DomainCountry>

    fun getMentionMeDiscountCurrency(shippingCountryId: ShippingCountryCode): String

    fun getMentionMeGuestDiscountAmount(shippingCountryId: ShippingCountryCode): Double

    fun getMentionMeUserDiscountAmount(shippingCountryId: ShippingCountryCode): Double

}
