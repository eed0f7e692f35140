/*
 * Renders a loyalty rewards card: a points header, a progress bar, a tooltip for a reward that
 * can't be redeemed yet, and an unlock row for one that can. RewardsWidget holds three pieces of
 * state (drag flag, tooltip visibility and the tooltip's auto-hide Job) and passes them to
 * hideTooltip and displayTooltip, which are the only code that changes the timer. A tap on the
 * progress bar opens or closes the tooltip, and a drag reveals the unlock row. RewardsPill is a
 * separate small badge, and the previews at the end show the widget's main states.
 */
package com.ralnoria.presentation.loyalty.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralnoria.loyalty.model.NextReward
import com.ralnoria.presentation.loyalty.R
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.OasysExpressiveButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delay in milliseconds passed to delay in displayTooltip, so the tooltip hides itself 5 seconds
 * after it appears.
 */
private const val TooltipDuration = 5000L

@Composable
fun RewardsWidget(
    onUnlockClicked: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    points: Int,
    balance: Int,
    reward: NextReward? = null,
    extraSpacing: Dp = 0.dp,
    showProgress: Boolean = true,
) {
    // Scope for the auto-hide timer; Compose cancels it when the widget leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val isDragging = remember { mutableStateOf(false) }
    val isTooltipVisible = remember { mutableStateOf(false) }
    // Holds the running auto-hide coroutine, or null when none is running; displayTooltip reads it
    // to avoid starting a second timer.
    val tooltipAutoHideTimer = remember { mutableStateOf<Job?>(null) }

    // Keyed on reward so the derivedStateOf lambda is rebuilt with the new reward; without the key
    // it would keep checking the first reward it captured.
    val showUnlockReward = remember(reward) {
        derivedStateOf {
            // True only while the progress bar is being dragged and the reward can be redeemed;
            // isDragging is a state read, so the result updates as drag events arrive.
            isDragging.value && reward != null && reward.isRedeemable
        }
    }

    // Runs once, keyed on Unit; on dispose it cancels any pending timer and resets visibility, so
    // a returning widget does not start with the tooltip stuck on.
    DisposableEffect(Unit) {
        onDispose {
            hideTooltip(tooltipAutoHideTimer, isTooltipVisible)
        }
    }

    // animateContentSize at the end of the chain animates the card's height when the tooltip or
    // unlock row appears or disappears.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = OasysTheme.colors.featureColors.rewards.backgroundPrimary)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(
                horizontal = OasysTheme.spacings.default,
                vertical = OasysTheme.spacings.default + extraSpacing / 2,
            )
            .animateContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RewardsPoints(points = points, pendingPoints = balance, nextReward = reward, joined = showProgress)
        // Falls back to 0 when there is no reward or its milestone is null.
        val milestone = reward?.milestone ?: 0
        RewardsProgressBar(
            points = points,
            milestone = milestone,
            showProgress = showProgress,
            onTap = {
                if (reward != null && !reward.isRedeemable) {
                    // Toggle: a second tap closes the tooltip early and cancels its timer, and the
                    // next tap starts a fresh 5-second timer.
                    if (isTooltipVisible.value) {
                        hideTooltip(tooltipAutoHideTimer, isTooltipVisible)
                    } else {
                        displayTooltip(tooltipAutoHideTimer, coroutineScope, isTooltipVisible)
                    }
                }
            },
            onDragStateChanged = {
                isDragging.value = it
            },
        )

        if (reward != null) {
            AnimatedVisibility(
                visible = isTooltipVisible.value && !reward.isRedeemable,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                RewardTooltip(
                    onDismiss = { hideTooltip(tooltipAutoHideTimer, isTooltipVisible) },
                    reward = reward
                )
            }

            // Only an enter transition is given, so hiding uses AnimatedVisibility's default exit.
            AnimatedVisibility(
                visible = showUnlockReward.value,
                modifier = Modifier.padding(top = OasysTheme.spacings.default),
                enter = fadeIn(),
            ) {
                UnlockRewardItem(
                    name = reward.name,
                    milestone = reward.milestone,
                    onUnlockClicked = onUnlockClicked
                )
            }
        }

    }
}

