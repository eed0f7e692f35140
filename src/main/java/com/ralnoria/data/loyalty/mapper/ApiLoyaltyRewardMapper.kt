/*
 * Maps the reward-creation response into a LoyaltyReward, using the same fromArguments helper as
 * claimed membership rewards.
 */
package com.ralnoria.data.loyalty.mapper

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.monolith.models.CreateLoyaltyReward200Response
import javax.inject.Inject

class ApiLoyaltyRewardMapper
@Inject
constructor() : ApiMapper<CreateLoyaltyReward200Response, LoyaltyReward> {
  override fun mapFromApi(input: CreateLoyaltyReward200Response): LoyaltyReward {
    // Unlike the membership mapper, which silently drops incomplete rewards, this mapper throws
    // IllegalArgumentException for an incomplete response.
    return fromArguments(
      id = input.id,
      code = input.code,
      expiresOn = input.expiresOn,
      currency = input.currency,
      availableBalancePennies = input.availableBalancePennies,
      sourceType = input.sourceType,
      sourceId = input.sourceId
    ) ?: throw IllegalArgumentException("Invalid loyalty reward")
  }
}
