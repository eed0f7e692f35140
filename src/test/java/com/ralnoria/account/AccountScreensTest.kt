/*
 * Drives the signed-in shopper through the Account tab and the screens it opens, using the shared
 * AppDriver rule. accountTab launches the app, signs in and taps Account, and stores the launched
 * activity in main; details goes one step further into Account details. Each test then taps
 * through a screen and checks one of three things: the texts shown, which activity an intent
 * started (through started), or what the shop API server holds afterwards (through standIn or a
 * raw HTTP call). Any test that reads main must first call accountTab or details.
 */
package com.ralnoria.account

import android.app.Activity
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.common.User
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity
import com.ralnoria.presentation.main.account.help.HelpActivity
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.ui.pay.AddressDetailActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The signed-in shopper's Account tab and the screens it opens. */
@RunWith(AndroidJUnit4::class)
class AccountScreensTest {
    /**
     * Before each test this starts the shop API server and the app as a fresh install; after it,
     * the rule closes the activities and stops the server.
     */
    @get:Rule val driver = AppDriver()
    /**
     * Assigned only by accountTab, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: Activity

    private fun accountTab() {
        main = driver.launch()
        driver.signIn()
        driver.tap("Account")
    }

    private fun details(): AccountDetailsActivity {
        accountTab()
        driver.tap("Account details")
        // follow waits until main has started the details screen, and returns that running
        // activity for the later started checks.
        return driver.follow(main, AccountDetailsActivity::class.java)
    }

    /**
     * Takes intents off the activity's started queue until one names type, consuming and dropping
     * any before it. When the queue runs dry the sequence ends and first throws, so this also acts
     * as an assertion. It does not wait, but tap has already settled.
     */
    private fun started(from: Activity, type: Class<*>): Intent =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == type.name }

    /**
     * A plain GET to the shop API server without the app's headers, returned as text.
     */
    private fun standIn(path: String) = URL(driver.server.baseUrl() + path).readText()

    @Test
    fun overviewShowsTheShoppersNameEmailAndCredit() {
        accountTab()
        driver.waitFor("Demo Shopper")
        // containsAll matches whole texts only, so "£5" must be shown as a text of its own.
        assertTrue(driver.texts().containsAll(listOf("demo@example.com", "My credit", "£5")))
    }

    /** The tab's screen has its own bar, titled as its tab, above the shopper's details. */
    @Test
    fun overviewHasItsTitleBar() {
        accountTab()
        driver.waitFor("Demo Shopper")
        // The tab bar gives each tab's name alike; the title bar gives the tab's once more.
        val texts = driver.texts()
        // For example, if "Saved" shows once, from the tab bar, "Account" must show twice. The
        // full text list is the failure message.
        assertEquals(texts.toString(), texts.count { it == "Saved" } + 1, texts.count { it == "Account" })
    }

    @Test
    fun savedAddressesAreListedAndOpen() {
        val details = details()
        driver.tap("Manage addresses")
        driver.waitFor("12 Abbey Road")
        driver.tap("Alex Green")
        // Used only as an assertion: it throws if tapping the row did not start
        // AddressDetailActivity.
        started(details, AddressDetailActivity::class.java)
    }

    @Test
    fun contactPreferencesAreSavedAtTheShop() {
        details()
        driver.tap("Contact preferences")
        driver.tap("Weekly newsletter")
        driver.tick("Surveys")
        // A lambda, so each call fetches afresh; the JSON this endpoint returns for the shopper is
        // searched for the saved preferences.
        val saved = { standIn("/api/v1/users/check_email_registered?email=demo@example.com") }
        // Polls for up to 10 seconds until both fields show in one response; the failure message
        // is one more fetch.
        assertTrue(saved(), driver.settleUntil(10) { "\"email_preference\":\"2\"" in saved() && "\"survey\":true" in saved() })
    }

    @Test
    fun creditScreenShowsTheCreditAndShopsWithIt() {
        accountTab()
        driver.tap("My credit")
        val credit = driver.follow(main, AccountDetailsActivity::class.java)
        driver.waitFor("Credit balance")
        // Only the texts after the last "Credit balance" are searched, so a "£5" shown earlier in
        // the list does not count.
        assertTrue(driver.texts().takeLastWhile { it != "Credit balance" }.contains("£5"))
        driver.tap("Shop now")
        started(credit, MainActivity::class.java)
    }

    @Test
    fun privacyShowsTheTermsAndDeletesTheAccountAtTheShop() {
        val details = details()
        driver.tap("Privacy")
        driver.tap("Terms and conditions")
        // The !! fails the test if the intent carries no url extra.
        assertTrue(started(details, WebActivity::class.java).getStringExtra("url")!!.startsWith(driver.server.baseUrl()))
        driver.tap("Delete account")
        driver.tap("DeleteAccountButton")
        driver.tap("Yes")
        // The result is ignored: this only waits, for up to 10 seconds, for the confirmation
        // button to disappear before going back.
        driver.settleUntil(10) { "DeleteAccountButton" !in driver.texts() }
        details.onBackPressedDispatcher.onBackPressed()
        assertTrue("logged out", driver.settleUntil(10) { !User.isLoggedIn() && details.isFinishing })
        // Signs in directly with the seed credentials. responseCode reads the status without
        // throwing on a 401.
        val signIn = (URL(driver.server.baseUrl() + "/api/v1/users/sign_in").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"email":"demo@example.com","password":"password1"}""".toByteArray()) }
            responseCode
        }
        assertEquals("the shop no longer signs the account in", 401, signIn)
    }

    @Test
    fun referAFriendOpensTheReferralPageForTheShopper() {
        accountTab()
        driver.tap("Share with friends")
        val url = started(main, WebActivity::class.java).getStringExtra("url")!!
        assertTrue(url, url.startsWith(driver.server.baseUrl() + "/mm/"))
        // Fetches the page the intent points at, so its content is checked and not only its
        // address.
        val page = URL(url).readText()
        assertTrue(page, "share your link" in page && "demo@example.com" in page)
    }

    @Test
    fun helpCallsTheShopOpensTheFaqsAndSaysChatIsUnavailable() {
        accountTab()
        driver.tap("Help and FAQs")
        val help = driver.follow(main, HelpActivity::class.java)
        // This allows up to 100 seconds instead of the default 60.
        driver.waitFor("Call us", 100) // the chat flag waits for the flag service (Optimizely) to give up on its download
        driver.tap("Call us")
        // Taken from help's own queue, which is empty before this tap, so the dial intent is the
        // first one queued there.
        assertEquals(Intent.ACTION_DIAL, shadowOf(help).nextStartedActivity.action)
        driver.tap("Get help fast")
        assertTrue(started(help, WebActivity::class.java).getStringExtra("url")!!.startsWith(driver.server.baseUrl()))
        driver.tap("Chat to us")
        assertEquals("Chat is not available", ShadowToast.getTextOfLatestToast())
    }
}