/**
 * Cancels and clears the timer before clearing visibility, and leaves both states reset whether or
 * not a timer was running. When the timer coroutine calls it, hideTooltip has no suspension point,
 * so cancelling that same Job does not stop the rest of the call.
 */
internal fun hideTooltip(
    tooltipAutoHideTimer: MutableState<Job?>,
    isTooltipVisible: MutableState<Boolean>,
) {
    tooltipAutoHideTimer.value?.cancel()
    tooltipAutoHideTimer.value = null
    isTooltipVisible.value = false
}

// Shows the tooltip and hides it again after TooltipDuration, unless a timer is already running.
private fun displayTooltip(
    tooltipAutoHideTimer: MutableState<Job?>,
    coroutineScope: CoroutineScope,
    isTooltipVisible: MutableState<Boolean>,
) {
    // The early return means repeated calls while a timer is pending neither restart the 5 seconds
    // nor stack extra coroutines.
    if (tooltipAutoHideTimer.value != null) return
    tooltipAutoHideTimer.value = coroutineScope.launch {
        // Visibility is set inside the launched coroutine, so the tooltip turns on when the job
        // first runs, not at the moment of the call.
        isTooltipVisible.value = true
        delay(TooltipDuration)
        // Reached only if the delay was not cancelled first; a manual hide cancels the job during
        // delay, and this line is then skipped.
        hideTooltip(tooltipAutoHideTimer, isTooltipVisible)
    }
}


@Composable
private fun RewardTooltip(onDismiss: () -> Unit = {}, reward: NextReward) {
    // Side of the square that is rotated to form the tooltip's pointer.
    val arrowSize = 8.dp
    Box(
        modifier = Modifier
            .fillMaxWidth(.9f)
            .padding(vertical = 4.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { onDismiss() })
    ) {
        // The pointer sits at the top-end corner, inset 24.dp from the right edge.
        Box(
            modifier = Modifier
                .padding(end = 24.dp)
                .align(Alignment.TopEnd)
        ) {
            // An 8.dp square rotated 45 degrees; rotation does not change its layout size, only
            // how it is drawn.
            Spacer(
                modifier = Modifier
                    .size(arrowSize)
                    .rotate(45f)
                    .background(
                        color = OasysTheme.colors.featureColors.rewards.backgroundTertiary,
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }
        Box(
            modifier = Modifier
                .padding(top = arrowSize / 2)
                .align(Alignment.BottomEnd)
        ) {
            Box(
                modifier = Modifier
                    .background(
                        color = OasysTheme.colors.featureColors.rewards.backgroundTertiary,
                        shape = RoundedCornerShape(53.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                OasysText(
                    text = reward.name + " - " +
                            stringResource(
                                R.string.rewards_point_status_available,
                                reward.milestone
                            ),
                    color = OasysTheme.colors.featureColors.rewards.foregroundPrimary,
                    style = OasysTheme.typography.bodySupporting,
                )
            }
        }
    }
}

@Preview(name = "Rewards Widget Pending")
@Composable
private fun RewardTooltipPreview() {
    OasysTheme {
        RewardTooltip(
            reward = NextReward(
                name = "Free gift",
                milestone = 1600,
            ),
            onDismiss = {},
        )
    }
}

@Composable
private fun UnlockRewardItem(
    name: String?,
    milestone: Int?,
    ctaLabel: String = stringResource(R.string.rewards_unlock),
    onUnlockClicked: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 2.dp,
                color = OasysTheme.colors.featureColors.rewards.borderPrimaryOnDark,
                shape = OasysTheme.shapes.featureShapes.rewards.secondary,
            )
            .padding(OasysTheme.spacings.near),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .background(
                    OasysTheme.colors.featureColors.rewards.backgroundIconOnDark,
                    OasysTheme.shapes.featureShapes.rewards.icon,
                )
                .padding(OasysTheme.spacings.tight),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_bw_rewards_pencil),
                contentDescription = null,
                tint = OasysTheme.colors.featureColors.rewards.foregroundPrimary,
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OasysText(
                text = name.orEmpty(),
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                style = OasysTheme.typography.headingLabelPrimary,
            )

            OasysText(
                text = stringResource(
                    R.string.rewards_point_status_available,
                    milestone ?: 0
                ),
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                style = OasysTheme.typography.bodySupporting,
            )
        }

        OasysExpressiveButton(
            onClick = { onUnlockClicked?.invoke() },
            enabled = true
        ) {
            OasysText(text = ctaLabel)
        }
    }
}

