/*
 * Covers three password flows against driver.server: asking for a reset email from the sign-in
 * screen, following the emailed link with its token, and changing the password from account
 * details. Each test ends by checking at the server. It checks either that a reset token exists or
 * that signing in with the new password succeeds.
 */
package com.ralnoria.account

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.common.User
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.menu.ChangePasswordActivity
import com.ralnoria.ui.signup.ResetPasswordActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Asking for a reset email, setting a new password from its link, and changing it when signed in. */
@RunWith(AndroidJUnit4::class)
class PasswordTest {
    @get:Rule val driver = AppDriver()

    @Test
    fun forgotPasswordAsksTheShopForAResetEmail() {
        val main = driver.launch()
        driver.tap("Account")
        driver.tap("Sign in now")
        val sign = driver.follow(main, SignActivity::class.java)
        // Nothing is typed on the reset screen, so this email has to be carried over for the token
        // to be made for this account.
        driver.type("EmailField", "demo@example.com")
        driver.tap("Forgot password?")
        driver.follow(sign, ResetPasswordActivity::class.java)
        driver.tap("Reset password")
        driver.waitFor("we have sent you a link to reset your password")
        assertNotNull("the shop made a reset token", driver.server.passwordResetToken("demo@example.com"))
    }

    @Test
    fun theEmailedLinkSetsANewPassword() {
        // The shop's mail: a reset asked for on the website, whose link carries the token.
        (URL("${driver.server.baseUrl()}/api/v1/users/request_password_reset").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"email":"demo@example.com"}""".toByteArray()) }
            // The request has to succeed before a token can be read below.
            assertTrue(responseCode == 200)
        }
        // The deep link carries the token the server issued, and launch opens the app from that
        // URI.
        val link = driver.launch("ralnoria://reset_password?token=" + driver.server.passwordResetToken("demo@example.com"))
        val change = driver.follow(link, ChangePasswordActivity::class.java)
        driver.type("New password", "fresh-pass1")
        driver.type("Confirm new password", "fresh-pass1")
        driver.tap("Change password")
        // Finishing is the screen's only success signal. settleUntil waits, with a limit of 20.
        assertTrue("the screen closes once the shop took it", driver.settleUntil(20) { change.isFinishing })
        // Signing in with the new password shows the server accepted it.
        driver.signIn("demo@example.com", "fresh-pass1")
    }

    @Test
    fun changePasswordFromAccountDetails() {
        val main = driver.launch()
        driver.signIn()
        driver.tap("Account")
        driver.tap("Account details")
        driver.follow(main, AccountDetailsActivity::class.java)
        driver.tap("Change password")
        driver.type("New password", "changed-pass2")
        driver.type("Confirm new password", "changed-pass2")
        driver.tap("Change")
        driver.waitFor("Your password has been changed.")
        // Logging out locally means signIn has to go to the server with the changed password.
        User.logOut()
        driver.signIn("demo@example.com", "changed-pass2")
    }
}
