/*
 * Publishes hard_force_upgrade as true and launches the app, which must lead from MainActivity to
 * ForceUpgradeActivity. Pressing back must not finish that screen, and its update button must
 * start an intent for the store link.
 */
package com.ralnoria.ui.custom

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** From the launcher: the upgrade that the Remote Config service (its stand-in) asks for. */
@RunWith(AndroidJUnit4::class)
class UpgradeTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun aForcedUpgradeHoldsTheAppUntilTheStoreOpens() {
        driver.server.publishRemoteConfig("hard_force_upgrade", "true")
        val main = driver.launch()
        val upgrade = driver.follow(main, ForceUpgradeActivity::class.java)
        // onBackPressed is called straight on the activity, so only the activity's own back
        // handling decides whether it finishes.
        upgrade.onBackPressed()
        assertFalse("back doesn't leave the upgrade screen", upgrade.isFinishing)
        driver.tap("Update the app")
        // The store intent must be the first one the upgrade screen starts; nextStartedActivity
        // returns intents in the order they were started.
        assertEquals("market://details?id=com.ralnoria", shadowOf(upgrade).nextStartedActivity.dataString)
    }
}
