/*
 * Tests the legacy payment choice screen, CardsActivity, reached by tapping Buy now on a basket.
 * openPaymentChoice signs in, puts one order in Basket, optionally saves a card (kept in savedCard
 * for the assertions), then follows the basket to the choice. Each test picks one way to pay and
 * checks that Basket.card reflects it. Where a payment can start, it polls the server until the
 * purchase state reads payment. Results from outside activities are handed back by the test
 * through returnResult or receiveResult.
 */
package com.ralnoria.ui.pay

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.basket.BasketActivity
import com.ralnoria.ui.pay.banks.IDealBanksActivity
import com.ralnoria.ui.pay.cards.CardsActivity
import com.ralnoria.ui.pay.subscription.card.details.CardDetailsActivity
import com.ralnoria.model.Basket
import com.ralnoria.model.Card
import com.ralnoria.api.APIClient
import com.ralnoria.ui.pay.cards.iDealClicked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ralnoria.presentation.checkout.CheckoutActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.parsers.PaymentMethodJsonParser
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Choosing how to pay in the legacy checkout, as the basket opens it for a basket with no card yet. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: on the 470dp default the choices have no room above the footer
class PaymentChoiceTest {
    @get:Rule val driver = AppDriver()
    /**
     * Set only when openPaymentChoice is called with withSavedCard = true; null otherwise.
     */
    private var savedCard: Card? = null

    private fun openPaymentChoice(withSavedCard: Boolean = false): CardsActivity {
        driver.launch()
        driver.signIn()
        driver.orderInBasket()
        if (withSavedCard) savedCard = driver.savedCard()
        val basket = driver.launch(BasketActivity.createIntent(driver.app, false))
        driver.tap("Buy now")
        return driver.follow(basket, CardsActivity::class.java)
    }

    @Test
    fun theChoiceListsTheSavedCardAndReturnsToTheBasketWithIt() {
        val cards = openPaymentChoice(withSavedCard = true)
        driver.waitFor("Visa ending 4242")
        driver.tap("Review order")
        driver.follow(cards, BasketActivity::class.java)
        // Review order returns to the basket with the listed saved card chosen, so Basket.card
        // carries that card's id.
        assertEquals(savedCard!!.id, Basket.card?.id)
    }

    @Test
    fun addingACardReachesStripesTokenCallAndShowsItsError() {
        val cards = openPaymentChoice()
        // Called on the activity itself instead of tapping by text.
        cards.addCardClicked()
        driver.follow(cards, CardDetailsActivity::class.java)
        driver.type("1234", "4242424242424242")
        driver.type("MM/YY", "12/30")
        driver.type("CVC", "123")
        // The SDK's token call fails here, which is what brings up the error checked below.
        driver.tap("Save")
        // Stripe's servers have no stand-in: the SDK's token call fails and the app says so.
        driver.waitFor("Sorry, something went wrong. Please try again.")
    }

    @Test
    fun iDealListsTheBanksAndTheChosenOneBecomesTheBasketsPayment() {
        val cards = openPaymentChoice()
        cards.iDealClicked()
        val banks = driver.follow(cards, IDealBanksActivity::class.java)
        driver.tap("Open the bank list")
        driver.waitFor("ABN AMRO")
        driver.tap("ING")
        driver.tap("Save and close")
        // The chosen bank's code is stored on Basket.card while the banks screen is still open.
        assertEquals("ing", Basket.card?.iDealBankCode)
        // The basket opens with the bank and pays: the purchase's payment starts, for Stripe's SDK to take to the bank.
        driver.returnResult(banks, cards)
        // Once returnResult has handed the banks screen's result back, cards goes on to open the
        // basket.
        driver.follow(cards, BasketActivity::class.java)
        driver.settleUntil(20) { "Please wait…" !in driver.texts() }
        driver.tap("Buy now")
        // Each round is a full server call for the purchase's state, retried up to settleUntil's
        // limit of 30.
        assertTrue("its payment started", driver.settleUntil(30) {
            (driver.call { APIClient.getInstance().getPurchaseStatus(Basket.purchaseId.toInt(), it) } as JSONObject)
                .getJSONObject("data").getJSONObject("attributes").getString("state") == "payment"
        })
    }

