/*
 * Checks that PurchaseDiscountsUpdater takes a purchase and rebuilds a checkout PurchaseState
 * around it. Claimed rewards stay as loaded. Usable rewards leave out any reward whose code
 * matches a voucher applied to the purchase.
 */
package com.ralnoria.presentation.checkout

import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.ralnoria.presentation.checkout.model.ViewCheckoutPurchase
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class PurchaseDiscountsUpdaterTest {

    private fun reward(id: Int, code: String) =
        LoyaltyReward(id, 5.0, code, "GBP", LocalDate.of(2030, 1, 1))

    private fun voucher(code: String) = ViewDiscount.Coded.Voucher(code, "£5.00", "01/01/2030")

    @Test
    fun applyingARewardTakesItOutOfTheUsableRewardsAndRemovingItBringsItBack() {
        val claimed = listOf(reward(1, "REWARD1"), reward(2, "REWARD2"))
        val loaded = CheckoutViewModel.PurchaseState(
            purchase = ViewCheckoutPurchase(id = "7", isFree = false),
            claimedRewards = claimed,
            usableRewards = claimed,
            isLoading = false,
        )

        // Voucher REWARD1 matches reward 1's code, so only reward 2 stays usable, and the state
        // takes the new purchase.
        val applied = PurchaseDiscountsUpdater(
            ViewCheckoutPurchase(id = "7", isFree = false, vouchersApplied = listOf(voucher("REWARD1")))
        ).update(loaded)

        assertEquals(claimed, applied.claimedRewards)
        assertEquals(listOf(reward(2, "REWARD2")), applied.usableRewards)
        assertEquals(listOf(voucher("REWARD1")), applied.purchase?.vouchersApplied)

        // This update starts from the state with the reward applied, yet both rewards come back.
        // Usable rewards are therefore derived from the claimed list each time, not from the
        // previous usable list.
        val removed = PurchaseDiscountsUpdater(
            ViewCheckoutPurchase(id = "7", isFree = false, vouchersApplied = emptyList())
        ).update(applied)

        assertEquals(claimed, removed.usableRewards)
    }
}
