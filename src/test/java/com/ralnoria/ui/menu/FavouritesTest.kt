/*
 * Signed in, the test saves the first product from the Shop list and polls ShopApiServer until the
 * shopper's favourites hold its id. It then removes the product on the Saved tab and checks that
 * the server list is empty and that the screen shows the empty state without the product.
 */
package com.ralnoria.ui.menu

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A product saved from the Shop list shows on the Saved tab, and removing it there unsaves it. */
@RunWith(AndroidJUnit4::class)
class FavouritesTest {
    @get:Rule val driver = AppDriver()

    @Test
    fun savedProductShowsOnTheSavedTabAndIsRemoved() {
        driver.launch()
        driver.signIn()
        driver.waitFor("The Amelia")
        driver.tapAfter("SwitchListViewButton", "Favorites Button") // The Amelia, first in the list
        // The save reaches the server through a request, so the favourites are polled with a
        // bounded wait rather than read once.
        assertTrue(driver.settleUntil(20) { driver.server.favourites("demo@example.com") == listOf(101) })

        driver.tap("Saved")
        driver.waitFor("The Amelia")
        driver.tap("Remove")
        assertTrue(driver.settleUntil(20) { driver.server.favourites("demo@example.com").isEmpty() })
        driver.waitFor("Nothing saved yet")
        // The empty message alone doesn't prove the product row has gone, so the product name is
        // checked separately.
        assertEquals(false, driver.texts().contains("The Amelia"))
    }
}
