/*
 * Fills a ComposeView with a themed alert saying notifications are off, with one button that calls
 * onButtonClicked.
 */
package com.ralnoria.ui.menu

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralnoria.R
import com.alnovo.ui.OasysNeutralAlert
import com.alnovo.ui.OasysTheme

fun setPushNotificationsOffBannerContent(
    view: ComposeView,
    onButtonClicked: () -> Unit
) {
    // The composition is disposed when the view tree's lifecycle owner is destroyed, not when the
    // view detaches from its window, so it survives detach and reattach.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        // The strings are read from the composition's context, so they follow that context's
        // configuration.
        val context = LocalContext.current
        OasysTheme {
            // An alert with only a message and one button; no title.
            OasysNeutralAlert(
                alertTitle = null,
                alertMessage = context.getString(R.string.contact_prefs_notifications_off),
                negativeButtonText = null,
                positiveButtonOnClick = onButtonClicked,
                positiveButtonText = context.getString(
                    R.string.contact_prefs_notifications_off_cta
                )
            )
        }
    }
}
