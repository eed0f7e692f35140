/*
 * Feeds two in-app messages to the app's Braze listener while the orders screen is open. A
 * notification_modal message shows the app's own prompt. Accepting it requests the notification
 * permission, and once it is granted, the push preference read back from the server holds both the
 * delivery and occasions flags. An onboarding_rewards message opens RewardsOnboardingActivity, and
 * the test walks its pages to the last one.
 */
package com.ralnoria.presentation.loyalty

import android.Manifest
import android.content.pm.PackageManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.braze.models.inappmessage.InAppMessageModal
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.common.User
import com.ralnoria.presentation.loyalty.onboarding.RewardsOnboardingActivity
import com.ralnoria.presentation.orders.list.OrdersActivity
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The in-app messages Braze hands the app: the push modal, and the rewards-onboarding prompt whose pages follow. */
@RunWith(AndroidJUnit4::class)
class RewardsOnboardingTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun inAppMessagesAskForPushAndOfferRewardsOnboarding() {
        val main = driver.launch()
        driver.signIn()
        driver.tap("Account")
        driver.tap("All my orders")
        val orders = driver.follow(main, OrdersActivity::class.java)
        val braze = BrazeInAppMessageManager.getInstance().inAppMessageManagerListener
        // The modal carries its content only in its extras map, and these keys tell the listener
        // what to show.
        fun message(vararg extras: Pair<String, String>) = InAppMessageModal().apply { this.extras = mapOf(*extras) }

        val modal = message("message_type" to "notification_modal", "title" to "Never miss a delivery", "positive_cta" to "Turn on",
            "negative_cta" to "Not now", "message_icon_1" to driver.server.baseUrl() + "/media/bell.png", "message_text_1" to "Know when your flowers are on their way")
        // DISCARD tells Braze not to display the message itself, so the texts waited for next come
        // from the app's own view.
        assertEquals(InAppMessageOperation.DISCARD, braze.beforeInAppMessageDisplayed(modal))
        driver.waitFor("Never miss a delivery")
        driver.waitFor("Know when your flowers are on their way")
        driver.tap("Turn on")
        // Robolectric records the activity's last permission request; its request code is passed
        // back below.
        val asked = shadowOf(orders).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(driver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The result is delivered by hand, as the system dialog would deliver it, after the
        // permission is granted on the shadow application.
        orders.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        driver.settle(2)
        var refreshed = false // the push preference the stand-in now holds, read back through the app's client
        // The callback only flips the flag, and the assertion below waits until it has run.
        APIClient.getInstance().getUser(Response { _, _ -> refreshed = true })
        assertTrue(driver.settleUntil(20) { refreshed })
        // The read-back is expected to leave User's instance holding both push flags, delivery and
        // occasions.
        assertEquals(User.PUSH_PREF_DELIVERY or User.PUSH_PREF_OCCASIONS, User.getInstance().getmPushPref())

        assertEquals(InAppMessageOperation.DISCARD, braze.beforeInAppMessageDisplayed(message("message_type" to "onboarding_rewards")))
        driver.follow(orders, RewardsOnboardingActivity::class.java)
        // Each pair is a page's text and the button that leaves it. The final page is only waited
        // for, not tapped.
        for ((page, next) in listOf("Welcome to rewards." to "Get started", "Collect points with every order." to "Next",
            "Unlock a £5 voucher for every 500 points." to "Next")) {
            driver.waitFor(page)
            driver.tap(next)
        }
        driver.waitFor("Get a surprise on your birthday.")
    }
}
