package com.ralnoria.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.common.hiltStatic
import com.ralnoria.model.Basket
import com.ralnoria.presentation.checkout.CheckoutActivity
import com.ralnoria.presentation.checkout.navigation.CheckoutNavigationImpl
import com.ralnoria.presentation.orders.success.OrderSuccessActivity2
import com.ralnoria.start.AppDriver
import com.stripe.android.model.parsers.PaymentIntentJsonParser
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Paying with the saved card in the new checkout. Secure checkout finalizes the purchase's Stripe intent and
 * hands it to Stripe's SDK to confirm (outside: it answers that the intent succeeded); the shop then says over its
 * realtime channel how the purchase ended, as Stripe told it (the test's own markPaid or markPaymentFailed).
 */
@RunWith(AndroidJUnit4::class)
class NewCheckoutPayTest {
    @get:Rule val driver = AppDriver()

    private fun payWithTheSavedCard(paid: Boolean): CheckoutActivity {
        val main = driver.launch()
        driver.signIn()
        driver.orderInBasket()
        driver.savedCard()
        runBlocking { hiltStatic().provideStoreBasket().invoke(hiltStatic().provideLegacyBasketMapper().mapToDomain(Basket)) }
        CheckoutNavigationImpl().navigateToBasket(main, null, false, "Product", false)
        val checkout = driver.follow(main, CheckoutActivity::class.java)
        driver.waitFor("Checkout")
        driver.tap("Checkout")
        driver.waitFor("Card ****4242")
        driver.tap("Secure checkout")
        var confirm: Intent? = null
        assertTrue("Stripe's SDK confirms the intent", driver.settleUntil {
            confirm = shadowOf(checkout).peekNextStartedActivityForResult()?.intent
            confirm?.component?.className == "com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity"
        })
        val intent = PaymentIntentJsonParser().parse(JSONObject("""{"id":"pi_1","object":"payment_intent","status":"succeeded",
            "created":0,"livemode":false,"payment_method_types":["card"],"amount":3200,"currency":"gbp"}"""))
        val internal = Class.forName("com.stripe.android.payments.paymentlauncher.InternalPaymentResult\$Completed")
        val data = Intent().putExtra("extra_args", internal.constructors.first().newInstance(intent) as Parcelable)
        driver.stopAndResume(checkout) { shadowOf(checkout).receiveResult(confirm, Activity.RESULT_OK, data) }
        // Stripe then tells the shop whether the payment went through.
        if (paid) driver.server.markPaid(Basket.purchaseId.toInt()) else driver.server.markPaymentFailed(Basket.purchaseId.toInt())
        return checkout
    }

    @Test
    fun aPaidPurchaseEndsOnTheOrderConfirmation() {
        driver.follow(payWithTheSavedCard(paid = true), OrderSuccessActivity2::class.java)
        driver.waitFor("The Amelia")
    }

    @Test
    fun anUnpaidPurchaseEndsInThePaymentIncompleteMessage() {
        val checkout = payWithTheSavedCard(paid = false)
        driver.waitFor("Something went wrong with your payment. Please try again")
        assertTrue(generateSequence { shadowOf(checkout).nextStartedActivity }.none { it.component?.className == OrderSuccessActivity2::class.java.name })
    }

    /** Checkout opened with the application's context (no screen to start it from) still starts. */
    @Test
    fun checkoutOpensFromTheApplicationContext() {
        driver.launch()
        CheckoutNavigationImpl().navigateToBasket(driver.app, null, false, "Product", false)
        assertEquals(CheckoutActivity::class.java.name, shadowOf(driver.app).nextStartedActivity?.component?.className)
    }
}
