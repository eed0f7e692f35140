/*
 * Renders a bordered reward card with an icon, the reward's balance text, a small action button,
 * an optional dashed divider and an expiry line. Reward builds the card from OasysTheme colors,
 * shapes and spacings, and calls RewardDashedLine between the top row and the expiry text only
 * when showDashedLine is true. The button does nothing itself and hands each tap to the caller's
 * onActionClick.
 */
package com.ralnoria.presentation.loyalty.components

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
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.annotation.StringRes
import com.ralnoria.presentation.loyalty.R
import com.ralnoria.presentation.loyalty.model.ViewLoyaltyReward
import com.alnovo.ui.OasysExpressiveButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * Both string resources can be swapped by the caller. The expiry resource is formatted with
 * reward.expiryDate as its argument, so a replacement needs a placeholder for the date to appear.
 */
@Composable
fun Reward(
    reward: ViewLoyaltyReward,
    @StringRes expiryTextRes: Int = R.string.rewards_claimed_voucher_expiration,
    showDashedLine: Boolean = true,
    @StringRes actionLabelRes: Int = R.string.rewards_shop,
    onActionClick: () -> Unit,
) {
    // The border comes before the padding in the chain, so the near spacing insets the content
    // inside the 2dp border rather than outside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                2.dp,
                OasysTheme.colors.featureColors.rewards.borderPrimary,
                OasysTheme.shapes.featureShapes.rewards.primary,
            ).padding(OasysTheme.spacings.near),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
            ) {
                // Background comes before padding, so the tinted icon shape extends by the tight
                // spacing on every side of the icon.
                Box(
                    modifier = Modifier
                        .background(
                            color = OasysTheme.colors.featureColors.rewards.backgroundIcon,
                            shape = OasysTheme.shapes.featureShapes.rewards.icon,
                        ).padding(OasysTheme.spacings.tight),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // No content description is set, so screen readers skip the icon and rely on
                    // the balance text next to it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_bw_rewards_pencil),
                        contentDescription = null,
                        tint = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                    )
                }
                // Weight 1f gives the text all row width left after the icon and button, which
                // pushes the button to the row's end.
                OasysText(
                    text = stringResource(R.string.rewards_applied_voucher_state, reward.balanceString),
                    modifier = Modifier.weight(1f),
                    style = OasysTheme.typography.bodyExpressive,
                )
                OasysExpressiveButton(onClick = onActionClick, isSmall = true) {
                    OasysText(text = stringResource(actionLabelRes))
                }
            }
            // Tight spacers sit above and below the divider. Without the divider, the expiry text
            // sits directly under the row.
            if (showDashedLine) {
                Spacer(Modifier.size(OasysTheme.spacings.tight))
                RewardDashedLine()
                Spacer(Modifier.size(OasysTheme.spacings.tight))
            }
            OasysText(
                text = stringResource(expiryTextRes, reward.expiryDate),
            )
        }
    }
}

/**
 * Draws a full-width horizontal dashed line in the rewards secondary border color. The canvas
 * height follows the theme's primary border width, while the line itself is stroked 1px wide along
 * the canvas top edge at y = 0.
 */
@Composable
fun RewardDashedLine() {
    val dashColor = OasysTheme.colors.featureColors.rewards.borderSecondary
    val strokeWidth = OasysTheme.borderWidths.primary
    // Phase 0 starts the pattern with a dash at x = 0, so a 300px-wide canvas shows 10 dashes.
    val pathEffect =
        PathEffect.dashPathEffect(
            intervals = floatArrayOf(15f, 15f), // 15px dash, 15px gap
            phase = 0f,
        )
    Canvas(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(strokeWidth),
        onDraw = {
            drawLine(
                color = dashColor,
                start = Offset(x = 0f, y = 0f),
                end = Offset(x = size.width, y = 0f),
                strokeWidth = 1f,
                pathEffect = pathEffect,
            )
        },
    )
}
