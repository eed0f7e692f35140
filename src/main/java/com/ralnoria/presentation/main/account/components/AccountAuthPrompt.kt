/*
 * Renders an account prompt: a styled text line above a row with a primary sign-in button and a
 * secondary register button, each passing its tap straight to the matching callback, plus a
 * preview.
 */
package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.presentation.main.getAccountAuthPromptStyle
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun AccountAuthPrompt(
    modifier: Modifier = Modifier,
    onSignInClicked: () -> Unit,
    onRegisterClicked: () -> Unit
) {
    // The caller's modifier is applied after fillMaxWidth, so it can add padding or other changes
    // while the column still starts at full width; children sit 16.dp apart and start-aligned.
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OasysText(
            text = stringResource(R.string.account_auth_prompt),
            textStyle = getAccountAuthPromptStyle()
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            OasysTheme {
                // Both buttons take weight 1f, so they split the row's remaining width equally
                // after the 8.dp gap, whatever their label lengths.
                OasysPrimaryButton(
                    onClick = onSignInClicked,
                    modifier = Modifier.weight(1f)
                ) {
                    OasysText(text = stringResource(R.string.auth_sign_in_now))
                }

                OasysSecondaryButton(
                    onClick = onRegisterClicked,
                    modifier = Modifier.weight(1f)
                ) {
                    OasysText(text = stringResource(R.string.auth_register_now))
                }
            }
        }
    }
}

/**
 * The preview wraps the prompt in OasysTheme and passes empty lambdas, so taps do nothing.
 */
@Preview
@Composable
fun AccountAuthPromptPreview() {
    OasysTheme {
        AccountAuthPrompt(
            onSignInClicked = {},
            onRegisterClicked = {}
        )
    }
}
