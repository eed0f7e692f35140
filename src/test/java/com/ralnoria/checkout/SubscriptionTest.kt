package com.ralnoria.checkout

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.presentation.orders.OrderDetailsActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A subscription the seed shopper placed earlier, opened from the Account tab's latest orders. One run, as the app's
 * singletons outlive a test: manage it on the website (job 55).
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
        driver.tap("Account")
        driver.waitFor("Latest orders")
        driver.tap("Alex Green")
        val details = driver.follow(main, OrderDetailsActivity::class.java)
        driver.waitFor("PAUSE SUBSCRIPTION")
        val order = driver.texts().let { it[it.indexOf("Order number") + 1] }

        driver.tap("Manage")
        val web = driver.follow(details, WebActivity::class.java)
        val url = web.intent.getStringExtra("url")!!
        // The page is reached with the short-lived token the stand-in exchanged for the session.
        assertTrue(url, url.matches(".*/auth/app-to-web\\?order=$order&token=[0-9a-f]{32}".toRegex()))
    }
}
