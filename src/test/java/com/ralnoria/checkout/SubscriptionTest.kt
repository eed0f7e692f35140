/*
 * Walks through managing a subscription in one test, from an order seeded with placedOrders(130)
 * and opened from the Account tab. The test reads the order number from the details screen and
 * then checks each change in two places: on the details screen and in the local server's record of
 * the order, through the shop and upcoming helpers. The steps share the details screen, so they
 * have to run in this order.
 */
package com.ralnoria.checkout

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.presentation.orders.OrderDetailsActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.ui.pay.AddressDetailActivity
import com.ralnoria.start.AppDriver
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A subscription the seed shopper placed earlier, opened from the Account tab's latest orders. One run, as the app's
 * singletons outlive a test: manage it on the website, pause it with a reason and resume it from a chosen
 * date, move all upcoming deliveries to another date, send it to a new address; each change as the
 * stand-in holds it and as the details show it.
 */
@RunWith(AndroidJUnit4::class)
class SubscriptionTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun manageSubscription() {
        val main = driver.launch()
        driver.signIn()
        driver.placedOrders(130)
        driver.tapShown("Account")
        driver.waitFor("Latest orders")
        driver.tapShown("Alex Green")
        // Tapping the recipient's name in Latest orders opens the subscription's details.
        val details = driver.follow(main, OrderDetailsActivity::class.java)
        // The pause button shows only once the subscription's details have loaded, so the order
        // number read next is present.
        driver.waitFor("PAUSE SUBSCRIPTION")
        // Kept as a string because it goes into the URL regex below as well as into shop().
        val order = driver.texts().let { it[it.indexOf("Order number") + 1] }

        driver.tapShown("Manage")
        val web = driver.follow(details, WebActivity::class.java)
        // The URL the Manage button passed to the web screen.
        val url = web.intent.getStringExtra("url")!!
        // The page is reached with the short-lived token the stand-in exchanged for the session.
        assertTrue(url, url.matches(".*/auth/app-to-web\\?order=$order&token=[0-9a-f]{32}".toRegex()))
        // The web screen is finished while details is stopped, and details is then resumed as if
        // the shopper came back.
        driver.stopAndResume(details) { web.finish() }

        driver.tapShown("PAUSE SUBSCRIPTION")
        driver.tapShown("Too expensive")
        driver.tapShown("Pause subscription")
        driver.waitFor("Your subscription is paused.")
        // The server now holds the order as paused, with the reason that was tapped recorded by
        // its id.
        assertEquals(listOf("paused", "4"), listOf("product_state", "pause_reason_id").map { shop(order)[it].asString })

        driver.tapShown("RESUME SUBSCRIPTION")
        driver.waitFor("Pick the date of your next delivery.")
        // Starting from today, the picked day is at least two days away, per pickDeliveryDay.
        val resumed = driver.pickDeliveryDay(LocalDate.now())
        driver.tapShown("Select date")
        driver.waitForDate(resumed)
        // Taken before the move below, so that it can be compared with the dates after the move.
        val upcoming = upcoming(order)
        assertEquals(resumed, upcoming.first())

        driver.tapShown("Change")
        driver.waitFor("Change delivery date")
        // The new day is at least one day after the resumed one.
        val moved = driver.pickDeliveryDay(resumed.plusDays(1))
        driver.tapShown("Continue")
        // Applies the change to every upcoming delivery, not just the next one.
        driver.tapShown("All upcoming deliveries")
        driver.tapShown("Select date")
        driver.waitForDate(moved)
        // Every upcoming date shifts by the same number of days. For example, resumed on Tuesday
        // 15th and moved to Thursday 17th, each date moves on by 2.
        assertEquals(upcoming.map { it.plusDays(ChronoUnit.DAYS.between(resumed, moved)) }, upcoming(order))

        driver.tapShown("Edit")
        val address = driver.follow(details, AddressDetailActivity::class.java)
        // The current first line is waited for before typing, so the new text is not overwritten
        // when the form loads.
        driver.waitFor("12 Abbey Road")
        driver.type("Address line 1", "3 Mill Lane")
        driver.tapShown("Save as a new address")
        driver.tapShown("Got it")
        assertTrue(driver.settleUntil { address.isFinishing })
        // Returns the address screen's result so that the details reload with the new address.
        driver.returnResult(address, details)
        driver.waitFor("3 Mill Lane")
        assertEquals("3 Mill Lane", shop(order).getAsJsonObject("shipping_address")["line1"].asString)
    }

    /** The order as the stand-in holds it, and the dates of its deliveries from today. */
    private fun shop(order: String) = driver.server.order(order.toInt())
    /**
     * Dates earlier than today are dropped, and today is kept.
     */
    private fun upcoming(order: String) =
        shop(order).getAsJsonArray("delivery_dates").map { LocalDate.parse(it.asString) }.filter { !it.isBefore(LocalDate.now()) }
}
