/*
 * Reads loyalty memberships and claims rewards through LoyaltyRepositoryImpl. The repository uses
 * the real loyalty API from MonolithModule, pointed at a MockWebServer, together with the real
 * mappers. The tests check the request paths and methods, and how amounts in pennies and
 * incomplete vouchers are mapped. An incomplete voucher is dropped from a balance, but a claim
 * that returns one throws.
 */
package com.ralnoria.data.loyalty

import com.ralnoria.data.datasources.monolith.MonolithModule
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.loyalty.mapper.ApiLoyaltyMembershipMapper
import com.ralnoria.data.loyalty.mapper.ApiLoyaltyRewardMapper
import com.ralnoria.data.loyalty.mapper.ApiShippingCountryMapper
import com.ralnoria.data.loyalty.mapper.ApiShippingCountryWelcomePointsMapper
import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.loyalty.model.NextReward
import com.ralnoria.loyalty.model.Points
import com.squareup.moshi.Moshi
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Rewards points and vouchers, read from the loyalty API (a local server) through LoyaltyRepositoryImpl. */
class LoyaltyRepositoryTest {

    /**
     * Started when the instance is built, before the repository below takes its URL, and shut down
     * after each test.
     */
    private val server = MockWebServer().apply { start() }

    /**
     * A bare OkHttpClient builder with none of the app's interceptors, so requests reach the
     * server exactly as the loyalty API forms them.
     */
    private val repository = LoyaltyRepositoryImpl(
        MonolithModule.provideLoyaltyApi(
            MonolithModule.provideMonolithApiClient(server.url("/").toString(), OkHttpClient.Builder())
        ),
        ApiLoyaltyRewardMapper(),
        ApiShippingCountryMapper(),
        ApiLoyaltyMembershipMapper(),
        ApiShippingCountryWelcomePointsMapper(),
        NetworkErrorHandler(Moshi.Builder().build()),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun pointsBalanceMapsPointsNextRewardAndOnlyCompleteVouchers() {
        // Voucher 9 has no code and no source, so it is the one the mapper leaves out.
        server.enqueue(MockResponse().setBody("""
            {"id":17,"membership_start_date":"2024-01-02",
             "points":{"pending":40,"available":310,"total":350},
             "next_reward":{"id":3,"milestone":500,"points_to_reach_milestone":190,"name":"£5 off","description":"Five pounds","is_redeemable":false},
             "claimed_rewards":[
               {"id":8,"available_balance_pennies":1250,"code":"RWD-8","currency":"GBP","expires_on":"2025-03-31","source_type":"reward","source_id":3},
               {"id":9,"available_balance_pennies":500,"currency":"GBP","expires_on":"2025-03-31"}
             ]}
        """.trimIndent()))

        // The membership id "17" goes into the path checked next.
        val membership = runBlocking { repository.getLoyaltyPoints("17") }

        // The path carries the API's dated version segment, and the action name follows the
        // membership id.
        assertEquals("/api/2023-10-12/loyalty/memberships/17/retrieve-points-balance", server.takeRequest().path)
        assertEquals(Points(pending = 40, available = 310, total = 350), membership.points)
        // The positional fields are id 3, milestone 500, 190 points to go, then name, description
        // and the redeemable flag.
        assertEquals(NextReward(3, 500, 190, "£5 off", "Five pounds", false), membership.nextReward)
        // The voucher without a code is dropped; pennies become a price.
        assertEquals(
            listOf(LoyaltyReward(8, 12.5, "RWD-8", "GBP", LocalDate.of(2025, 3, 31), "reward", 3)),
            membership.claimedRewards
        )
    }

    @Test
    fun claimingARewardPostsToTheMembershipAndRejectsAnIncompleteVoucher() {
        server.enqueue(MockResponse().setBody(
            """{"id":21,"available_balance_pennies":1000,"code":"RWD-21","currency":"EUR","expires_on":"2025-06-30"}"""
        ))
        // The second claim's voucher has no code and no expiry date.
        server.enqueue(MockResponse().setBody("""{"id":22,"available_balance_pennies":1000,"currency":"EUR"}"""))

        // Claims reward 3 for membership 17 and takes the first queued response.
        val reward = runBlocking { repository.claimLoyaltyReward("17", 3) }

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/2023-10-12/loyalty/memberships/17/claim-reward/3", request.path)
        // 1000 pennies becomes 10.0. The source fields are left at their defaults, because the
        // response has none.
        assertEquals(LoyaltyReward(21, 10.0, "RWD-21", "EUR", LocalDate.of(2025, 6, 30)), reward)
        // Takes the incomplete second response, and mapping it throws instead of dropping it as
        // the balance does.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { repository.claimLoyaltyReward("17", 4) } }
    }
}
