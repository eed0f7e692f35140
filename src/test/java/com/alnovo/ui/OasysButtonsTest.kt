/*
 * Checks that the design system's primary button, in both its Compose form and its XML-built view,
 * passes clicks to the caller only while enabled. Each test records clicks in a list. It then
 * clicks an enabled button and a disabled one by their text and expects to find only the enabled
 * button's entry.
 */
package com.alnovo.ui

import android.app.Application
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alnovo.R
import com.alnovo.ui.interoperability.OasysPrimaryButtonView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

// The design system is tested on a plain Application: the app's own (BWApp) starts its services on the first activity.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OasysButtonsTest {
    /**
     * The rule starts a plain ComponentActivity, so each test sets all of its content.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun composeButtonClickReachesCallerUnlessDisabled() {
        val clicks = mutableListOf<String>()
        rule.setContent {
            OasysTheme {
                Column {
                    OasysPrimaryButton(onClick = { clicks += "pay" }) { OasysText("Pay now") }
                    OasysPrimaryButton(onClick = { clicks += "off" }, enabled = false) { OasysText("Unavailable") }
                }
            }
        }
        rule.onNodeWithText("Pay now").performClick()
        // performClick still sends the click to the disabled node. The list then shows the button
        // ignored it.
        rule.onNodeWithText("Unavailable").assertIsNotEnabled().performClick()
        assertEquals(listOf("pay"), clicks)
    }

    @Test
    fun buttonViewFromXmlAttributesClickReachesListenerUnlessDisabled() {
        val clicks = mutableListOf<String>()
        // The views are built and attached on the main thread.
        rule.runOnUiThread {
            val activity = rule.activity
            // Builds the view from an attribute set, as inflation from XML would. Its text
            // attribute becomes the label that the Compose finders match below.
            fun button(text: String) = OasysPrimaryButtonView(
                activity,
                Robolectric.buildAttributeSet()
                    .addAttribute(android.R.attr.id, "@android:id/button1")
                    .addAttribute(R.attr.text, text)
                    .build(),
            )
            val save = button("Save address").apply { setOnClickListener { clicks += "save" } }
            val delete = button("Delete address").apply {
                setOnClickListener { clicks += "delete" }
                // The button is disabled after its listener is set, so only the disabled state can
                // stop the click.
                setIsEnabled(false)
            }
            activity.setContentView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(save)
                addView(delete)
            })
        }
        // The Compose finder can match this label only because the view renders its content
        // through Compose.
        rule.onNodeWithText("Save address").performClick()
        rule.onNodeWithText("Delete address").assertIsNotEnabled().performClick()
        assertEquals(listOf("save"), clicks)
    }
}
