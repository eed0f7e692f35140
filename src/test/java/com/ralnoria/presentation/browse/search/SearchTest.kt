/*
 * Drives the whole app through AppDriver, which the tests use to launch, to tap and type by
 * visible text, and to follow one activity to the next. The first test switches a signed-in
 * shopper's delivery country to Ireland, then searches from the Shop tab and opens a category and
 * a product. The other two tests set an Irish locale through Robolectric qualifiers and search
 * straight after launch. Result checks read the texts on screen, and results() keeps only the
 * slice between the occasion chips and the Shop tab's chips.
 */
package com.ralnoria.presentation.browse.search

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity
import com.ralnoria.presentation.products.details.ProductDetailsActivity
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * From the launcher: the feature-flag stand-in turns search on with the new checkout, which it gives the Irish
 * market, so a shopper who picks Ireland as delivery country finds the Shop tab's search, a category and a product through it.
 */
@RunWith(AndroidJUnit4::class)
class SearchTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun irishShopperSearchesACategoryAndAProductAndOpensThem() {
        val main = driver.launch()
        driver.signIn()
        driver.tap("Account")
        driver.waitFor("Account details")
        driver.tap("Account details")
        // follow returns the activity opened from the given one, and later follows start from the
        // activity it returned.
        val details = driver.follow(main, AccountDetailsActivity::class.java)
        driver.waitFor("Delivery country")
        driver.tap("Delivery country")
        driver.waitFor("Ireland / €")
        driver.tap("Ireland / €")
        // Picking a country leads back to MainActivity, which then serves as the starting point
        // for the shop's follows.
        val shop = driver.follow(details, MainActivity::class.java)
        driver.waitFor("Explore")
        // Plants shows no sub-filter chips in the bar, where one would be named as the category.
        driver.tap("Plants")
        driver.tap("Search")
        driver.type("Search", "Thank")
        driver.waitFor("Thank you")
        driver.tap("Thank you")
        driver.follow(shop, MainActivity::class.java)
        // The Shop lists the category's products only: the seed tags two "thank_you".
        val catalogue = javaClass.getResourceAsStream("/shopapi/seed.json")!!.reader().use { JsonParser.parseReader(it) }
            .asJsonObject.getAsJsonArray("skus").map { it.asJsonObject["name"].asString }
        // settleUntil retries until the filtered texts equal exactly these two names in this
        // order. If they never do, the message lists what was on screen.
        assertTrue("shown: ${driver.texts()}", driver.settleUntil { driver.texts().filter { it in catalogue } == listOf("The Isla", "Letterbox Posy") })
        driver.tap("Search")
        driver.type("Search", "Isla")
        driver.waitFor("The Isla")
        driver.tap("The Isla")
        driver.follow(shop, ProductDetailsActivity::class.java)
        driver.waitFor("Sunny lilies and chrysanthemums with waxflower.")
    }

    /** A phone in Ireland: search's occasion chips, one of which narrows the results to its occasion's products. */
    @Test
    @Config(qualifiers = "en-rIE")
    fun anOccasionChipNarrowsTheResults() {
        driver.launch()
        driver.waitFor("Explore")
        driver.tap("Search")
        driver.type("Search", "The")
        // Results do not show as soon as the text is typed, so the test waits for The Isla before
        // tapping a chip.
        assertTrue(driver.texts().toString(), driver.settleUntil { "The Isla" in results() })
        driver.tap("Birthday")
        // Waiting for The Isla to disappear shows the chip took effect. The Amelia still showing
        // shows the narrowing kept that product.
        assertTrue(driver.settleUntil { "The Isla" !in results() })
        assertTrue("The Amelia" in results())
    }

    /** A phone in Ireland: a search typed with a trailing space finds what its word finds, not every category and product. */
    @Test
    @Config(qualifiers = "en-rIE-h2000dp")
    fun aTrailingSpaceDoesNotMatchEveryProduct() {
        driver.launch()
        driver.waitFor("Explore")
        driver.tap("Search")
        driver.type("Search", "Isla ")
        assertTrue(driver.texts().toString(), driver.settleUntil { "The Isla" in results() })
        // Settling again after the match appears gives any extra results time to show before the
        // test checks they are absent.
        driver.settle(2)
        assertTrue(results().toString(), "The Amelia" !in results() && "Subscriptions" !in results())
    }

    /** The results: what shows after the occasion chips, above the Shop tab's own chips. */
    private fun results() = driver.texts().dropWhile { it != "Anniversary" }.drop(1).takeWhile { it != "All" }
}
