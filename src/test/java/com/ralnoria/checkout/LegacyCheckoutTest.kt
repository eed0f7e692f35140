/*
 * Drives the legacy basket and payment screens through AppDriver against the app's local server.
 * Each test launches the app, signs in and then seeds the basket with basketOf, which needs the
 * signed-in user. It opens the screen under test directly and waits for text before asserting or
 * tapping, because screens fill in only as their calls return.
 */
package com.ralnoria.checkout

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.basket.BasketActivity
import com.ralnoria.ui.pay.cards.CardsActivity
import com.ralnoria.ui.pay.orderdetails.ReviewOrderDetailsActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The legacy checkout (the new one is off in the UK), from the screens the delivery screen's Next opens. */
@RunWith(AndroidJUnit4::class)
class LegacyCheckoutTest {
    @get:Rule
    val driver = AppDriver()

    /** The basket lists both orders with the stand-in's prices (the second less the UK's £5 multi-order discount);
     *  deleting one from its details leaves the other. */
    @Test
    fun basketShowsOrdersAndRemovesOne() {
        val main = driver.launch()
        driver.signIn()
        driver.basketOf(101, 103)
        // Opened straight from the main screen with an intent, not through the delivery screen's
        // Next.
        val basket = driver.launch(BasketActivity.createIntent(main, true))
        driver.waitFor("The Amelia")
        driver.waitFor("The Freya")
        // £72 is the basket total with both orders. It has to be gone once one order is deleted.
        driver.waitFor("£72")

        driver.tapShown("The Amelia")
        val details = driver.follow(basket, ReviewOrderDetailsActivity::class.java)
        driver.tapShown("Delete order")
        driver.tapShown("Delete")
        // The basket is stopped while the details screen finishes and is then resumed, so it
        // reloads as it does when the shopper comes back to it.
        driver.stopAndResume(basket) { driver.settleUntil { details.isFinishing } }
        driver.waitFor("£45")
        // Checks that the old total has disappeared, not just that the new one has appeared.
        assertFalse("£72" in driver.texts())
    }

    /** A code applied in the payment screen shows what it takes off, and the total the stand-in then gives. */
    @Test
    fun discountCodeShowsItsAmount() {
        val main = driver.launch()
        driver.signIn()
        driver.basketOf(101)
        // The payment screen is launched directly over the seeded one-order basket.
        driver.launch(Intent(main, CardsActivity::class.java))
        driver.type("Discount code", "welcome10")
        driver.tapShown("Apply")
        driver.waitFor("welcome10 - 10%")
        // The order's £32 less 10% gives £28.80.
        driver.waitFor("£28.80")
    }
}