@Composable
fun RewardsPill(text: String) {
    Box(
        modifier = Modifier
            .background(
                color = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
                shape = RoundedCornerShape(minOf(OasysTokens.oasys_radius_round, 100))
            )
            .padding(horizontal = 20.dp, vertical = OasysTheme.spacings.tight)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_bw_rewards_pencil),
                contentDescription = null,
                tint = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
            )
            OasysText(
                text = text,
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                style = OasysTheme.typography.bodyHero,
            )
        }
    }
}




// region Preview

@Preview(name = "Rewards Widget Pilll")
@Composable
private fun OasysRewardsPillPreview() {
    OasysTheme {
        RewardsPill(text = "Edit My Order")
    }
}

@Preview(name = "Rewards Widget Available Reward")
@Composable
private fun OasysRewardsWidgetAvailableRewardPreview() {
    OasysTheme {
        // Points (350) exceed the milestone (300).
        RewardsWidget(
            points = 350,
            balance = 100,
            reward = NextReward(
                name = "Free gift",
                milestone = 300,
            ),
        )
    }
}

@Preview(name = "Rewards Widget Completed")
@Composable
private fun OasysRewardsWidgetCompletedPreview() {
    OasysTheme {
        // Points far above the milestone: 35620 against 200.
        RewardsWidget(
            points = 35620,
            balance = 100,
            reward = NextReward(
                name = "Free gift",
                milestone = 200,
            ),
        )
    }
}

@Preview(name = "Rewards Widget Pending")
@Composable
private fun OasysRewardsWidgetPendingPreview() {
    OasysTheme {
        // Points (50) below the milestone (200).
        RewardsWidget(
            points = 50,
            balance = 100,
            reward = NextReward(
                name = "Free gift",
                milestone = 200,
            ),
        )
    }
}

@Preview(name = "Rewards Widget Non Member")
@Composable
private fun OasysRewardsWidgetNonMemberPreview() {
    OasysTheme {
        // With no reward and showProgress false, progress-bar taps have no effect and neither the
        // tooltip nor the unlock row can appear.
        RewardsWidget(
            points = 0,
            balance = 250,
            reward = null,
            extraSpacing = 40.dp,
            showProgress = false,
        )
    }
}

@Preview(name = "Rewards Points")
@Composable
private fun RewardsPoints1Preview() {
    OasysTheme {
        // The four RewardsPoints previews use a fixed 200 milestone and vary points below it, far
        // above it and equal to it, then repeat the equal case with joined false.
        RewardsPoints(
            modifier = Modifier,
            points = 50,
            pendingPoints = 250,
            nextReward = NextReward(
                name = "Free gift",
                milestone = 200,
            ),
            joined = true,
        )
    }
}

@Preview(name = "Rewards Points")
@Composable
private fun RewardsPoints2Preview() {
    OasysTheme {
        RewardsPoints(
            modifier = Modifier,
            points = 4500,
            pendingPoints = 250,
            nextReward = NextReward(
                name = "Free gift",
                milestone = 200,
            ),
            joined = true,
        )
    }
}

@Preview(name = "Rewards Points")
@Composable
private fun RewardsPoints3Preview() {
    OasysTheme {
        RewardsPoints(
            modifier = Modifier,
            points = 200,
            pendingPoints = 250,
            nextReward = NextReward(
                name = "Free gift",
                milestone = 200,
            ),
            joined = true,
        )
    }
}

@Preview(name = "Rewards Points")
@Composable
private fun RewardsPoints4Preview() {
    OasysTheme {
        RewardsPoints(
            modifier = Modifier,
            points = 200,
            pendingPoints = 250,
            nextReward = NextReward(
                name = "Free gift",
                milestone = 200,
            ),
            joined = false,
        )
    }
}

@Preview(name = "Rewards Unlock Reward")
@Composable
private fun UnlockRewardItemPreview() {
    OasysTheme {
        // onUnlockClicked is left null, so tapping the button in this preview does nothing.
        UnlockRewardItem(
            name = "Free gift",
            milestone = 200,
            ctaLabel = "Unlock",
        )
    }
}

// endregion
