/*
 * Shows the delete-account screen, with the user's name and email, a description with tappable
 * links and a delete button, all driven by the view model's viewState. The button calls
 * deleteAccount. Whenever accountDeletionState changes to a value where isInPromptConfirmation is
 * true, a yes/no dialog is shown. Yes tracks the event and calls deleteAccount, while no or cancel
 * calls declinePromptConfirmation. Once the state is Deleted, a confirmation message replaces the
 * description and button. Both the system back and the top-bar back then go through goBack.
 */
package com.ralnoria.presentation.main.account.details.privacy

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.GlobalDialog
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.main.account.components.UserInfo
import com.ralnoria.presentation.main.getAccountDeleteAccountDescriptionStyle
import com.ralnoria.presentation.main.getAccountDeleteAccountTitleStyle
import com.ralnoria.presentation.shared.loading.LoadingSpinner
import com.ralnoria.ui.custom.WebActivity
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * Name passed to HeapTrackedScreen for this screen.
 */
private const val ScreenName = "DeleteAccountScreen"

@Composable
fun AccountDeleteAccountScreen(
    model: AccountDeleteAccountViewModel = viewModel(),
    onBackPressed: () -> Unit,
    userName: String,
    userEmail: String,
    onAccountDeleted: () -> Unit,
) {
    val context = LocalContext.current

    HeapTrackedScreen(ScreenName) {

        // Keyed on Unit, so the view event is tracked once each time the screen enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            model.trackViewDeleteAccount()
        }

        val accountDeletionState = model.viewState.accountDeletionState
        // Keyed on the deletion state, so the effect runs again only when that value changes. A
        // recomposition in the same prompt state does not open a second dialog.
        LaunchedEffect(accountDeletionState) {
            if (model.viewState.isInPromptConfirmation()) {
                // GlobalDialog needs a fragment manager, so if the context is not a
                // FragmentActivity the effect ends without showing anything.
                val activity = context as? FragmentActivity ?: return@LaunchedEffect
                val manager = activity.supportFragmentManager ?: return@LaunchedEffect
                GlobalDialog.show(
                    manager,
                    title = context.getString(R.string.privacy_delete_account),
                    message = context.getString(R.string.privacy_delete_account_confirmation_title),
                    positiveButtonText = context.getString(R.string.yes),
                    negativeButtonText = context.getString(R.string.no),
                    onButtonCallback = {_,which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Only the positive button reaches deletion from the dialog. The event
                            // is tracked before deleteAccount is called.
                            model.trackDeleteAccount()
                            model.deleteAccount()
                        } else {
                            // Every button other than positive, and cancelling the dialog, both
                            // decline. Any way of dismissing the dialog without agreeing leaves
                            // the confirmation prompt.
                            model.declinePromptConfirmation()
                        }
                    },
                    onCancel = {
                        model.declinePromptConfirmation()
                    }
                )
            }
        }

        // Catches system back so it takes the same path as the top-bar arrow and knows whether
        // deletion already happened.
        BackHandler {
            goBack(
                model = model,
                onAccountDeleted = onAccountDeleted,
                onBackPressed = onBackPressed
            )
        }

        AccountSectionsContainer(
            modifier = Modifier.testTag("AccountDeleteAccountScreen"),
            topBar = {
                AccountPrivacyScreenAccountHeader(
                    model = model,
                    onAccountDeleted = onAccountDeleted,
                    onBackPressed = onBackPressed
                )
            },
            content = {
                AccountSection(
                    contentPadding = PaddingValues(
                        24.dp
                    )
                ) {
                    UserInfo(
                        name = userName,
                        email = userEmail
                    )
                }
                AccountSection(
                    modifier = Modifier.fillMaxHeight(),
                    contentPadding = PaddingValues(
                        24.dp
                    )
                ) {
                    OasysText(
                        text = stringResource(id = R.string.privacy_delete_account_title),
                        style = getAccountDeleteAccountTitleStyle()
                    )

                    Spacer(modifier = Modifier.size(16.dp))

                    // After deletion, only the confirmation text is shown. The links, spinner and
                    // button are no longer composed, so deletion cannot be started again from
                    // here.
                    if (model.viewState.accountDeletionState == AccountDeleteAccountViewModel.AccountDeletionState.Deleted) {
                        OasysText(
                            text = stringResource(id = R.string.privacy_delete_account_confirmation_message),
                            style = getAccountDeleteAccountDescriptionStyle()
                        )
                    } else {
                        // A preference that is null becomes an empty string, so the three format
                        // arguments of the description string are never null.
                        val cancelActiveSubscriptionURL = BWPreferences.cancelActiveSubscriptionUrl ?: ""
                        val cancelOrderUrl = BWPreferences.cancelOrderUrl ?: ""
                        val privpolicy = BWPreferences.mPrivacyUrl ?: ""
                        val localText = stringResource(
                            id = R.string.privacy_delete_account_description,cancelActiveSubscriptionURL, cancelOrderUrl, privpolicy
                        )

                        OasysAnnotatedText(
                            text = localText.toAnnotatedStringWithLinks() {
                                // Each link tapped in the description opens in WebActivity, with
                                // the tapped link passed as it.
                                val intent = WebActivity.createIntent(context, it)
                                context.startActivity(intent)
                            },
                            style = getAccountDeleteAccountDescriptionStyle()
                        )

                        Spacer(modifier = Modifier.size(24.dp))

                        // While loading, the spinner takes the button's place, so it cannot be
                        // pressed again mid-request.
                        if (model.viewState.isLoading) {
                            LoadingSpinner()
                        } else {
                            OasysTheme {
                                // The button calls deleteAccount without tracking. The delete
                                // event is tracked only when the user confirms in the dialog.
                                OasysPrimaryButton(
                                    onClick = {
                                        model.deleteAccount()
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .testTag("DeleteAccountButton")
                                ) {
                                    // The label reuses the title string, shown in upper case.
                                    OasysText(text = stringResource(id = R.string.privacy_delete_account).uppercase())
                                }
                            }
                        }
                    }
                }
            })
    }
}

@Preview(showBackground = true)
@SuppressLint("ComposePreviewNaming")
@Composable
fun AccountDeleteAccountScreenPreview() {
    OasysTheme {
        // Preview with sample user data and no-op callbacks. The model comes from viewModel(), as
        // in the default parameter.
        AccountDeleteAccountScreen(
            model = viewModel(),
            onBackPressed = {},
            userName = "Username",
            userEmail = "user@mail.example",
            onAccountDeleted = {})
    }
}

/**
 * The delete-account top bar; back goes the same way as the system back.
 */
@Composable
private fun AccountPrivacyScreenAccountHeader(
    model: AccountDeleteAccountViewModel,
    onAccountDeleted: () -> Unit,
    onBackPressed: () -> Unit,
) {
    AccountTopBar(
        title = stringResource(id = R.string.privacy_delete_account),
        onBackPressed = { goBack(model = model, onAccountDeleted = onAccountDeleted, onBackPressed = onBackPressed) },
    )
}

/**
 * When viewState reports the account deleted, back calls onAccountDeleted instead of
 * onBackPressed. The caller therefore learns the deletion finished whichever back route the user
 * takes.
 */
private fun goBack(
    model: AccountDeleteAccountViewModel,
    onAccountDeleted: () -> Unit,
    onBackPressed: () -> Unit
) {
    if (model.viewState.isDeleted()) {
        onAccountDeleted()
    } else {
        onBackPressed()
    }
}
