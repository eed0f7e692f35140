package com.ralnoria.ui.products

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.presentation.products.details.ProductDetailsActivity
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Changing the delivery country from the Shop tab, and the Shop tab of a country the shop is closed for. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // draws text as a device does, so the app finds it can show flag emoji
class DeliveryCountryTest {
    @get:Rule val driver = AppDriver()

    private fun prices(currency: String) = driver.texts().filter { currency in it && it.any(Char::isDigit) }

    /** The list and a product's details take the new country's prices; a country the shop is closed for closes the Shop at once. */
    @Test
    fun pickingAnotherDeliveryCountryRepricesTheListOrClosesIt() {
        val main = driver.launch()
        assertTrue("the list shows pound prices", driver.settleUntil { prices("£").isNotEmpty() })
        driver.waitFor("🇬🇧")
        driver.tap("🇬🇧")
        driver.tap("Deutschland")
        driver.tap("Close")
        assertTrue("the list shows euro prices", driver.settleUntil { prices("€").isNotEmpty() })
        assertEquals(6, BWPreferences.getShippingCountryId())
        assertTrue(driver.texts().contains("🇩🇪") && prices("£").isEmpty())

        driver.tap("The Amelia")
        val details = driver.follow(main, ProductDetailsActivity::class.java)
        assertTrue("the details show the euro price", driver.settleUntil { driver.texts().dropWhile { it != "About this gift" }.any { "39" in it && "€" in it } })
        driver.returnResult(details, main)
        driver.tap("🇩🇪")
        driver.tap("Nederland")
        driver.tap("Close")
        driver.waitFor("We are closed for now", 10)
    }

    /** The country sheet shows its drag handle, a bar with a width, over its title. */
    @Test
    fun theDeliveryCountrySheetShowsItsDragHandle() {
        driver.launch()
        driver.waitFor("🇬🇧")
        driver.tap("🇬🇧")
        driver.waitFor("Deutschland")
        assertTrue("the drag handle has a width", driver.described("Bottom sheet drag handle").size.width > 0)
    }

    /** A phone in the Netherlands, where the shop is closed for now. */
    @Test
    @Config(qualifiers = "nl-rNL")
    fun aClosedCountryTakesAnEmailForTheReopeningAndAPushOptIn() {
        driver.launch()
        driver.waitFor("We are closed for now")
        driver.signIn()
        driver.tap("Occasions")
        driver.waitFor("We are not delivering to your country at the moment, so there are no occasion reminders for now.")
        driver.tap("Shop")
        driver.type("Your email address", "later@example.com")
        driver.tap("Notify me")
        driver.waitFor("Thank you! We will email you when we are back.")
        val entry = driver.server.formEntries().single()
        assertEquals("later@example.com" to "closure-notify", entry["email"].asString to entry["form_attributes"].asJsonObject["slug"].asString)
        driver.tap("Send me a notification when you are back")
        assertTrue("push for occasions and deliveries is on", driver.settleUntil(20) { User.getInstance().getmPushPref() == User.PUSH_PREF_OCCASIONS or User.PUSH_PREF_DELIVERY })
    }
}
