/*
 * Finds the create-membership API enum constant whose value equals the numeric shipping country
 * id. An unmatched id throws IllegalArgumentException.
 */
package com.ralnoria.data.loyalty.mapper

import com.ralnoria.monolith.apis.LoyaltyMonolithApi
import javax.inject.Inject

class ApiShippingCountryMapper
@Inject constructor() {
  fun mapToApi(input: Int) =
    LoyaltyMonolithApi.ShippingCountryIdCreateLoyaltySchemeMembership.values().find {
      it.value == input
    } ?: throw IllegalArgumentException("Shipping country id $input not found")
}
