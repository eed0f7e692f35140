/*
 * Builds a LoyaltyReward from loose nullable fields. It returns null unless the balance, id, code,
 * currency and expiry are all present, while sourceType and sourceId may remain null.
 */
package com.ralnoria.data.loyalty.mapper

import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.utils.toPriceFromPennies
import java.time.LocalDate

fun fromArguments(
  id: Int? = null,
  availableBalancePennies: Int? = null,
  code: String? = null,
  currency: String? = null,
  expiresOn: String? = null,
  sourceType: String? = null,
  sourceId: Int? = null
): LoyaltyReward? {
  return availableBalancePennies?.toPriceFromPennies()?.let { balance ->
    if (id != null && code != null && currency != null && expiresOn != null) {
      LoyaltyReward(
        id = id,
        availableBalance = balance,
        code = code,
        currency = currency,
        expiresOn = LocalDate.parse(expiresOn),
        sourceType = sourceType,
        sourceId = sourceId
      )
    } else {
      null
    }
  }
}
