/*
 * Renders the loyalty rewards page from a view state passed in, and sends every user action back
 * out through the callback parameters. A fixed top bar sits above a scrolling column. That
 * column's overscroll stretch is shared as an Animatable and fed, clamped and converted to dp,
 * into the points banner so the banner grows while the user pulls. Below the banner come the
 * claimed vouchers list, a call-to-action box that switches between a birthday prompt and a shop
 * prompt, and an About button.
 */
package com.ralnoria.presentation.main.account.loyalty

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.loyalty.components.Reward
import com.ralnoria.presentation.loyalty.components.RewardsWidget
import com.ralnoria.presentation.loyalty.model.ViewLoyaltyReward
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.main.account.components.LabeledAccountButton
import com.ralnoria.presentation.shared.loading.LoadingSpinner
import com.ralnoria.presentation.shared.scroll.rememberStretchyScrollState
import com.ralnoria.presentation.shared.scroll.verticalStretchyScroll
import com.ralnoria.presentation.utils.clickableIf
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.theme.emphasis

@Composable
fun LoyaltyRewardsScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onAboutClicked: () -> Unit,
    onUnlockClicked: () -> Unit,
    onRewardShopClicked: (ViewLoyaltyReward) -> Unit,
    onShopNowClicked: () -> Unit,
    onAddYourBirthdayClicked: () -> Unit,
    screenState: LoyaltyRewardsViewModel.LoyaltyRewardsViewState
) {
    HeapTrackedScreen("LoyaltyRewardsScreen") {
        Column(
            modifier = modifier.fillMaxWidth(),
        ) {
            // The Animatable is held inside a remembered state so the same instance survives
            // recomposition. The scroll modifier writes into it and the derived value reads from
            // it.
            val stretch = remember { mutableStateOf(Animatable(0f)) }
            // Negative stretch values clamp to 0, so the banner never shrinks below its normal
            // size. The derived state also limits recomposition to changes in the clamped result.
            val stretchProgress by remember { derivedStateOf { stretch.value.value.coerceAtLeast(0f) } }
            // The top bar sits outside the scrolling column, so it stays in place while the
            // content scrolls or stretches.
            AccountTopBar(
                title = stringResource(R.string.rewards_title),
                backgroundColor = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
                contentColor = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                onBackPressed = onBackPressed
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalStretchyScroll(
                        state = rememberStretchyScrollState(),
                        stretchState = stretch.value,
                        stretchSpeed = 0.5f,
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The spinner and the banner both depend on the same flag. When loading finishes,
                // the spinner disappears at once while the banner fades in.
                if (screenState.isLoadingRewards) {
                    LoadingSpinner()
                }

                AnimatedVisibility(
                    visible = !screenState.isLoadingRewards,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The stretch progress is read here, so only the banner's scope has to follow
                    // the stretch animation.
                    RewardsClaimBanner(
                        screenState = screenState,
                        onUnlockNowClicked = onUnlockClicked,
                        stretchProgress = stretchProgress
                    )
                }

                Spacer(Modifier.size(OasysTheme.spacings.default))

                // No exit transition is given, so the default AnimatedVisibility exit is used when
                // the list becomes empty.
                AnimatedVisibility(
                    visible = screenState.claimedRewards.isNotEmpty(),
                    enter = fadeIn()
                ) {
                    // The rewards section is only visible if the user has claimed rewards
                    UnlockedRewards(screenState.claimedRewards, onRewardShopClicked)
                }

                // animateContentSize smooths the height change when the box switches between its
                // two variants, since only the birthday variant has a description.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = OasysTheme.spacings.default)
                        .animateContentSize()
                ) {
                    AnimatedVisibility(visible = screenState.showAddBirthdayButton) {

                    }
                    // All three texts and the click target depend on showAddBirthdayButton. When
                    // it is true, the box shows the birthday title, description and button, and a
                    // click calls onAddYourBirthdayClicked. When it is false, the box shows the
                    // start-earning title, no description and a shop-now button that calls
                    // onShopNowClicked.
                    val title =
                        if (screenState.showAddBirthdayButton) stringResource(R.string.rewards_add_your_birthday_title)
                        else stringResource(R.string.rewards_start_earning_points)
                    val description =
                        if (screenState.showAddBirthdayButton) stringResource(R.string.rewards_add_your_birthday_description)
                        else null
                    val buttonText =
                        if (screenState.showAddBirthdayButton) stringResource(R.string.rewards_add_your_birthday)
                        else stringResource(R.string.rewards_shop_now)
                    BoxContainer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        onButtonClick = {
                            if (screenState.showAddBirthdayButton) onAddYourBirthdayClicked()
                            else onShopNowClicked()
                        },
                        heading = title,
                        description = description,
                        ctaText = buttonText
                    )
                }

                AccountSection {
                    LabeledAccountButton(
                        modifier = Modifier.testTag("AboutButton"),
                        enabled = true,
                        text = stringResource(R.string.rewards_about),
                        onClick = onAboutClicked,
                    )
                }
            }
        }
    }
}

