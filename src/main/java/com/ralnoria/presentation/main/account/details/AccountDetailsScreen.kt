/*
 * Builds the account-details menu screen. It wraps everything in a heap-tracked screen named by
 * ScreenName and fires a one-time tracking call on the view model. It then lays out two sections
 * of labeled buttons. Each button only forwards its click to a callback supplied by the caller, so
 * navigation stays outside this screen and the view model is used only for tracking.
 */
package com.ralnoria.presentation.main.account.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.main.account.components.LabeledAccountButton

/**
 * Serves both as the tracked screen name and as the container's test tag, so renaming it changes
 * both at once.
 */
private const val ScreenName = "AccountDetailsScreen"

/**
 * Holds no navigation logic of its own. Every click lambda is passed straight through to one
 * button.
 */
@Composable
fun AccountDetailsScreen(
    viewModel: AccountDetailsViewModel,
    onBackPressed: () -> Unit,
    onContactPreferencesClicked: () -> Unit,
    onCreditBalanceClicked: () -> Unit,
    onChangePasswordClicked: () -> Unit,
    onManageCardsClicked: () -> Unit,
    onManageAddressesClicked: () -> Unit,
    onDeliveryCountryClicked: () -> Unit,
    onPrivacyClicked: () -> Unit,
    onLogoutClicked: () -> Unit,
) {
    HeapTrackedScreen(ScreenName) {
        // With the constant Unit key, the effect runs once when the screen enters composition, not
        // on each recomposition. It runs again only if the screen leaves composition and comes
        // back.
        LaunchedEffect(Unit) { viewModel.trackViewAccountDetails() }

        AccountSectionsContainer(
            modifier = Modifier.testTag(ScreenName),
            topBar = {
                AccountTopBar(
                    title = stringResource(R.string.account_details),
                    onBackPressed = onBackPressed,
                )
            },
            content = {
                AccountSection {
                    // Each button gets its own literal test tag so Compose UI tests can find it.
                    // Changing a tag means changing any lookup that uses it.
                    LabeledAccountButton(
                        modifier = Modifier.testTag("ContactPreferencesButton"),
                        text = stringResource(R.string.account_details_contact_preferences),
                        onClick = onContactPreferencesClicked,
                    )
                    LabeledAccountButton(
                        modifier = Modifier.testTag("CreditBalanceButton"),
                        text = stringResource(R.string.account_details_credit_balance),
                        onClick = onCreditBalanceClicked,
                    )
                    LabeledAccountButton(
                        modifier = Modifier.testTag("ChangePasswordButton"),
                        text = stringResource(R.string.account_details_change_password),
                        onClick = onChangePasswordClicked,
                    )
                    LabeledAccountButton(
                        modifier = Modifier.testTag("ManageCardsButton"),
                        text = stringResource(R.string.account_details_manage_cards),
                        onClick = onManageCardsClicked,
                    )
                    LabeledAccountButton(
                        modifier = Modifier.testTag("ManageAddressesButton"),
                        text = stringResource(R.string.account_details_manage_addresses),
                        onClick = onManageAddressesClicked,
                    )
                    LabeledAccountButton(
                        modifier = Modifier.testTag("DeliveryCountryButton"),
                        text = stringResource(R.string.account_details_delivery_country),
                        onClick = onDeliveryCountryClicked,
                    )
                    // Privacy is the last row of the first section, so it drops its divider. If a
                    // button is added after it, move showDivider = false to the new last row.
                    LabeledAccountButton(
                        modifier = Modifier.testTag("PrivacyButton"),
                        text = stringResource(R.string.account_details_privacy),
                        onClick = onPrivacyClicked,
                        showDivider = false,
                    )
                }

                AccountSection {
                    // Logout sits in its own section as a single row, shown without a divider and
                    // without an icon.
                    LabeledAccountButton(
                        modifier = Modifier.testTag("LogoutButton"),
                        text = stringResource(R.string.account_details_logout),
                        onClick = onLogoutClicked,
                        showDivider = false,
                        showIcon = false,
                    )
                }
            },
        )
    }
}
