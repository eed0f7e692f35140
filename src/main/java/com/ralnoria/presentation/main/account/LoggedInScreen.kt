/*
 * Renders the account screen for a signed-in user from the state held by LoggedInViewModel, and
 * forwards every tap to a caller-supplied callback. Two effects connect the screen to the view
 * model: one copies its loading flag into the surrounding LoadableScreen, and one asks it to fetch
 * data for the current account event. The view state then decides which optional parts appear:
 * credit, the rewards or join-rewards widgets, the birthday prompt, latest orders and the
 * MentionMe block. Some taps also call view-model tracking methods before or after the caller's
 * callback runs.
 */
package com.ralnoria.presentation.main.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ralnoria.R
import com.ralnoria.presentation.loyalty.birthday.AddYourBirthday
import com.ralnoria.presentation.loyalty.components.JoinRewardsWidget
import com.ralnoria.presentation.loyalty.components.SmallRewardsWidget
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.LabeledAccountButton
import com.ralnoria.presentation.main.account.components.LatestOrderAccountButton
import com.ralnoria.presentation.main.account.components.MyCreditAccountButton
import com.ralnoria.presentation.main.account.components.UserInfo
import com.ralnoria.presentation.shared.LoadableScreen
import com.ralnoria.ui.mentionme.MentionMe
import com.alnovo.ui.OasysTheme

