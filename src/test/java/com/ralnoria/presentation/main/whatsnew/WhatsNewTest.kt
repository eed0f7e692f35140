/*
 * Opens the What's new tab and checks that each kind of home-screen block renders and that taps
 * lead where expected. Links are read from the intents main starts, so each tap is followed by
 * nextLink before the next tap.
 */
package com.ralnoria.presentation.main.whatsnew

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The What's new tab from the launcher: the content stand-in's home screen (Braze content cards stay empty). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp") // tall enough to lay out every block of the home screen
class WhatsNewTest {
    @get:Rule
    val driver = AppDriver()

    private fun openWhatsNew(): Activity = driver.launch().also {
        driver.tap("What's new")
        driver.waitFor("Shop by occasion", 100) // up to 20 s: after the content cards' 10 s wait
    }

    /**
     * Drains started intents until one carries data and returns its data string. Intents without
     * data before it are dropped, later ones stay queued, and null comes back when none has data.
     */
    private fun nextLink(from: Activity) = generateSequence { shadowOf(from).nextStartedActivity }.firstNotNullOfOrNull { it.dataString }

    @Test
    fun eachKindOfBlockShowsAndATapGoesWhereTheBlockSends() {
        val main = openWhatsNew()
        val shown = driver.texts()
        // for-you stack, category carousel, product carousel with its tag's products, story block
        listOf("Spring is here", "Birthday", "Our bestsellers", "The Isla", "Flowers on repeat").forEach { assertTrue(it, it in shown) }
        // Tests run signed out, so the members-only block must stay hidden.
        assertFalse("members-only block hidden from a guest", "Your rewards are waiting" in shown)

        driver.tap("Birthday")
        assertEquals("ralnoria://tagonly/birthday", nextLink(main))
        driver.tap("Remember an occasion")
        assertEquals("ralnoria://occasions", nextLink(main))
        driver.tap("Spring is here")
        driver.waitFor("Shop roses")
        driver.tap("Shop roses")
        assertEquals("ralnoria://tagonly/roses", nextLink(main))
        driver.tap("Go to Our bestsellers")
        // This tap is checked by the text it brings up rather than by a link.
        driver.waitFor("The bouquets sent most this month")
    }
}