    /** Google Pay, ready (the wallet's answer) and on by flag, is offered; chosen, the basket's pay opens Google
     *  Pay's sheet (outside) and pays with the payment method the sheet gives. */
    @Test
    fun googlePayPaysWithThePaymentMethodItsSheetGives() {
        val cards = openPaymentChoice()
        driver.tap("Google Pay")
        driver.tap("Review order")
        val basket = driver.follow(cards, BasketActivity::class.java)
        driver.settleUntil(20) { "Please wait…" !in driver.texts() }
        driver.tap("Google Pay")
        var sheet: Intent? = null
        assertTrue("Google Pay's sheet opens", driver.settleUntil(20) {
            // Peeked, not removed, so the same intent is the one the result answers below.
            sheet = shadowOf(basket).peekNextStartedActivityForResult()?.intent
            sheet?.component?.className == "com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity"
        })
        // A card payment method as the sheet would give it; its id is what the basket must take as
        // the card's token.
        val method = PaymentMethodJsonParser().parse(JSONObject("""{"id":"pm_gpay_1","object":"payment_method","type":"card",
            "livemode":false,"created":0,"card":{"brand":"visa","last4":"4242"}}"""))
        // The result is delivered inside stopAndResume, so the basket is stopped while the sheet
        // covers it and gets the result as it resumes.
        driver.stopAndResume(basket) {
            shadowOf(basket).receiveResult(sheet, Activity.RESULT_OK, Intent().putExtra("extra_result", GooglePayPaymentMethodLauncher.Result.Completed(method!!)))
        }
        // The payment method's id is now Basket.card's token.
        assertEquals("pm_gpay_1", Basket.card?.token)
        assertTrue("its payment started", driver.settleUntil(30) {
            (driver.call { APIClient.getInstance().getPurchaseStatus(Basket.purchaseId.toInt(), it) } as JSONObject)
                .getJSONObject("data").getJSONObject("attributes").getString("state") == "payment"
        })
    }

    /** PayPal goes through Braintree: with the client token the shop gives, Braintree's SDK opens PayPal; its
     *  gateway is outside (nothing stands in for it) and can't be reached, which the choice shows on return. PayPal's
     *  page returns through the app's Braintree link, which the running checkout that started PayPal takes. */
    @Test
    fun payPalGoesThroughBraintreeAndItsFailureShowsOnTheChoice() {
        val cards = openPaymentChoice()
        driver.tap("Pay with PayPal")
        // The link PayPal's page returns through, with the browsable category a browser adds.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("com.ralnoria.braintree://onetouch/v1/success")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Checks that the manifest routes this link to CheckoutActivity and to no other activity.
        assertEquals(CheckoutActivity::class.java.name, driver.app.packageManager.resolveActivity(back, 0)?.activityInfo?.name)
        // The stand-in answers one request at a time under its lock: held, its answers wait and PayPal's start (the
        // Braintree token) is under way while the link comes back to the checkout.
        val checkout = synchronized(driver.server) {
            // Both asserts run inside the lock: the checkout has started and is not finishing, and
            // open hands the link to this same instance rather than starting a new one.
            driver.follow(cards, CheckoutActivity::class.java).also {
                assertTrue("the checkout runs", !it.isFinishing)
                assertSame(it, driver.open(it, back))
            }
        }
        // The link has become the checkout's intent, so its data is the return URI.
        assertEquals(back.data, checkout.intent.data)
        // With the gateway unreachable, the checkout goes back to the choice, which shows the
        // error.
        driver.follow(checkout, CardsActivity::class.java)
        driver.waitFor("Sorry, something went wrong. Please try again.")
    }
}
