/*
 * Checks that the push toggle on the Spring is here campaign writes the shopper's push preference
 * to ShopApiServer. Each check reads the value back through the app's own APIClient and User
 * singleton. The second tap goes through the runtime POST_NOTIFICATIONS prompt, which the test
 * answers by hand, so the order of tap, inspect request, grant and deliver result must hold.
 */
package com.ralnoria.presentation.main.whatsnew

import android.Manifest
import android.content.pm.PackageManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.common.User
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the launcher: the push opt-in of the What's new campaign, for a signed-in shopper, reaches the shop API. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class PushOptInTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun aSignedInShopperTurnsPushOnFromTheCampaign() {
        val main = driver.launch()
        driver.signIn()
        driver.tap("What's new")
        driver.waitFor("Spring is here", 100)
        driver.tap("Spring is here")
        driver.waitFor("Tell me when new bouquets arrive")
        driver.tap("Tell me when new bouquets arrive") // the seed shopper has delivery pushes: off
        assertEquals(0, pushPreferenceOnTheServer())

        driver.tap("Tell me when new bouquets arrive")
        // Robolectric records the permission request instead of showing a dialog. The test asserts
        // that exactly one permission was asked for, then answers a grant under the same request
        // code.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        shadowOf(driver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // the shopper allows it
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        driver.settle(2)
        assertEquals(3, pushPreferenceOnTheServer())
    }

    /** The push preference the stand-in holds for the signed-in shopper, read back through the app's client. */
    private fun pushPreferenceOnTheServer(): Int {
        // Settles first so the toggle's own save reaches the server before getUser reads it back.
        // The value is then read from User once the callback has run.
        driver.settle(2)
        var done = false
        APIClient.getInstance().getUser(Response { _, _ -> done = true })
        assertTrue(driver.settleUntil(20) { done })
        return User.getInstance().getmPushPref()
    }
}
