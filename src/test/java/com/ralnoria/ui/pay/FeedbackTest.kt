/*
 * Tests the feedback prompt and where its answers lead. The forced review counter makes the
 * Occasions tab show the prompt without saving an occasion first. The private tapRow clicks list
 * rows in any shown window, dialogs included, because WindowManagerGlobal lists every attached
 * root view. Each answer's outcome is read from the intents the feedback activity starts, taken
 * one at a time by next.
 */
package com.ralnoria.ui.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.common.BWPreferences
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The app asks for feedback once (after an occasion is saved); the answers lead to the store or an email. */
@RunWith(AndroidJUnit4::class)
class FeedbackTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun aSuggestionLeadsToTheStoreReviewOrAnEmailWithTheAppVersion() {
        BWPreferences.forceReviewCounter() // as saving an occasion leaves it (EditOccasionActivity)
        val main = driver.launch()
        driver.tap("Occasions")
        driver.waitFor("I have a suggestion")
        tapRow("I have a suggestion")
        val feedback = driver.follow(main, FeedbackActivity::class.java)
        driver.waitFor("How can we do better?")

        tapRow("WRITE A REVIEW")
        assertEquals("market://details?id=com.ralnoria", next(feedback).dataString)
        tapRow("CONTACT US")
        val email = next(feedback)
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The extra text is also the failure message, so a mismatch prints the whole email body.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), "App version: 1.0 (1)" in email.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    /**
     * Takes the oldest intent the activity started and not yet read, removing it so the next call
     * sees the one after.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /** Taps the row of a list (dialog or screen) that shows [text], as a finger on it does. */
    private fun tapRow(text: String) {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Flattens every shown root window and keeps the AbsListViews, so a dialog's list is found
        // just as the screen's is.
        val lists = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.flatMap { all(it) }.filterIsInstance<AbsListView>()
        // Finds the first list with a direct child TextView showing exactly this text, as the pair
        // of list and child index; firstNotNullOf throws if none matches.
        val (list, row) = lists.firstNotNullOf { l -> (0 until l.childCount).firstOrNull { (l.getChildAt(it) as? TextView)?.text == text }?.let { l to it } }
        // The child index plus firstVisiblePosition gives the adapter position: the third visible
        // child (index 2) of a list scrolled by 5 is position 7.
        list.performItemClick(list.getChildAt(row), row + list.firstVisiblePosition, list.adapter.getItemId(row))
        driver.settle()
    }
}
