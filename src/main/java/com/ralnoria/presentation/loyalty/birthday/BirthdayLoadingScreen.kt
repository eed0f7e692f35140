/*
 * Shows a birthday reward loading state: a modal header with a close action sits above a spinner
 * and a message centred in the remaining height. The only input is the close callback, and the
 * preview renders the screen inside the theme.
 */
package com.ralnoria.presentation.loyalty.birthday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.ralnoria.presentation.bottomsheet.ModalHeaderVariant
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * The default no-op onClose lets the preview call the screen without arguments.
 */
@Composable
internal fun BirthdayLoadingScreen(
    onClose: () -> Unit = {},
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // inverse = true goes with the primaryOnDark text colour below, so the header and message
        // use the same contrast scheme.
        ModalHeaderVariant(
            title = stringResource(R.string.rewards_birthday_sheet_second_title),
            onCloseClick = onClose,
            modifier = Modifier.padding(OasysTheme.spacings.default),
            inverse = true,
        )

        // weight(1f) gives this column all the height left below the header, so Arrangement.Center
        // centres the spinner in that space rather than on the whole screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = OasysTheme.spacings.default),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keeps the spinner and message together as one block, spaced by the near spacing
            // token.
            Column(
                verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProgressSpinner()
                OasysText(
                    text = stringResource(R.string.rewards_birthday_sheet_reward_loading),
                    color = OasysTheme.colors.textColors.primaryOnDark,
                    textAlign = TextAlign.Center,
                    style = OasysTheme.typography.bodyExpressive,
                )
            }

        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun BirthdayLoadingScreenPreview() {
    // The preview is wrapped in OasysTheme because the screen reads its spacing, colour and
    // typography tokens.
    OasysTheme {
        BirthdayLoadingScreen()
    }
}
