/*
 * Tests where "Order or send as gift" leads for three kinds of product. send launches the app,
 * taps a chip (and a sub-chip when given), waits for the product and taps its order button. starts
 * polls the started intents, without removing them, until the expected activity is next. Between
 * steps the tests read Basket's last order to check the product, add-ons, frequency and duration
 * that the screens wrote into it.
 */
package com.ralnoria.ui.pay

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.model.Basket
import com.ralnoria.model.EAddonKind
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.products.AboutProductActivity
import com.ralnoria.ui.delivery.DeliverActivity2
import com.ralnoria.ui.pay.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** "Order or send as gift" on a Shop card starts the order on the screen its product needs (a pot chosen on its details screen). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: below the 470dp default the options cut off the add-on's Select
class StartOrderTest {
    @get:Rule val driver = AppDriver()

    private fun send(chip: String, product: String, subChip: String? = null): Activity {
        val main = driver.launch()
        driver.waitFor(chip)
        driver.tap(chip)
        // The sub-chip only shows after the chip is tapped, so it is waited for before its tap.
        subChip?.let { driver.waitFor(it); driver.tap(it) }
        driver.waitFor(product)
        driver.tap("Order or send as gift")
        return main
    }

    /**
     * Peeking leaves the intent in place for a later follow; the message names both the starting
     * and the expected activity.
     */
    private fun starts(from: Activity, type: Class<*>) = assertTrue("${from.javaClass.simpleName} starts ${type.simpleName}",
        driver.settleUntil(20) { shadowOf(from).peekNextStartedActivity()?.component?.className == type.name })

    @Test
    fun potPlantGoesToItsPotsThenItsOptions() {
        val main = send("Plants", "Orchid in a Pot")
        val addons = driver.follow(main, AddonsActivity::class.java)
        // The same order object is checked again after the pot is added, so the screens change it
        // in place.
        val order = Basket.getLastOrder()!!
        assertEquals(120, order.product!!.id.toInt())
        assertNotNull(order.deliveryDate)
        assertNotNull(order.shippingOption)

        driver.waitFor("Ceramic pot")
        driver.tap("Ceramic pot")
        val about = driver.follow(addons, AboutProductActivity::class.java)
        driver.waitFor("A glazed pot for plants.")
        driver.tap("ADD TO BASKET (£12")
        // Adding the pot closes the details screen straight away.
        assertTrue(about.isFinishing)
        assertEquals(505, order.getAddon(EAddonKind.POT)!!.id.toInt())
        // Hands the closed screen's result to addons, so it can continue with the pot chosen.
        driver.returnResult(about, addons)
        driver.tap("Continue")
        starts(addons, SelectActivity2::class.java)
    }

    @Test
    fun subscriptionGoesToItsFrequencyThenDelivery() {
        val subscription = driver.follow(send("Gifts", "Fresh Every Fortnight", "Subscriptions"), SubscriptionActivity::class.java)
        driver.tap("Every week")
        driver.tap("Add to bag")
        starts(subscription, DeliverActivity2::class.java)
        // Every week is stored as a frequency of 7.
        assertEquals(7, Basket.getLastOrder()!!.frequency)
    }

    @Test
    fun optionsAddAGiftAndABundleToTheOrder() {
        val select = driver.follow(send("Letterbox", "Letterbox Posy"), SelectActivity2::class.java)
        driver.waitFor("Chocolate truffles")
        driver.tap("Select")
        val order = Basket.getLastOrder()!!
        // Select on the truffles adds them as the order's DEFAULT add-on.
        assertEquals(502, order.getAddon(EAddonKind.DEFAULT)!!.id.toInt())

        driver.tap("Bundle details")
        // 6 months sets the order's duration to 6 once Done closes the bundle screen.
        driver.follow(select, BundleActivity::class.java).also { driver.tap("6 months"); driver.tap("Done") }
        assertEquals(6, order.duration)
        driver.tap("Next: delivery details")
        starts(select, DeliverActivity2::class.java)
    }
}
