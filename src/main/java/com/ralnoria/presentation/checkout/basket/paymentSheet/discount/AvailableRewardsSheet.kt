/*
 * Renders a bottom sheet that lists claimable vouchers as bordered cards, each with an action
 * button, and marks the one being applied. AvailableRewardsSheet wraps the list in an
 * OasysBottomSheet. It also turns the caller's LoadingState into a per-card isUpdating flag and a
 * gate on onApply. Reward draws one card and passes clicks upward, and RewardDashedLine draws an
 * optional divider inside a card. Data flows down as the voucher list and the loading state, and
 * clicks flow up through onAppliedAttemptEvent and then onApply. To block repeated applies, the
 * caller must move loadingState away from Idle.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.bottomsheet.LocalBottomSheetNavigator
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.alnovo.ui.OasysExpressiveButton
import com.alnovo.ui.OasysPreviews
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysBottomSheet
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.OasysSnackbar
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState
import com.alnovo.ui.components.rememberSnackbarState

/**
 * Holds no state of its own: the close icon calls onClose and dismiss requests call onDismiss, so
 * the caller handles both. snackbarHostState defaults to a newly remembered state, so snackbars
 * only appear when the caller passes in the state it drives.
 */
@Composable
fun AvailableRewardsSheet(
    state: SheetState = LocalBottomSheetNavigator.current.state,
    onDismiss: () -> Unit = {},
    onClose: () -> Unit = {},
    onApply: (ViewDiscount.Coded) -> Unit = {},
    availableRewards: List<ViewDiscount.Coded.Voucher>,
    snackbarHostState: SnackbarHostState = rememberSnackbarState(),
    loadingState: LoadingState = LoadingState.Idle,
    onAppliedAttemptEvent: (String) -> Unit = {},
) {
    OasysBottomSheet(
        sheetState = state,
        onDismissRequest = onDismiss,
        title = stringResource(R.string.rewards_available_rewards),
        snackbarHostState = snackbarHostState,
        snackbar = { OasysSnackbar(it) },
        actions = {
            OasysIcon(
                onClick = onClose,
                painter = painterResource(R.drawable.checkout_close),
                contentDescription = stringResource(R.string.close_content_description),
                tint = OasysTheme.colors.textColors.primary,
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = OasysTheme.spacings.default),
                verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
                horizontalAlignment = Alignment.Start
            ) {
                // Builds one card per list entry, in list order; an empty list leaves only the
                // title and the close icon.
                availableRewards.forEach {
                    // Overrides Reward's defaults to show the claimed-voucher expiry text and the
                    // Apply label, with no divider. isUpdating uses equality, so any entry equal
                    // to the discount being updated is greyed out, not only the one that was
                    // clicked.
                    Reward(
                        reward = it,
                        expiryRes = R.string.rewards_claimed_voucher_expires,
                        showDashedLine = false,
                        actionLabelRes = R.string.rewards_apply,
                        onActionClick = {
                            if (loadingState is LoadingState.Idle) {
                                // `it` here is the forEach voucher, because the click lambda takes
                                // no parameter. While any discount is updating, clicks on other
                                // cards are dropped here, but their attempt event has already
                                // fired.
                                onApply(it)
                            }
                        },
                        isUpdating = loadingState is LoadingState.UpdatingDiscount && it == loadingState.discount,
                        onAppliedAttemptEvent = { onAppliedAttemptEvent(it.code) }
                    )
                }
            }
        }
    )
}

/**
 * While isUpdating is true, the border, background and both texts are greyed and the button is
 * disabled, so an updating card cannot be clicked again.
 */
