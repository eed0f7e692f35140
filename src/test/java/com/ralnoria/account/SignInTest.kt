/*
 * Tests sign-in and sign-out through AppDriver. It covers email sign-in with a refused and then an
 * accepted password, and Facebook sign-in with a token the test builds itself. It also covers
 * recovery when the server expires the session while the app is away. openSignIn opens the sign-in
 * screen from the Account tab and returns it together with the main activity, which later takes
 * its result.
 */
package com.ralnoria.account

import android.app.Activity
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.ralnoria.common.User
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity
import com.ralnoria.start.AppDriver
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Signing in from the Account tab (email, Facebook), again after the session expired, and out. */
@RunWith(AndroidJUnit4::class)
class SignInTest {
    @get:Rule val driver = AppDriver()

    /**
     * The main activity is returned as well, because returnResult needs it to deliver the sign-in
     * screen's result.
     */
    private fun openSignIn(): Pair<Activity, SignActivity> {
        val main = driver.launch()
        driver.tap("Account")
        driver.tap("Sign in now")
        return main to driver.follow(main, SignActivity::class.java)
    }

    @Test
    fun emailSignInShowsTheServersRefusalThenSignsInAndTheAccountTabShowsTheShopper() {
        val (main, sign) = openSignIn()
        driver.type("EmailField", "demo@example.com")
        driver.type("PasswordField", "wrong-password")
        driver.tap("LoginWithEmail")
        driver.waitFor("Invalid email or password")
        // Dismisses the error dialog. The email typed earlier stays in its field, so only the
        // password is typed again.
        driver.tap("Ok")
        driver.type("PasswordField", "password1")
        driver.tap("LoginWithEmail")
        assertTrue("sign-in closes", driver.settleUntil(20) { sign.isFinishing })
        // Robolectric does not pass a finished activity's result back on its own, so the driver
        // hands it to main.
        driver.returnResult(sign, main)
        driver.waitFor("Demo Shopper")
        assertEquals("demo@example.com", User.getInstance().email)
    }

    @Test
    fun facebookSignInGoesToTheSdkAndItsTokenReachesTheShopWhichRefusesIt() {
        val sign = openSignIn().second
        driver.tap("Sign in with Facebook")
        // Finds the SDK's login activity among those started for a result. The test answers in its
        // place instead of running it.
        val login = generateSequence { shadowOf(sign).nextStartedActivityForResult }.first { it.intent.component?.className == FacebookActivity::class.java.name }
        // What Facebook's login answers after the user allows it: a token for the app's request.
        val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .apply { classLoader = LoginClient.Request::class.java.classLoader }.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The token copies the request's application id and permissions so the SDK takes it as the
        // answer to this request. That leaves the server as the only place it can be refused.
        val token = AccessToken("fb-token", request.applicationId, "fb-user", request.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // Delivers the result as if the login activity had finished, under the extra key the login
        // fragment reads.
        shadowOf(sign).receiveResult(login.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        driver.waitFor("Facebook access tokens can't be verified by this server")
        // The server's refusal must leave no session on the device.
        assertFalse(User.isLoggedIn())
    }

    @Test
    fun anExpiredSessionAsksToSignInAgain() {
        val main = driver.launch()
        driver.signIn()
        // The session expires while main is stopped, so the message can only come from what the
        // app does when it comes back.
        driver.stopAndResume(main) { driver.server.expireSession("demo@example.com") }
        driver.waitFor("Your session has expired, please sign in again")
        driver.tap("Sign in")
        val sign = driver.follow(main, SignActivity::class.java)
        // Only the password is typed; the email field is expected to hold the account's address
        // already.
        driver.type("PasswordField", "password1")
        driver.tap("LoginWithEmail")
        // Passes only when the screen has closed and User reports a signed-in session.
        assertTrue("signed in again", driver.settleUntil(20) { sign.isFinishing } && User.isLoggedIn())
    }

    @Test
    fun anExpiredSessionIsNoticedOnReturnAfterAScreenWasOnlyPaused() {
        val main = driver.launch()
        driver.signIn()
        // A system dialog over the app pauses its screen and gives it back without stopping it.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        driver.stopAndResume(main) { driver.server.expireSession("demo@example.com") }
        driver.waitFor("Your session has expired, please sign in again")
    }

    @Test
    fun logOutFromAccountDetails() {
        val main = driver.launch()
        driver.signIn()
        driver.tap("Account")
        driver.tap("Account details")
        val details = driver.follow(main, AccountDetailsActivity::class.java)
        driver.tap("Log out")
        assertTrue("details close", driver.settleUntil(20) { details.isFinishing })
        // main takes the details screen's result and refreshes the tab.
        driver.returnResult(details, main)
        assertFalse(User.isLoggedIn())
        // The signed-out prompt shows once main has taken the result.
        driver.waitFor("Sign in now")
    }
}
