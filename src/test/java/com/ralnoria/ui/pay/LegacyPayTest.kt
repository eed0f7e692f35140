/*
 * Drives the legacy basket's pay up to where Stripe's SDK would take over. It then hands the
 * basket the result that SDK gives and checks where the purchase ends. payAndReturnFromStripe does
 * the shared part: it signs in, puts one order and a saved card in the Basket singleton, opens
 * BasketActivity, taps Buy now and polls the server until the purchase state is payment. The
 * server's outcome is set before onActivityResult is replayed, so the basket's follow-up finds it.
 */
package com.ralnoria.ui.pay

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.model.Basket
import com.ralnoria.presentation.orders.success.OrderSuccessActivity2
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.occasions.EditOccasionActivity
import com.ralnoria.presentation.orders.OrderDetailsActivity
import com.ralnoria.ui.basket.BasketActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.ralnoria.api.APIClient
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Legacy pay: Pay on the basket validates the purchase and starts its payment, Stripe's SDK confirms it
 * (outside: its result is what the test hands on), then continuePurchase waits for the realtime channel, where the
 * shop API says how the purchase ended.
 */
@RunWith(AndroidJUnit4::class)
class LegacyPayTest {
    @get:Rule val driver = AppDriver()

    private fun payAndReturnFromStripe(paid: Boolean): BasketActivity {
        driver.launch()
        driver.signIn()
        driver.orderInBasket()
        // Putting the card straight into Basket makes the basket open with it already chosen, so
        // Buy now pays instead of asking how.
        Basket.card = driver.savedCard()
        val basket = driver.launch(BasketActivity.createIntent(driver.app, false)) as BasketActivity
        // Waits until the loading text is gone, so Buy now is on screen to tap.
        driver.settleUntil(20) { "Please wait…" !in driver.texts() }
        driver.tap("Buy now")
        // Validated, its payment started (state "payment"), the purchase goes to Stripe's SDK to confirm.
        assertTrue("payment started", driver.settleUntil(30) {
            // isNotEmpty comes first, so toInt only runs once validation has set an id; each round
            // asks the server for the purchase's current state.
            Basket.purchaseId.isNotEmpty() && (driver.call { APIClient.getInstance().getPurchaseStatus(Basket.purchaseId.toInt(), it) } as JSONObject)
                .getJSONObject("data").getJSONObject("attributes").getString("state") == "payment"
        })
        // Unpaid leaves the server's state as it is, which the failure test relies on.
        if (paid) driver.server.markPaid(Basket.purchaseId.toInt())
        // Stripe's payment activity returns (request code 50000) with the payment confirmed.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, basket, "onActivityResult",
            ClassParameter.from(Int::class.java, 50000), ClassParameter.from(Int::class.java, Activity.RESULT_OK),
            ClassParameter.from(android.content.Intent::class.java, null))
        return basket
    }

    @Test
    fun aPaidPurchaseEndsOnTheOrderConfirmationListingTheOrder() {
        val basket = payAndReturnFromStripe(paid = true)
        // The paid outcome leads to OrderSuccessActivity2, which must list the ordered product.
        driver.follow(basket, OrderSuccessActivity2::class.java)
        driver.waitFor("The Amelia")
    }

    @Test
    fun anUnpaidPurchaseEndsInThePaymentFailure() {
        payAndReturnFromStripe(paid = false)
        driver.waitFor("The payment hasn't gone through")
    }

    /** The confirmation's follow-ups: the order's details, saving the occasion, and back to the shop. */
    @Test
    fun theConfirmationLeadsToTheOrderTheOccasionAndTheShop() {
        val success = driver.follow(payAndReturnFromStripe(paid = true), OrderSuccessActivity2::class.java)
        driver.tap("View order")
        driver.follow(success, OrderDetailsActivity::class.java)
        driver.tap("Save the occasion")
        assertTrue("the occasion editor opens", driver.settleUntil(5) {
            // Drains the confirmation's started intents looking for the occasion editor, retried
            // up to settleUntil's limit of 5.
            generateSequence { shadowOf(success).nextStartedActivity }.any { it.component?.className == EditOccasionActivity::class.java.name }
        })
        driver.tap("Close")
        // Close must lead back to MainActivity.
        driver.follow(success, MainActivity::class.java)
    }
}