@Composable
fun LoggedInScreen(
    viewModel: LoggedInViewModel = viewModel(),
    onOrderClicked: (Int) -> Unit = {},
    onMentionMeShareClicked: () -> Unit = {},
    onAllMyOrdersClicked: () -> Unit = {},
    onAccountDetailsClicked: () -> Unit = {},
    onHelpAndFaqsClicked: () -> Unit = {},
    onMyCreditClicked: () -> Unit = {},
    onLoyaltyWidgetClicked: () -> Unit = {},
    onJoinRewardsWidgetClicked: () -> Unit = {},
    onAddYourBirthdayClicked: () -> Unit = {},
    mentionMeDiscount: String? = null,
    accountViewEvent: AccountViewModel.AccountEvent = AccountViewModel.AccountEvent.RefreshingUserInfo,
) {
    // setLoading comes from LoadableScreen, so loading is drawn by that wrapper rather than by
    // this content.
    LoadableScreen { setLoading ->
        LaunchedEffect(viewModel.viewState.isLoading) {
            // The effect is keyed on the flag itself, so it restarts and pushes the new value each
            // time isLoading flips, for example from true to false.
            setLoading(viewModel.viewState.isLoading)
        }

        LaunchedEffect(accountViewEvent) {
            // The effect restarts only when accountViewEvent changes by equality. With the default
            // RefreshingUserInfo, data is fetched once on first composition, and again only if the
            // caller passes a different event.
            viewModel.fetchData(accountViewEvent)
        }

        AccountSectionsContainer(
            modifier = Modifier.testTag("LoggedInScreen"),
            topBar = ComposableSingletonsLoggedInScreenKt.lambda1,
        ) {
            AccountSection(
                modifier = Modifier.testTag("UserInfoSection"),
                contentPadding = PaddingValues(24.dp),
            ) {
                UserInfo(
                    name = viewModel.viewState.userName,
                    email = viewModel.viewState.userEmail,
                )
                // A null credit hides both the credit button and the 12dp spacer above it, so no
                // empty gap is left.
                viewModel.viewState.credit?.let { credit ->
                    Spacer(modifier = Modifier.size(12.dp))
                    MyCreditAccountButton(
                        credit = credit,
                        onClick = onMyCreditClicked,
                    )
                }
                // The rewards widget and the join widget each fade in and out on their own flag,
                // so both, one or neither may show at once.
                AnimatedVisibility(
                    modifier = Modifier
                        .padding(top = 12.dp),
                    visible = viewModel.viewState.showRewardsWidget,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    SmallRewardsWidget(
                        onClick = onLoyaltyWidgetClicked,
                        pointsToNext = viewModel.viewState.availablePoints,
                        points = viewModel.viewState.pendingPoints,
                        reward = viewModel.viewState.nextReward
                    )
                }
                AnimatedVisibility(
                    modifier = Modifier
                        .padding(top = 12.dp),
                    visible = viewModel.viewState.showJoinRewardsWidget,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    JoinRewardsWidget(
                        onClick = remember(onJoinRewardsWidgetClicked, viewModel) {
                            {
                                onJoinRewardsWidgetClicked()
                                // The tap is tracked after the caller's navigation callback has
                                // run.
                                viewModel.trackTapJoinRewardsWidget()
                            }
                        },
                        onWidgetAppeared = remember(viewModel) {
                            // The remembered method reference gives the widget a stable appearance
                            // callback for as long as the same view model is used.
                            viewModel::trackViewJoinRewardsWidget
                        },
                    )
                }
                // The birthday prompt needs both flags, so it never shows while the rewards widget
                // is hidden. Unlike the widgets above, it appears and disappears without
                // animation.
                if (viewModel.viewState.showRewardsWidget
                        && viewModel.viewState.showAddBirthdayButton
                ) {
                    Spacer(modifier = Modifier.size(12.dp))
                    AddYourBirthday(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onAddYourBirthdayClicked,
                    )
                }
            }
            // With an empty list, the whole section, header included, is left out rather than
            // shown empty.
            if (viewModel.viewState.latestOrders.isNotEmpty()) {
                AccountSection(
                    modifier = Modifier.testTag("LatestOrdersSection"),
                    header = stringResource(R.string.account_latest_orders),
                    contentPadding = PaddingValues(24.dp)
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // One button is drawn per order, in list order, 12dp apart. Each button's
                        // remembered handler is keyed on its own order, so its id stays tied to
                        // the right row.
                        viewModel.viewState.latestOrders.forEach { order ->
                            LatestOrderAccountButton(
                                onClick = remember(viewModel, order, onOrderClicked) {
                                    {
                                        // Tracking runs before navigation, using the same order id
                                        // that is then passed to onOrderClicked.
                                        viewModel.trackViewOrderDetails(order.id)
                                        onOrderClicked(order.id)
                                    }
                                },
                                imageUrl = order.imageUrl,
                                recipientName = order.recipientName,
                                deliveryDate = order.deliveryDate,
                            )
                        }
                    }
                }
            }
            AccountSection(modifier = Modifier.testTag("ActionsSection")) {
                LabeledAccountButton(
                    modifier = Modifier.testTag("AllMyOrdersButton"),
                    onClick = onAllMyOrdersClicked,
                    text = stringResource(R.string.account_all_my_orders),
                )
                LabeledAccountButton(
                    modifier = Modifier.testTag("AccountDetailsButton"),
                    onClick = onAccountDetailsClicked,
                    text = stringResource(R.string.account_account_details),
                )
                // This is the last button in the section, so its divider is turned off.
                LabeledAccountButton(
                    modifier = Modifier.testTag("HelpAndFaqsButton"),
                    onClick = onHelpAndFaqsClicked,
                    text = stringResource(R.string.account_help_and_faqs),
                    showDivider = false,
                )
            }
            // A null discount removes the whole MentionMe block, including its 56dp bottom
            // padding.
            mentionMeDiscount?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 56.dp)
                        .testTag("MentionMeSection"),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The lambda parameter is unused. mentionMeDiscount is a function parameter,
                    // so it is already smart-cast to non-null here.
                    MentionMe(discount = mentionMeDiscount, onShareClicked = onMentionMeShareClicked)
                }
            }
        }
    }
}

@Preview
@Composable
fun LoggedInScreenPreview() {
    // The preview relies on every default: no-op callbacks, no discount and the RefreshingUserInfo
    // event.
    OasysTheme {
        LoggedInScreen()
    }
}