/**
 * The points banner at the top, growing by the overscroll stretch (in pixels).
 */
@Composable
private fun RewardsClaimBanner(
    screenState: LoyaltyRewardsViewModel.LoyaltyRewardsViewState,
    onUnlockNowClicked: () -> Unit,
    stretchProgress: Float,
) {
    // The stretch is in pixels and is turned into dp with the current density. For example, a
    // stretch of 42 px at density 2.0 adds 21 dp of extra spacing to the widget. The view state's
    // availablePoints is passed as points and pendingPoints as balance.
    RewardsWidget(
        onUnlockClicked = onUnlockNowClicked,
        points = screenState.availablePoints,
        balance = screenState.pendingPoints,
        reward = screenState.nextReward,
        extraSpacing = with(LocalDensity.current) { stretchProgress.toDp() },
    )
}

/**
 * The composable is internal rather than private, so other files in the module can use it. It only
 * lays out the list it is given and forwards clicks.
 */
@Composable
internal fun UnlockedRewards(
    list: List<ViewLoyaltyReward>,
    onRewardShopClicked: (ViewLoyaltyReward) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = OasysTheme.spacings.default,
                end = OasysTheme.spacings.default
            )
    ) {
        OasysText(
            stringResource(R.string.rewards_claimed_vouchers_title),
            style = OasysTheme.typography.bodyHero.emphasis()
        )
        OasysText(
            stringResource(R.string.rewards_claimed_vouchers_description),
            style = OasysTheme.typography.bodySupporting
        )
        // A near spacer comes before each reward, so the first reward is also separated from the
        // description text above it.
        list.forEach {
            Spacer(Modifier.size(OasysTheme.spacings.near))
            Reward(
                reward = it,
                onActionClick = { onRewardShopClicked(it) }
            )
        }
    }
}

/**
 * A centred card with a heading, an optional description and an optional button. Each optional
 * part is left out, together with its spacer, when its text is null.
 */
@Composable
private fun BoxContainer(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = {},
    onBoxClick: (() -> Unit)? = null,
    heading: String,
    description: String? = null,
    ctaText: String? = null
) {
    // The caller's modifier is appended last with then, so it applies inside this box's own
    // background, padding and clipping.
    Column(
        modifier = Modifier
            .background(OasysTheme.colors.featureColors.rewards.backgroundTertiary)
            .padding(OasysTheme.spacings.default)
            .clip(OasysTheme.shapes.featureShapes.rewards.secondary)
            .clickableIf(
                onBoxClick != null,
                { onBoxClick?.invoke() },
            )
            .animateContentSize()
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OasysText(
            heading,
            style = OasysTheme.typography.headingFuncSecondary,
            textAlign = TextAlign.Center
        )
        if (description != null) {
            Spacer(Modifier.size(OasysTheme.spacings.near))
            OasysText(
                description,
                style = OasysTheme.typography.bodySupporting
            )
        }
        // When ctaText is null no button is drawn, and onButtonClick is never used. Its default is
        // an empty lambda.
        if (ctaText != null) {
            Spacer(Modifier.size(OasysTheme.spacings.default))
            OasysSecondaryButton(onClick = onButtonClick) {
                OasysText(ctaText)
            }
        }
    }
}

@Composable
private fun LoyaltyRewardsScreenPreview() {
    OasysTheme {

    }
}
