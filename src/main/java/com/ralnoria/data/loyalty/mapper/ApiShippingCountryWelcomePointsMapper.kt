/*
 * Finds the welcome-points API enum constant whose value equals the numeric shipping country id.
 * An unmatched id throws IllegalArgumentException instead of returning null.
 */
package com.ralnoria.data.loyalty.mapper

import com.ralnoria.monolith.apis.LoyaltyMonolithApi
import javax.inject.Inject

class ApiShippingCountryWelcomePointsMapper
@Inject constructor() {
  fun mapToApi(input: Int) =
    LoyaltyMonolithApi.ShippingCountryIdRetrieveLoyaltySchemeWelcomePoints20240704.values().find {
      it.value == input
    } ?: throw IllegalArgumentException("Shipping country id $input not found")
}
