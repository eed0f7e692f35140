/*
 * Checks sign-up against driver.server: a registration with the marketing box ticked, and the
 * guest path at checkout. registration reads the server's check_email_registered record for an
 * address. The tests therefore confirm what the server stored, not only what the app shows.
 */
package com.ralnoria.account

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.common.User
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.pay.cards.CardsActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Creating an account with the marketing opt-in, and giving a name and email as a guest at checkout. */
@RunWith(AndroidJUnit4::class)
class SignUpTest {
    @get:Rule val driver = AppDriver()

    private fun registration(email: String) = URL("${driver.server.baseUrl()}/api/v1/users/check_email_registered?email=$email").readText()

    @Test
    fun registerWithMarketingOptInCreatesTheAccountAtTheShop() {
        val main = driver.launch()
        driver.tap("Account")
        driver.tap("Register now")
        val sign = driver.follow(main, SignActivity::class.java)
        driver.type("Name", "Robin Reed")
        driver.type("Email", "robin@example.com")
        driver.type("Password", "secret99")
        driver.tick("Send me news and offers")
        driver.tap("Register with email")
        assertTrue("sign-up closes", driver.settleUntil(20) { sign.isFinishing })
        assertEquals("Robin Reed", User.getInstance().fullName)
        val registered = registration("robin@example.com")
        // The record has to contain both the registered flag and the stored email preference; it
        // is printed if either is missing.
        assertTrue(registered, "\"registered\":true" in registered && "\"email_preference\":\"3\"" in registered)
    }

    @Test
    fun guestAtCheckoutGivesNameAndEmailAndGoesOnToPayment() {
        // The screen the delivery step opens for a shopper who isn't signed in.
        val sign = driver.launch(SignActivity.createCheckoutIntent(driver.app))
        driver.type("Name", "Sam Guest")
        // This address already has an account, so the first attempt is refused.
        driver.type("Email", "demo@example.com")
        driver.tap("Register with email")
        // (the guest rules wait for the flag service, Optimizely, to give up on its download)
        driver.waitFor("An account for demo@example.com already exists. Please sign in instead.", 120)
        driver.tap("Ok")
        // Only the email changes; the name typed earlier is kept.
        driver.type("Email", "sam@example.com")
        driver.tap("Register with email")
        // The limit of 90 is far above the other tests' limits, to cover the same wait as the
        // message above.
        assertTrue("the guest goes on", driver.settleUntil(90) { sign.isFinishing })
        // The next activity started has to be the cards screen.
        assertEquals(CardsActivity::class.java.name, shadowOf(sign).nextStartedActivity.component?.className)
        // The guest goes on without being signed in.
        assertFalse(User.isLoggedIn())
    }
}
