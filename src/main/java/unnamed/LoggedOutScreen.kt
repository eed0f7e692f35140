/*
 * Draws the account screen for a signed-out user inside an AccountSectionsContainer as up to three
 * stacked parts: a sign-in and register prompt, a list of action rows, and an optional referral
 * block. All behaviour arrives through callback parameters that default to no-ops, so the screen
 * holds no state of its own and can be called with no arguments. Each part carries a tag from
 * LoggedOutScreenTestTags so UI tests can locate it.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.main.account.components.AccountAuthPrompt
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.LabeledAccountButton
import com.ralnoria.ui.mentionme.MentionMe
import com.alnovo.ui.OasysTheme

@Composable
fun LoggedOutScreen(
    onSignInClicked: () -> Unit = {},
    onRegisterClicked: () -> Unit = {},
    onHelpAndFaqsClicked: () -> Unit = {},
    onMentionMeShareClicked: () -> Unit = { },
    mentionMeDiscount: String? = null,
) {
    // The empty topBar lambda means no top-bar content is drawn above the sections.
    AccountSectionsContainer(
        modifier = Modifier.testTag(LoggedOutScreenTestTags.Screen),
        topBar = { },
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 24.dp)
                .testTag(LoggedOutScreenTestTags.AccountAuthPromptSection),
            contentAlignment = Alignment.TopStart,
        ) {
            AccountAuthPrompt(onSignInClicked = onSignInClicked, onRegisterClicked = onRegisterClicked)
        }
        AccountSection(
            modifier = Modifier.testTag(LoggedOutScreenTestTags.ActionsSection),
        ) {
            // The orders and account-details rows are shown but disabled, with empty click
            // handlers, so they stay visible yet cannot be tapped in this state.
            LabeledAccountButton(
                text = stringResource(R.string.account_all_my_orders),
                modifier = Modifier.testTag(LoggedOutScreenTestTags.AllMyOrdersButton),
                onClick = { },
                enabled = false,
            )
            LabeledAccountButton(
                text = stringResource(R.string.account_account_details),
                modifier = Modifier.testTag(LoggedOutScreenTestTags.AccountDetailsButton),
                onClick = { },
                enabled = false,
            )
            // Help and FAQs is the only enabled row, and as the last row it passes showDivider =
            // false.
            LabeledAccountButton(
                text = stringResource(R.string.account_help_and_faqs),
                modifier = Modifier.testTag(LoggedOutScreenTestTags.HelpAndFaqsButton),
                onClick = onHelpAndFaqsClicked,
                showDivider = false,
            )
        }
        // The referral block is built only when a discount string is supplied; with the default
        // null, as in the preview, both it and its MentionMeSection tag are absent.
        if (mentionMeDiscount != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 56.dp)
                    .testTag(LoggedOutScreenTestTags.MentionMeSection),
                contentAlignment = Alignment.TopStart,
            ) {
                MentionMe(
                    discount = mentionMeDiscount,
                    onShareClicked = onMentionMeShareClicked,
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
fun LoggedOutScreenPreview() = OasysTheme {
    // With every default in place, the callbacks do nothing and no referral block appears;
    // PreviewLightDark renders this in both light and dark modes.
    LoggedOutScreen()
}
