/*
 * Serves country data to the app: it asks the remote source to refresh countries and reads
 * referral discount values from the local country store. Each discount getter looks up the
 * shipping country's code in the local source and walks a nullable chain, so a missing country,
 * user country or field gives a default value instead of an error.
 */
package com.ralnoria.data.repository.country

import com.ralnoria.data.datasources.country.LocalCountrySource
import com.ralnoria.data.datasources.country.RemoteCountrySource
import com.ralnoria.models.DomainCountry
import com.ralnoria.repository.CountryRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.utils.toPriceFromPennies
import javax.inject.Inject

class CountryRepositoryImpl @Inject constructor(
    private val remoteCountrySource: RemoteCountrySource,
    private val localCountrySource: LocalCountrySource
) : CountryRepository {
    override suspend fun getCountries(
        forceRefresh: Boolean
    ): List<DomainCountry> {
        // The remote refresh runs on every call, whatever forceRefresh is.
        remoteCountrySource.refreshCountries()

        // Countries are only refreshed here; callers get an empty list.
        return listOf()
    }

    override fun getMentionMeUserDiscountAmount(shippingCountryId: ShippingCountryCode): Double {
        val locationCode = shippingCountryId.code

        // Pennies are widened to Double before toPriceFromPennies, and any missing link in the
        // chain yields 0.00.
        return localCountrySource
            .getCountry(locationCode)
            ?.userCountry
            ?.mentionMeUserDiscountPennies
            ?.toDouble()
            ?.toPriceFromPennies()
            ?: 0.00
    }

    override fun getMentionMeGuestDiscountAmount(shippingCountryId: ShippingCountryCode): Double {
        val locationCode = shippingCountryId.code

        // Follows the same lookup as the user amount but reads the guest pennies field.
        return localCountrySource
            .getCountry(locationCode)
            ?.userCountry
            ?.mentionMeGuestDiscountPennies
            ?.toDouble()
            ?.toPriceFromPennies()
            ?: 0.00
    }

    override fun getMentionMeDiscountCurrency(shippingCountryId: ShippingCountryCode): String {
        val locationCode = shippingCountryId.code

        // Falls back to an empty string when the country or its currency is absent.
        return localCountrySource
            .getCountry(locationCode)
            ?.userCountry
            ?.mentionMeCurrency
            ?: ""
    }
}
