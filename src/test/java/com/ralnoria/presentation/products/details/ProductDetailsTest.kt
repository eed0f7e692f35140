/*
 * Opens a product from the Shop list as the signed-in seed shopper and checks its description and
 * price on ProductDetailsActivity. It then taps the heart and polls ShopApiServer's favourites for
 * that account.
 */
package com.ralnoria.presentation.products.details

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A product's details, opened from the Shop list, and its heart saving it with the shop. */
@RunWith(AndroidJUnit4::class)
class ProductDetailsTest {
    @get:Rule val driver = AppDriver()

    @Test
    fun detailsShowTheProductAndItsHeartSavesIt() {
        val main = driver.launch()
        driver.signIn()
        driver.waitFor("The Amelia")
        driver.tap("The Amelia")
        driver.follow(main, ProductDetailsActivity::class.java)
        driver.waitFor("Blush roses, lisianthus and eucalyptus, hand-tied.")
        driver.waitFor("£32")

        driver.tap("Favorites Button")
        // The list must equal a single id exactly, so an extra or repeated favourite fails.
        // settleUntil polls until the save reaches the server or the wait runs out.
        assertTrue(driver.settleUntil(20) { driver.server.favourites("demo@example.com") == listOf(101) })
    }
}