@Composable
fun Reward(
    reward: ViewDiscount.Coded.Voucher,
    @StringRes expiryRes: Int = R.string.rewards_claimed_voucher_expiration,
    showDashedLine: Boolean = true,
    @StringRes actionLabelRes: Int = R.string.rewards_shop,
    onActionClick: () -> Unit,
    isUpdating: Boolean,
    onAppliedAttemptEvent: () -> Unit,
) {
    // While updating, the border and the fill share backgroundDisabled so the card reads as one
    // solid block; otherwise the fill is transparent and only the rewards border shows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 2.dp,
                color = if (isUpdating) OasysTheme.colors.interactionColors.backgroundDisabled
                    else OasysTheme.colors.featureColors.rewards.borderPrimary,
                shape = OasysTheme.shapes.featureShapes.rewards.primary
            )
            .background( if (isUpdating) OasysTheme.colors.interactionColors.backgroundDisabled
                else Color.Transparent)
            .padding(OasysTheme.spacings.near),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DiscountIcon(reward, isUpdating)

                // weight(1f) gives the description the width left over after the icon and button,
                // so the button keeps its natural size at the row's end.
                OasysText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.rewards_applied_voucher_state, reward.description),
                    color = if (isUpdating) OasysTheme.colors.interactionColors.foregroundDisabled
                        else Color.Unspecified,
                    style = OasysTheme.typography.bodyExpressive
                )
                // The attempt callback runs before the action on every enabled click, even when
                // the caller then ignores the action.
                OasysExpressiveButton(
                    onClick = {
                        onAppliedAttemptEvent()
                        onActionClick()
                    },
                    enabled = !isUpdating,
                    isSmall = true,
                    content = { OasysText(stringResource(actionLabelRes)) }
                )
            }

            // Tight-spacing spacers above and below keep the divider evenly apart from the row and
            // the expiry text.
            if (showDashedLine) {
                Spacer(modifier = Modifier.size(OasysTheme.spacings.tight))
                RewardDashedLine()
                Spacer(modifier = Modifier.size(OasysTheme.spacings.tight))
            }

            // The caller chooses the expiry text resource; it is formatted with the voucher's
            // expiryDate as its only argument.
            OasysText(
                text = stringResource(id = expiryRes, reward.expiryDate),
                color = if (isUpdating) OasysTheme.colors.interactionColors.foregroundDisabled
                    else Color.Unspecified
            )
        }
    }
}



/**
 * Draws a 1 px stroke along the top edge of a full-width canvas whose height is the theme's
 * primary border width. It uses 15 px dashes separated by 15 px gaps, so a 300 px wide canvas gets
 * 10 dashes.
 */
@Composable
fun RewardDashedLine() {
    // Theme values are read here in composition because the Canvas draw lambda is not composable.
    val color = OasysTheme.colors.featureColors.rewards.borderSecondary
    val thickness = OasysTheme.borderWidths.primary

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(thickness)
    ) {
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = 1.0f,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(15f, 15f),
                phase = 0f
            )
        )
    }
}

/**
 * Shows three identical vouchers with the default Idle loading state, so every card is enabled and
 * Apply would reach onApply.
 */
@OasysPreviews
@Composable
fun Preview() {
    val reward = ViewDiscount.Coded.Voucher(
        code = "123",
        description = "£10",
        expiryDate = "12/12/2024"
    )
    OasysTheme {
        val state = generateOasysBottomSheetPreviewState()
        AvailableRewardsSheet(
            state = state,
            availableRewards = listOf(
                reward,
                reward,
                reward
            )
        )
    }
}

/**
 * The first voucher is the one passed to UpdatingDiscount, and it is given a different code so it
 * need not compare equal to the other two. It therefore shows the greyed, disabled look while the
 * others stay enabled.
 */
@OasysPreviews
@Composable
fun ApplyingPreview() {
    val loadingReward = ViewDiscount.Coded.Voucher(
        code = "123",
        description = "£10",
        expiryDate = "12/12/2024"
    )
    val reward = ViewDiscount.Coded.Voucher(
        code = "1234",
        description = "£10",
        expiryDate = "12/12/2024"
    )
    OasysTheme {
        val state = generateOasysBottomSheetPreviewState()
        AvailableRewardsSheet(
            state = state,
            availableRewards = listOf(
                loadingReward,
                reward,
                reward
            ),
            loadingState = LoadingState.UpdatingDiscount(loadingReward)
        )
    }
}
