/*
 * Takes an order to the add-ons step and then, inside stopAndResume, clears the in-memory basket
 * and launches the app again. It expects the last order to return from what the app stored while
 * the activity was stopped.
 */
package com.ralnoria

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.model.Basket
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.pay.AddonsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The app's upkeep between runs: the basket it stores at each stop is taken up at the next start. */
@RunWith(AndroidJUnit4::class)
class AppUpkeepTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun anOrderInProgressIsTakenUpAgainAfterARestart() {
        val main = driver.launch()
        driver.waitFor("The Amelia")
        driver.tapAfter("The Amelia", "Order or send as gift")
        // follow gives the activity that main started, so addons is the screen that gets stopped.
        val addons = driver.follow(main, AddonsActivity::class.java)
        driver.stopAndResume(addons) { // the app is left, and its process ends meanwhile:
            driver.settle()
            Basket.clear() // what it held in memory is gone
            val again = driver.launch() // the next start from the launcher
            driver.follow(again, AddonsActivity::class.java)
            // Runs inside the block, after the basket was cleared, so the order's name can only
            // come from what was stored.
            assertEquals("The Amelia", Basket.getLastOrder()?.product?.name)
        }
    }
}
