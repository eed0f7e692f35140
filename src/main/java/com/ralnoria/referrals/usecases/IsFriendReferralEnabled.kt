/*
 * Treats friend referrals as enabled unless the shipping country is Denmark; a failed or null
 * lookup counts as enabled.
 */
package com.ralnoria.referrals.usecases

import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import javax.inject.Inject

class IsFriendReferralEnabled @Inject constructor(
  private val getCurrentShippingCountry: GetCurrentShippingCountry,
) {
  operator fun invoke() = getCurrentShippingCountry().getOrNull() != ShippingCountryCode.DENMARK
}
