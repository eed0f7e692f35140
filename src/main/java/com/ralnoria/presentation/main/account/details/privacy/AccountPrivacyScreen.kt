/*
 * Renders the account privacy screen: a top bar with back navigation and one section holding two
 * buttons. When the content first enters composition, it records a privacy-view event through the
 * view model. The terms button records a terms-view event and then calls the caller's callback,
 * while the delete button only forwards its click. Moving to another screen is left entirely to
 * the three callbacks passed in.
 */
package com.ralnoria.presentation.main.account.details.privacy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.R
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.main.account.components.LabeledAccountButton
import com.alnovo.ui.OasysTheme

/**
 * Name under which HeapTrackedScreen wraps this screen's content.
 */
private const val ScreenName = "PrivacyScreen"

/**
 * The model defaults to viewModel(), so callers and the preview below can leave it out.
 */
@Composable
fun AccountPrivacyScreen(
    model: AccountPrivacyViewModel = viewModel(),
    onTermsAndConditionsClicked: () -> Unit,
    onDeleteAccountClicked: () -> Unit,
    onBackPressed: () -> Unit,
) {
    HeapTrackedScreen(ScreenName) {
        // With a Unit key the effect runs once per entry into composition, not on each
        // recomposition, so one privacy view is logged each time the screen appears.
        LaunchedEffect(Unit) {
            model.trackViewPrivacy()
        }

        AccountSectionsContainer(
            modifier = Modifier.testTag(AccountPrivacyScreenTestTags.Screen),
            topBar = {
                AccountTopBar(
                    title = stringResource(R.string.account_details_privacy),
                    onBackPressed = onBackPressed,
                )
            }
        ) {

            // weight(1f) gives the section the space left along the container's main axis.
            AccountSection(
                modifier = Modifier.weight(1f)
            ) {

                LabeledAccountButton(
                    modifier = Modifier.testTag(AccountPrivacyScreenTestTags.TermsAndConditionsButton),
                    text = stringResource(R.string.privacy_terms_and_conditions),
                    showDivider = false,
                    onClick = {
                        model.trackViewTermsAndConditions()
                        onTermsAndConditionsClicked.invoke()
                    }
                )

                LabeledAccountButton(
                    modifier = Modifier.testTag(AccountPrivacyScreenTestTags.DeleteAccountButton),
                    text = stringResource(R.string.privacy_delete_account),
                    showDivider = false,
                    onClick = { onDeleteAccountClicked.invoke() }
                )

            }
        }
    }
}

@Preview
@Composable
fun AccountPrivacyScreenPreview() {
    OasysTheme {
        AccountPrivacyScreen(
            onTermsAndConditionsClicked = {},
            onDeleteAccountClicked = {},
            onBackPressed = {},
        )
    }
}
