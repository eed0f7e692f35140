/*
 * Builds the account credit screen inside HeapTrackedScreen: a top bar with a back action, a
 * section with the user's name, email and credit, a shop-now button, and a MentionMe block when a
 * discount is given. All shown values and callbacks come from the caller, and the view model only
 * gets tracking calls: one when the screen first composes and one before each shop-now callback.
 */
package com.ralnoria.presentation.main.account.details.credit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.R
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.main.account.components.MyCreditInfo
import com.ralnoria.presentation.main.account.components.UserInfo
import com.ralnoria.ui.mentionme.MentionMe
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTheme

/**
 * Passed to HeapTrackedScreen as the name this screen is tracked under.
 */
private const val ScreenName = "CreditScreen"

@Composable
fun AccountCreditScreen(
    viewModel: AccountCreditViewModel = viewModel(),
    onBackPressed: () -> Unit,
    onShopNowClicked: () -> Unit,
    onMentionMeShareClicked: () -> Unit,
    userName: String,
    userEmail: String,
    credit: String,
    hasCredit: Boolean,
    mentionMeDiscount: String?
) {
    HeapTrackedScreen(ScreenName) {
        // Keyed on Unit, so it runs once each time the screen enters composition; recomposing,
        // even with a new credit value, does not track the view again.
        LaunchedEffect(Unit) {
            viewModel.trackViewCreditDetailsScreen(credit)
        }
        AccountSectionsContainer(
            modifier = Modifier.testTag("AccountCreditScreen"),
            topBar = {
                AccountTopBar(
                    title = stringResource(id = R.string.account_details_credit_balance),
                    onBackPressed = onBackPressed
                )
            }, content = {
                AccountSection(contentPadding = PaddingValues(24.dp)) {
                    UserInfo(name = userName, email = userEmail)
                    MyCreditInfo(credit = credit)
                }
                val shopNowClicked = remember(viewModel, credit, onShopNowClicked) {
                    {
                        // Tracking runs before the navigation callback. The lambda is remembered
                        // on viewModel, credit and onShopNowClicked, so the button keeps the same
                        // instance until one of these changes.
                        viewModel.trackShopNowAndApplyCredit(credit)
                        onShopNowClicked()
                    }
                }
                OasysPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("ShopNowButton"),
                    onClick = shopNowClicked
                ) {
                    Text(text = stringResource(R.string.account_support_shop_now))
                }
                mentionMeDiscount?.let { MentionMe(discount = it, onShareClicked = onMentionMeShareClicked) }
            }
        )
    }
}

@Composable
@Preview
fun AccountCreditScreenPreview() {
    // The theme is given empty content, so this preview renders nothing of the screen.
    OasysTheme {}
}
