package com.ralnoria.ui.products

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The Shop tab's category chips and its refine/sort sheet, from the launcher. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h2000dp")
class ShopBrowseTest {
    @get:Rule val driver = AppDriver()

    /** The seed's products (name, price) carrying [tag] (any, if null), in the catalogue's order; express ones list apart. */
    private fun tagged(tag: String?) = javaClass.getResourceAsStream("/shopapi/seed.json")!!.reader().use { JsonParser.parseReader(it) }
        .asJsonObject.getAsJsonArray("skus").map { it.asJsonObject }
        .filter { sku -> !sku.has("addon") && !sku.has("express") && (tag == null || sku.getAsJsonArray("tags").any { it.asString == tag }) }
        .map { it["name"].asString to it.getAsJsonObject("price")["GBP"].asInt }

    private fun shown(names: List<String>) = driver.texts().filter { it in names }

    /** "All", the chip the list opens on, lists every product the shop sells in the UK (a screen tall enough for them). */
    @Test
    @Config(qualifiers = "h6000dp")
    fun allListsEveryProduct() {
        driver.launch()
        val all = tagged(null).map { it.first }
        assertTrue("shown: ${driver.texts()}", driver.settleUntil { shown(all).toSet() == all.toSet() })
    }

    /** "Gifts" opens on its first sub-filter, "All gifts", which lists the products tagged gifts (in the app's order) and no others. */
    @Test
    fun giftsListsTheGiftProducts() {
        driver.launch()
        driver.waitFor("Gifts")
        driver.tap("Gifts")
        val gifts = tagged("gifts").map { it.first }
        val all = tagged(null).map { it.first }
        assertTrue("shown: ${driver.texts()}", driver.settleUntil { shown(all).toSet() == gifts.toSet() })
    }

    @Test
    fun chipsFilterTheListAndRefineSortsIt() {
        driver.launch()
        driver.waitFor("Plants")
        driver.tap("Plants")
        val plants = tagged("plants").map { it.first }
        val names = tagged("plants").map { it.first } + tagged("bestsellers").map { it.first }
        driver.settleUntil { shown(names) == plants }
        assertEquals(plants, shown(names))

        driver.tap("Bestsellers")
        val bestsellers = tagged("bestsellers")
        val cheapestFirst = bestsellers.sortedBy { it.second }.map { it.first }
        driver.waitFor(bestsellers.last().first)
        assertNotEquals(cheapestFirst, shown(cheapestFirst))
        driver.tap("Refine")
        driver.tap("Price: low to high")
        driver.tap("Show results")
        driver.settleUntil { shown(cheapestFirst) == cheapestFirst }
        assertEquals(cheapestFirst, shown(cheapestFirst))
    }

    /** Recreated when the device turns, the sheet has lost the list it hands its selection to (its Show results would
     *  do nothing): it closes rather than stay open. */
    @Test
    fun refineSheetClosesWhenTheDeviceTurns() {
        val main = driver.launch()
        driver.waitFor("Refine")
        driver.tap("Refine")
        driver.waitFor("Show results")
        driver.turn(main)
        assertTrue("shown: ${driver.texts()}", "Show results" !in driver.texts())
    }

    /** The same for the calendar that the sheet's More dates opens (a picked date would go nowhere). */
    @Test
    fun refineCalendarClosesWhenTheDeviceTurns() {
        val main = driver.launch()
        driver.waitFor("Refine")
        driver.tap("Refine")
        driver.tap("More dates")
        driver.waitFor("Choose a delivery date")
        driver.turn(main)
        assertTrue("shown: ${driver.texts()}", driver.texts().none { it == "Choose a delivery date" || it == "Show results" })
    }
}
