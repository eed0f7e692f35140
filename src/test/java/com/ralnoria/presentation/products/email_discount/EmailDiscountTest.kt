/*
 * Starts the app signed out and types an email into the Shop tab's offer, then taps Sign up. It
 * checks both the registration on ShopApiServer and the discounted price on screen.
 */
package com.ralnoria.presentation.products.email_discount

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** On a first start the Shop tab offers 10% off for an email address; signing up applies the code to the prices. */
@RunWith(AndroidJUnit4::class)
class EmailDiscountTest {
    @get:Rule val driver = AppDriver()

    @Test
    fun signingUpRegistersTheEmailAndDiscountsThePrices() {
        driver.launch()
        driver.waitFor("Get 10% off")
        driver.waitFor("£32")
        // The discounted price must not show before sign-up, so the later wait proves the code was
        // applied.
        assertFalse(driver.texts().contains("£28.80"))

        driver.type("Enter your email", "new.shopper@example.com")
        driver.tap("Sign up")
        assertTrue(driver.settleUntil(20) { driver.server.signedUpForEmails("new.shopper@example.com") })
        // Worked number: 10% off £32 is 32 × 0.9 = £28.80.
        driver.waitFor("£28.80")
    }
}
