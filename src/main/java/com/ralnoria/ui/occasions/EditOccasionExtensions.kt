/*
 * Fills a ComposeView with an opt-in notice, shown only when the view model reports that the
 * user's email preference should be updated. The notice text embeds the privacy URL, and tapping
 * one of its links opens that URL in WebActivity.
 */
package com.ralnoria.ui.occasions

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.ralnoria.ui.custom.WebActivity
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysTheme

fun setAutomaticNotificationOptInContent(view: ComposeView, viewModel: EditOccasionViewModel) {
    // The composition is disposed only when the view tree's lifecycle owner is destroyed, not when
    // the view is detached.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        OasysTheme {
            // When this is false, the theme renders nothing, so the view stays empty.
            if (viewModel.shouldUpdateEmailPreference()) {
                val context = LocalContext.current
                // A null privacy URL becomes an empty string. The click lambda is remembered per
                // context, so recompositions reuse the same instance.
                OasysAnnotatedText(
                    text = stringResource(
                        id = R.string.edit_occasion_automatic_opt_in,
                        BWPreferences.mPrivacyUrl ?: ""
                    ).toAnnotatedStringWithLinks(
                        onLinkClicked = remember(context) {
                            { url: String -> context.startActivity(WebActivity.createIntent(context, url)) }
                        }
                    ),
                    style = OasysTheme.typography.bodySupporting
                )
            }
        }
    }
}
