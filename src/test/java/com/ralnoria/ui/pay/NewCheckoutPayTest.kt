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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Job 48: paying with the saved card in the new checkout. Secure checkout finalizes the purchase's Stripe intent and
 * hands it to Stripe's SDK to confirm (outside: its answer is what the test gives back); the shop then says how the
 * purchase ended.
 */
@RunWith(AndroidJUnit4::class)
class NewCheckoutPayTest {
    @get:Rule val driver = AppDriver()

    private fun payAndAnswerAsStripe(answer: String, result: Any): CheckoutActivity {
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
        assertTrue("Stripe's SDK confirms the intent", driver.settleUntil(20) {
            confirm = shadowOf(checkout).peekNextStartedActivityForResult()?.intent
            confirm?.component?.className == "com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity"
        })
        val internal = Class.forName("com.stripe.android.payments.paymentlauncher.InternalPaymentResult\$$answer")
        val data = Intent().putExtra("extra_args", internal.constructors.first().newInstance(result) as Parcelable)
        driver.stopAndResume(checkout) { shadowOf(checkout).receiveResult(confirm, Activity.RESULT_OK, data) }
        // Stripe then tells the shop the payment went through.
        if (answer == "Completed") driver.server.markPaid(Basket.purchaseId.toInt())
        return checkout
    }

    @Test
    fun aPaidPurchaseEndsOnTheOrderConfirmation() {
        val intent = PaymentIntentJsonParser().parse(JSONObject("""{"id":"pi_1","object":"payment_intent","status":"succeeded",
            "created":0,"livemode":false,"payment_method_types":["card"],"amount":3200,"currency":"gbp"}"""))
        driver.follow(payAndAnswerAsStripe("Completed", intent!!), OrderSuccessActivity2::class.java)
        driver.waitFor("The Amelia")
    }
}
