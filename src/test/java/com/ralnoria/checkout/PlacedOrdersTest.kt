package com.ralnoria.checkout

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.presentation.orders.OrderDetailsActivity
import com.ralnoria.presentation.orders.giftcards.GiftCardMessageActivity
import com.ralnoria.presentation.orders.list.OrdersActivity
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A one-off order the seed shopper placed earlier, from the Account tab. */
@RunWith(AndroidJUnit4::class)
class PlacedOrdersTest {
    @get:Rule
    val driver = AppDriver()

    /**
     * Job 50: My orders lists both placed orders; job 51: the one-off's details show its bouquet, number and price;
     * job 54: its gift message, edited, reaches the stand-in and shows on the details.
     */
    @Test
    fun ordersDetailsAndGiftMessage() {
        val main = driver.launch()
        driver.signIn()
        driver.placedOrders(101)
        driver.placedOrders(130)
        driver.tap("Account")
        driver.tap("All my orders")
        val orders = driver.follow(main, OrdersActivity::class.java)
        driver.waitFor("First delivery")
        assertEquals(2, driver.texts().count { it == "OrdersListItemDate" })

        driver.tap("Edit")
        val details = driver.follow(orders, OrderDetailsActivity::class.java)
        for (text in listOf("The Amelia", "Order number", "£32")) driver.waitFor(text)
        driver.tap("Edit")
        val message = driver.follow(details, GiftCardMessageActivity::class.java)
        driver.type("Message", "Happy birthday, Alex!")
        driver.tap("SAVE AND CLOSE")
        driver.returnResult(message, details)
        // The details (not the closed message screen, which shows it the other way round) list it under its title.
        assertTrue(driver.settleUntil { listOf("Gift message", "Happy birthday, Alex!") in driver.texts().windowed(2) })
    }
}
