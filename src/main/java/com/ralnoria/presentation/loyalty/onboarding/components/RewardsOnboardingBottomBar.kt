/*
 * Renders the onboarding footer: centered description text in the on-dark primary color, a spacer,
 * and a full-width call-to-action button. Padding and bottom system-bar insets are applied before
 * the caller's modifier, which is chained last. When disabled, the button stays in the layout but
 * is invisible and ignores clicks.
 */
package com.ralnoria.presentation.loyalty.onboarding.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import com.alnovo.ui.OasysExpressiveButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

@Composable
fun RewardsOnboardingBottomBar(
    modifier: Modifier = Modifier,
    description: String,
    ctaText: String,
    isEnabled: Boolean,
    onCtaClick: () -> Unit
) {
    // The caller's modifier is appended with then, so it cannot replace the width, padding or
    // inset handling set here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(OasysTheme.spacings.default)
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        OasysText(
            text = description,
            color = OasysTheme.colors.textColors.primaryOnDark,
            style = OasysTheme.typography.bodyBody,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(OasysTheme.spacings.default))
        // Alpha 0 hides the button without removing it, so the bar keeps the same height. The
        // click guard is needed because an invisible button still receives taps.
        OasysExpressiveButton(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (isEnabled) 1f else 0f),
            onClick = {
                if (isEnabled) onCtaClick()
            },
            content = {
                OasysText(text = ctaText)
            },
        )
    }
}
