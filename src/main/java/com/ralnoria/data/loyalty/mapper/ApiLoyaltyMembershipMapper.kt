/*
 * Converts the API Membership into the domain LoyaltyMembership. Missing points and next-reward
 * fields become zero, empty text or false, while the next reward's id stays nullable. Claimed
 * rewards go through the shared fromArguments helper.
 */
package com.ralnoria.data.loyalty.mapper

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.loyalty.model.LoyaltyMembership
import com.ralnoria.loyalty.model.NextReward
import com.ralnoria.loyalty.model.Points
import com.ralnoria.monolith.models.Membership
import javax.inject.Inject

class ApiLoyaltyMembershipMapper
@Inject
constructor() : ApiMapper<Membership, LoyaltyMembership> {
  override fun mapFromApi(input: Membership) = LoyaltyMembership(
    id = input.id,
    membershipStartDate = input.membershipStartDate,
    points = Points(
      pending = input.points?.pending ?: 0,
      available = input.points?.available ?: 0,
      total = input.points?.total ?: 0
    ),
    nextReward = NextReward(
      id = input.nextReward?.id,
      milestone = input.nextReward?.milestone ?: 0,
      pointsToReachMilestone = input.nextReward?.pointsToReachMilestone ?: 0,
      name = input.nextReward?.name ?: "",
      description = input.nextReward?.description ?: "",
      isRedeemable = input.nextReward?.isRedeemable ?: false
    ),
    claimedRewards = input.claimedRewards?.mapNotNull {
      // A claimed reward that lacks a balance, id, code, currency or expiry makes fromArguments
      // return null. mapNotNull then drops it instead of failing the whole membership, and a null
      // claimedRewards list becomes an empty list.
      fromArguments(
        id = it.id,
        code = it.code,
        expiresOn = it.expiresOn,
        currency = it.currency,
        availableBalancePennies = it.availableBalancePennies,
        sourceType = it.sourceType,
        sourceId = it.sourceId
      )
    } ?: emptyList()
  )
}
