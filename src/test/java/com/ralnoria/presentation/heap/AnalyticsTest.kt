/*
 * Launches the app through AppDriver, performs a shopper's action, then polls Robolectric's
 * ShadowLog for lines tagged "Heap" and checks that one names the expected event and contains each
 * expected property text.
 */
package com.ralnoria.presentation.heap

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** What the shopper does reaches the analytics SDK (Heap's stand-in logs each tracked event) with the app's screen state. */
@RunWith(AndroidJUnit4::class)
class AnalyticsTest {
    @get:Rule
    val driver = AppDriver()

    /**
     * Polls for up to 10 seconds. A line matches when it contains " event NAME {" and each
     * property as a substring, so "productSKU=101" would also match a longer SKU.
     */
    private fun assertTracked(event: String, vararg properties: String) = assertTrue("$event ${properties.toList()}", driver.settleUntil(10) {
        ShadowLog.getLogsForTag("Heap").any { log -> " event $event {" in log.msg && properties.all { it in log.msg } }
    })

    @Test
    fun theShopAndTheWhatsNewTabAreTrackedWithTheirScreens() {
        driver.launch()
        driver.waitFor("The Amelia")
        assertTracked("shopOpened", "screenName=productsScreen")
        assertTracked("productImpression", "screenName=productsScreen", "productSKU=101", "productName=The Amelia")
        driver.tap("What's new")
        assertTracked("discoveryTabOpened", "screenName=whatsNewScreen")
    }

    @Test
    fun startingAnOrderWithoutAVoucherSendsNoVoucher() {
        driver.launch()
        driver.waitFor("The Amelia")
        driver.tap("Order or send as gift")
        assertTracked("startCheckout", "checkoutType=carousel")
        // Reads the first startCheckout line, the one assertTracked has just found.
        val started = ShadowLog.getLogsForTag("Heap").first { " event startCheckout {" in it.msg }.msg
        assertFalse(started, "rewardsVoucherID" in started || "rewardsVoucherValue" in started)
    }

    /** The signed-in shopper's Account tab is tracked with the credit the tab shows. */
    @Test
    fun theAccountTabIsTrackedWithTheShoppersCredit() {
        driver.launch()
        driver.signIn()
        driver.tap("Account")
        driver.waitFor("Demo Shopper")
        assertTracked("viewLoggedInAccountScreen", "activeCredit=1", "creditAvailable=£5")
    }
}
