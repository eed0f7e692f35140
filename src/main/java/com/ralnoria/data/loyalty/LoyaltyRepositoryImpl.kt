/*
 * Implements LoyaltyRepository on top of the loyalty monolith API. Each method converts its
 * arguments into a request and awaits the call. It then passes the response to
 * NetworkErrorHandler.handleResponse and maps the returned body to a domain model. Outgoing
 * shipping-country ids go through a mapper's mapToApi, and incoming memberships and rewards go
 * through mapFromApi. No state is kept between calls, so the methods can run in any order.
 */
package com.ralnoria.data.loyalty

import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.loyalty.mapper.ApiLoyaltyMembershipMapper
import com.ralnoria.data.loyalty.mapper.ApiLoyaltyRewardMapper
import com.ralnoria.data.loyalty.mapper.ApiShippingCountryMapper
import com.ralnoria.data.loyalty.mapper.ApiShippingCountryWelcomePointsMapper
import com.ralnoria.loyalty.model.LoyaltyMembership
import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.loyalty.repository.LoyaltyRepository
import com.ralnoria.monolith.apis.LoyaltyMonolithApi
import javax.inject.Inject

class LoyaltyRepositoryImpl @Inject constructor(
    private val loyaltyApi: LoyaltyMonolithApi,
    private val apiLoyaltyRewardMapper: ApiLoyaltyRewardMapper,
    private val apiShippingCountryMapper: ApiShippingCountryMapper,
    private val apiLoyaltyMembershipMapper: ApiLoyaltyMembershipMapper,
    private val apiShippingCountryWelcomePointsMapper: ApiShippingCountryWelcomePointsMapper,
    private val networkErrorHandler: NetworkErrorHandler
) : LoyaltyRepository {
    /**
     * The API takes an Int id, so a non-numeric membershipId throws NumberFormatException before
     * any request is sent. The outer with brings the mapper's mapFromApi into scope.
     */
    override suspend fun getLoyaltyPoints(membershipId: String): LoyaltyMembership = with(apiLoyaltyMembershipMapper) {
        // The API call runs before handleResponse receives anything, so an exception thrown by the
        // call itself reaches the caller without passing through the handler.
        val apiLoyaltyMembership = with(networkErrorHandler) {
            handleResponse(
                response = loyaltyApi.retrieveLoyaltySchemeMemberships(id = membershipId.toInt())
            )
        }
        return mapFromApi(apiLoyaltyMembership)
    }

    /**
     * This follows the same flow as getLoyaltyPoints, but the response is mapped by the reward
     * mapper, and rewardId is sent to the API unchanged.
     */
    override suspend fun claimLoyaltyReward(membershipId: String, rewardId: Int): LoyaltyReward =
        with(apiLoyaltyRewardMapper) {
            val createLoyaltyRewardResponse = with(networkErrorHandler) {
                handleResponse(
                    response = loyaltyApi.createLoyaltyReward(
                        id = membershipId.toInt(),
                        rewardId = rewardId
                    )
                )
            }
            return mapFromApi(createLoyaltyRewardResponse)
        }

    override suspend fun createLoyaltySchemeMembership(shippingCountryId: Int): LoyaltyMembership {
        // The plain country id is wrapped in the request body type that the API method takes.
        val apiShippingCountry = apiShippingCountryMapper.mapToApi(shippingCountryId)
        val membershipResponse = loyaltyApi.createLoyaltySchemeMembership(apiShippingCountry)
        val apiLoyaltyMembership = networkErrorHandler.handleResponse(membershipResponse)
        return apiLoyaltyMembershipMapper.mapFromApi(apiLoyaltyMembership)
    }

    /**
     * Returns how many welcome points the scheme gives for the given shipping country.
     */
    override suspend fun getLoyaltySchemeWelcomePoints(shippingCountryId: Int): Int {
        val apiShippingCountryWelcomePoints =
            apiShippingCountryWelcomePointsMapper.mapToApi(shippingCountryId)
        val welcomePointsResponse =
            loyaltyApi.retrieveLoyaltySchemeWelcomePoints20240704(apiShippingCountryWelcomePoints)

        // A null welcomePoints in the body becomes 0, so an absent value and a real zero look the
        // same to callers.
        return networkErrorHandler.handleResponse(welcomePointsResponse).welcomePoints ?: 0
    }
}
