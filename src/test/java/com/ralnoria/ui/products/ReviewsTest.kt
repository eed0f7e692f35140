/*
 * Opens a product's reviews from the review count on the Shop list and checks the count line and
 * two review texts. It then sends from the reviews screen and checks which product the new order
 * holds.
 */
package com.ralnoria.ui.products

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.model.Basket
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.pay.AddonsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A product's reviews, opened from its rating on the Shop list, and "send" from there starting its order. */
@RunWith(AndroidJUnit4::class)
class ReviewsTest {
    @get:Rule val driver = AppDriver()

    @Test
    fun reviewsShowAndSendStartsTheOrder() {
        val main = driver.launch()
        driver.waitFor("The Amelia")
        driver.tap("(2)")
        val reviews = driver.follow(main, ReviewsActivity::class.java)
        driver.waitFor("Showing 2 reviews")
        driver.waitFor("Beautiful and lasted two weeks.")
        driver.waitFor("Lovely, arrived a day early.")

        driver.tap("Send this")
        driver.follow(reviews, AddonsActivity::class.java)
        // The !! operators turn a missing last order or product into a failing exception.
        assertEquals(101, Basket.getLastOrder()!!.product!!.id.toInt())
    }
}
