/*
 * Publishes soft_force_upgrade as true, launches the app and waits for the product list. It then
 * repeatedly leaves and returns to the app and picks a category chip until the out-of-date prompt
 * appears. Tapping Update must then start an intent whose data is the store link.
 */
package com.ralnoria.ui.custom

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The soft prompt: with a soft upgrade published, the Shop offers the update every third time the app comes back. */
@RunWith(AndroidJUnit4::class)
class SoftUpgradeTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun theShopOffersTheUpdateAfterSomeVisits() {
        driver.server.publishRemoteConfig("soft_force_upgrade", "true")
        val main = driver.launch()
        driver.waitFor("The Amelia")
        val prompt = "This version of the app is out of date"
        // Each return to the app is checked once, when the list next loads (here: a category picked).
        for (chip in listOf("Bestsellers", "All", "Bestsellers")) {
            if (driver.texts().contains(prompt)) break
            driver.stopAndResume(main)
            driver.tap(chip)
        }
        driver.waitFor(prompt)
        driver.tap("Update")
        // Started intents are taken in order, skipping those without data. The sequence ends when
        // nextStartedActivity returns null, so a missing store intent makes store null and the
        // assertion fails.
        val store = generateSequence { shadowOf(main).nextStartedActivity }.firstNotNullOfOrNull { it.dataString }
        assertEquals("market://details?id=com.ralnoria", store)
    }
}
