/*
 * Test steps that act on an activity's own view tree. shownViews walks every view under the
 * window's decor view, depth first with each parent before its children, and keeps only the shown
 * ones; viewShowing and texts both read from that list. tapRow climbs from a shown text up to the
 * list row that holds it and clicks that row's position. useField and press find views by id and
 * act on them directly. Every action then calls settle, so the app's posted work runs before the
 * next step reads the screen.
 */
package com.ralnoria.ui.occasions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.alnovo.ui.interoperability.OasysButtonView
import com.ralnoria.R
import com.ralnoria.start.AppDriver

/** What a user does on the occasion screens that AppDriver's text taps don't reach: list rows, fields named only by a floating hint. */
private fun Activity.shownViews(): List<View> {
    // Recursion lists each view before its children, so deeper and later-drawn views come further
    // down the list.
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    return all(window.decorView).filter { it.isShown }
}

/**
 * last takes the match reached last in that depth-first order; it throws NoSuchElementException
 * when no shown TextView has exactly this text.
 */
internal fun Activity.viewShowing(text: String): View = shownViews().last { (it as? TextView)?.text?.toString() == text }

/** The texts this activity's own window shows (AppDriver.texts() also reads the windows of screens below it). */
internal fun Activity.texts(): List<String> = shownViews().mapNotNull { (it as? TextView)?.text?.toString() }

/** Taps the row of a list (an AdapterView) that shows [text]. */
internal fun AppDriver.tapRow(activity: Activity, text: String) {
    // Walks up the parents from the text view to the ancestor whose parent is the AdapterView,
    // which is the row; first throws if the chain ends without finding one.
    val row = generateSequence(activity.viewShowing(text)) { it.parent as? View }.first { it.parent is AdapterView<*> }
    val list = row.parent as AdapterView<*>
    // The position comes from the list itself, so the click is right even when the list is
    // scrolled.
    list.performItemClick(row, list.getPositionForView(row), 0)
    settle()
}

/** Taps into the edit-occasion field [field] (name_lyt, occasion_lyt, date_lyt): types [value], or opens its picker. */
internal fun AppDriver.useField(activity: Activity, field: Int, value: String? = null) {
    // The !! fails the test at once when the id isn't in this activity's layout, and the same
    // holds for the inner views below.
    val part = activity.findViewById<View>(field)!!
    if (value == null) part.findViewById<View>(R.id.main_bttn)!!.performClick()
    else part.findViewById<EditText>(R.id.edit_text)!!.apply { requestFocus(); setText(value) }
    settle()
}

/** Presses a Compose button hosted in a layout (Oasys*ButtonView), as its tap does. */
internal fun AppDriver.press(activity: Activity, button: Int) {
    // Calls the button view's onClick directly instead of sending a touch, so it needs no layout
    // position on screen.
    activity.findViewById<OasysButtonView>(button)!!.onClick()
    settle()
}
