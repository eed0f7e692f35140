/*
 * Runs the new checkout under an Irish locale and a tall screen, seeding the app through AppDriver
 * and checking each step against the totals the local server returns. openBasketOfTwo gives the
 * two basket tests the same start: signed in, credit redeemed and two orders placed in the basket.
 * The last test instead reaches the checkout through the UI, from a British start switched to
 * Ireland. Each text is waited for before it is tapped, since the screens load asynchronously.
 */
package com.ralnoria.checkout

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.presentation.checkout.CheckoutActivity
import com.ralnoria.presentation.products.details.ProductDetailsActivity
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.delivery.DeliverActivity2
import com.ralnoria.ui.pay.AddressDetailActivity
import com.ralnoria.ui.pay.RecipientActivity
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The new checkout, which the feature flags give shoppers in Ireland (a device there, a tall screen). One run, as the
 * app's singletons outlive a test: the basket of two orders, opened from the Shop tab's basket icon as the shopper
 * comes back from the delivery screen, credit (redeemed earlier) and a code from the payment sheet's discounts,
 * an order deleted from its edit screen; each step checked against the totals the stand-in gives.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "en-rIE-w360dp-h1200dp")
class NewCheckoutTest {
    /**
     * Launches, signs in and seeds through the app's singletons. Those singletons outlive a test,
     * which is why the class keeps its runs few.
     */
    @get:Rule
    val driver = AppDriver()

    /** The shopper, signed in with credit redeemed, opens a basket of two orders from the Shop tab's basket icon. */
    private fun openBasketOfTwo() {
        val main = driver.launch()
        driver.signIn()
        driver.redeemedCredit("occasions5")
        driver.basketOf(101, 103)
        // Stopping and resuming the main screen makes it reload the seeded basket. The Shop tab's
        // basket icon then shows the order count "2", which is the text tapped next.
        driver.stopAndResume(main)
        driver.tapShown("2")
        driver.follow(main, CheckoutActivity::class.java)
    }

    @Test
    fun basketDiscountAndDelete() {
        // The items show €43.95 and €56.95, which sum to €100.90. Less the €6 multi-order
        // discount, that makes the €94.90 total.
        openBasketOfTwo()
        // The second order takes Ireland's multi-order discount (€6) off.
        for (text in listOf("The Amelia", "€43.95", "The Freya", "€56.95", "€94.90", "€6 off your next order")) driver.waitFor(text)

        driver.tapShown("Checkout")
        driver.tapShown("Discounts")
        driver.tapShown("Use €5 credit")
        driver.type("Discount code", "flowers5")
        driver.tapShown("Apply")
        driver.waitFor("flowers5 - 5 off any order")
        driver.tapShown("Close")
        // €94.90 less the €5 credit and the €5 code gives €84.90.
        driver.waitFor("€84.90")

        driver.tapShown("The Amelia")
        driver.tapShown("Delete")
        driver.tapShown("DeleteOrderButtonTag")
        // With only The Freya left, €56.95 less the €5 credit and the €5 code gives €46.95. The
        // multi-order discount no longer applies to a single order.
        driver.waitFor("€46.95")
        // texts() lists visible texts and test tags in screen order. Dropping everything before
        // the orders container's tag checks only the order list, not the rest of the screen.
        assertFalse("The Amelia" in driver.texts().dropWhile { it != "OrdersContainerTag" })
    }

    /** A code that can't go with credit, applied while credit is in use, opens the sheet to choose one. */
    @Test
    fun codeThatCantGoWithCreditOpensTheCombineSheet() {
        // Same starting basket as above, with credit applied first.
        openBasketOfTwo()
        driver.tapShown("Checkout")
        driver.tapShown("Discounts")
        driver.tapShown("Use €5 credit")
        driver.type("Discount code", "welcome10")
        driver.tapShown("Apply")
        // welcome10 used with credit brings up the message that the two cannot be combined, and
        // the test stops there.
        driver.waitFor("A discount code and credit cannot be combined.")
    }

    /** From the Shop tab (a British phone, a screen tall enough to list it all): Ireland chosen in the running
     *  app reloads it, and its next order, to an Irish address with its Eircode from the lookup, goes to the new checkout. */
    @Test
    @Config(qualifiers = "en-rGB-w360dp-h4000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the country's flag emoji shows
    fun irishOrderFromTheShopTabReachesTheBasket() {
        // Starts under a British locale. The flag emoji is the country picker that is tapped next.
        val start = driver.launch()
        driver.signIn()
        driver.tapShown("🇬🇧")
        driver.tap("Ireland")
        // Choosing Ireland restarts the app into MainActivity, which is followed from the launcher
        // screen.
        val main = driver.follow(start, MainActivity::class.java)
        driver.tapShown("Three Month Bouquet Bundle")
        val details = driver.follow(main, ProductDetailsActivity::class.java)
        driver.tapShown("Send this")
        val delivery = driver.follow(details, DeliverActivity2::class.java)
        driver.tapShown("Recipient")
        val recipient = driver.follow(delivery, RecipientActivity::class.java)
        driver.tapShown("Not now")
        driver.type("Recipient", "Aoife Byrne")
        // A partial Eircode is typed into the address field, and the lookup's suggestion is waited
        // for before it is tapped.
        driver.type("Address", "D02")
        driver.waitFor("21 Harcourt Street")
        driver.tap("21 Harcourt Street")
        val address = driver.follow(recipient, AddressDetailActivity::class.java)
        driver.tapShown("Save")
        // Results are handed back one screen at a time: address detail to recipient, then
        // recipient to delivery. Each opener sees the saved address in that order.
        driver.returnResult(address, recipient)
        driver.tap("Save")
        driver.returnResult(recipient, delivery)
        driver.tapShown("Add to basket")
        // Add to basket opens MainActivity, and that activity then opens CheckoutActivity, so the
        // checkout is followed from the new main screen.
        driver.follow(driver.follow(delivery, MainActivity::class.java), CheckoutActivity::class.java)
        // The recipient's name on the checkout shows that the Irish order reached the new
        // checkout's basket.
        driver.waitFor("Aoife Byrne")
    }
}
