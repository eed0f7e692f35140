package com.ralnoria.checkout

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.presentation.orders.OrderDetailsActivity
import com.ralnoria.presentation.orders.giftcards.GiftCardMessageActivity
import com.ralnoria.presentation.orders.list.OrdersActivity
import com.ralnoria.ui.pay.AddressDetailActivity
import com.ralnoria.start.AppDriver
import com.ibm.icu.text.RuleBasedNumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A one-off order the seed shopper placed earlier, from the Account tab. */
@RunWith(AndroidJUnit4::class)
class PlacedOrdersTest {
    @get:Rule
    val driver = AppDriver()

    /**
     * My orders lists both placed orders; the one-off's details show its bouquet, number and price;
     * its gift message, edited, reaches the stand-in and shows on the details; its delivery date,
     * changed, as the stand-in holds it and the details show it.
     */
    @Test
    fun ordersDetailsAndGiftMessage() {
        val main = driver.launch()
        driver.signIn()
        driver.placedOrders(101)
        driver.placedOrders(130)
        driver.tapShown("Account")
        driver.tapShown("All my orders")
        val orders = driver.follow(main, OrdersActivity::class.java)
        driver.waitFor("First delivery")
        assertEquals(2, driver.texts().count { it == "OrdersListItemDate" })

        driver.tapShown("Edit")
        val details = driver.follow(orders, OrderDetailsActivity::class.java)
        for (text in listOf("The Amelia", "Order number", "£32")) driver.waitFor(text)
        driver.tapShown("Edit")
        val message = driver.follow(details, GiftCardMessageActivity::class.java)
        driver.type("Message", "Happy birthday, Alex!")
        driver.tapShown("SAVE AND CLOSE")
        driver.returnResult(message, details)
        // The details (not the closed message screen, which shows it the other way round) list it under its title.
        assertTrue(driver.settleUntil { listOf("Gift message", "Happy birthday, Alex!") in driver.texts().windowed(2) })

        // For a one-off: its one delivery moved to a later day.
        val order = driver.texts().let { it[it.indexOf("Order number") + 1] }.toInt()
        val from = LocalDate.parse(driver.server.order(order).getAsJsonArray("delivery_dates")[0].asString)
        driver.tapAfter("Delivery date", "Edit")
        driver.waitFor("Change delivery date")
        val moved = driver.pickDeliveryDay(from.plusDays(1))
        driver.tapShown("Continue")
        driver.waitForDate(moved)
        assertEquals(moved.toString(), driver.server.order(order).getAsJsonArray("delivery_dates").single().asString)
    }

    /** With more orders than a page: back from an order's details, scrolling to the end still brings the older ones. */
    @Test
    fun olderOrdersLoadAfterAnOrdersDetails() {
        val main = driver.launch()
        driver.signIn()
        driver.placedOrders(130)
        driver.placedOrders(*IntArray(20) { 101 })
        driver.tapShown("Account")
        driver.tapShown("All my orders")
        val orders = driver.follow(main, OrdersActivity::class.java)
        driver.tapShown("Edit")
        val details = driver.follow(orders, OrderDetailsActivity::class.java)
        driver.waitFor("Order number")
        details.finish()
        driver.returnResult(details, orders)
        // Swiped to the end of the list (the last order, or the one after it once loaded), as a finger does.
        assertTrue("the oldest order shows", driver.settleUntil(30) {
            driver.tagged("OrdersList").config[SemanticsActions.ScrollToIndex].action!!
                .let { scroll -> runCatching { scroll(20) }.onFailure { scroll(19) } }
            driver.texts().any { "First delivery" in it }
        })
    }

    /** In Ireland: the recipient's address of a placed order, changed (its Eircode kept), as the stand-in holds it. */
    @Test
    @Config(qualifiers = "en-rIE")
    fun irishOrdersAddressChanges() {
        val main = driver.launch()
        driver.signIn()
        driver.placedOrders(101)
        driver.tapShown("Account")
        driver.tapShown("Aoife Byrne")
        val details = driver.follow(main, OrderDetailsActivity::class.java)
        driver.waitFor("Order number")
        val order = driver.texts().let { it[it.indexOf("Order number") + 1] }.toInt()
        driver.tapAfter("Recipient", "Edit")
        val address = driver.follow(details, AddressDetailActivity::class.java)
        driver.type("Address line 1", "3 Mill Lane")
        driver.tapShown("Save as a new address")
        assertTrue(driver.texts().toString(), driver.settleUntil { address.isFinishing })
        assertEquals("3 Mill Lane", driver.server.order(order).getAsJsonObject("shipping_address")["line1"].asString)
    }

    /** In France: the next delivery of a placed order shows on the Account tab dated in French. */
    @Test
    @Config(qualifiers = "fr-rFR")
    fun frenchDeliveryDatesAreInFrench() {
        driver.launch()
        driver.signIn()
        driver.placedOrders(101)
        driver.tapShown("Account")
        val french = (0L..120L).map { LocalDate.now().plusDays(it) }.map { day ->
            val ordinal = RuleBasedNumberFormat(Locale.FRANCE, RuleBasedNumberFormat.ORDINAL).format(day.dayOfMonth)
            day.format(DateTimeFormatter.ofPattern("E '$ordinal' MMM", Locale.FRANCE))
        }
        assertTrue("a French date shows; shown: ${driver.texts()}", driver.settleUntil { driver.texts().any { it in french } })
    }
}
