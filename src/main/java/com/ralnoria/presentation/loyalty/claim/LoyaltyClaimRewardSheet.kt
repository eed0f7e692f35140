/*
 * Builds a panel that asks the user to unlock a loyalty reward, inside an OasysTheme and a
 * Surface. LoyaltyClaimRewardSheet stacks Header, Body and Footer in a Column. The dismiss
 * callback goes to the header's icon button and the unlock callback goes to the footer's primary
 * button. rewardName and rewardPoints flow only into Body and its private RewardDetails row, which
 * place them into localized strings. Nothing here holds state; every value comes from parameters,
 * resources or OasysTheme tokens.
 */
package com.ralnoria.presentation.loyalty.claim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.extensions.dashedBorder
import com.alnovo.ui.theme.emphasis

@Composable
fun LoyaltyClaimRewardSheet(
    onDismissClicked: () -> Unit,
    onUnlockClicked: () -> Unit,
    rewardName: String,
    rewardPoints: Int
) {
    OasysTheme {
        // Only the two top corners are rounded, at 25.dp, and the bottom corners stay square;
        // wrapContentHeight lets the surface take just the height its column needs.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
        ) {
            // Order here sets the vertical order on screen: the title row first, the description
            // and details next, and the unlock button last.
            Column {
                Header(onDismissClicked = onDismissClicked)
                Body(
                    rewardName = rewardName,
                    rewardPoints = rewardPoints
                )
                Footer(onUnlockClicked = onUnlockClicked)
            }
        }
    }
}

@Composable
internal fun Header(onDismissClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(OasysTheme.spacings.near),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onDismissClicked) {
            Icon(
                painter = painterResource(id = R.drawable.ic_bw_rewards_cancel),
                contentDescription = null
            )
        }
        // weight(1f) gives the title all the width left after the icon button, so a long title
        // wraps rather than pushing the row wider.
        OasysText(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.rewards_unlock_your_reward),
            style = OasysTheme.typography.bodyHero.emphasis()
        )
    }
}

@Composable
internal fun Body(
    rewardName: String,
    rewardPoints: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = OasysTheme.spacings.default),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near)
    ) {
        // The description resource gets three format arguments in this order: points, then the
        // name twice, for example 500, "£5 Voucher", "£5 Voucher"; its placeholders must match
        // that count and order.
        OasysText(
            text = stringResource(
                id = R.string.rewards_reward_description,
                rewardPoints,
                rewardName,
                rewardName,
            ),
            style = OasysTheme.typography.bodyBody,
            textAlign = TextAlign.Justify
        )
        // The column's spacedBy already adds a near gap on each side of this spacer, so the gap
        // between the description and the details box is three near units, not one.
        Spacer(modifier = Modifier.size(OasysTheme.spacings.near))
        RewardDetails(
            rewardName = rewardName,
            rewardPoints = rewardPoints
        )
        // This row has no width modifier, so it wraps its content and the Column's
        // CenterHorizontally centres it; Arrangement.Start only orders the icon group before the
        // label.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Two pencil icons joined by a plus sign, each 3.dp apart, all tinted with the rewards
            // foreground colour used by the label beside them.
            Row(
                modifier = Modifier
                    .padding(OasysTheme.spacings.tight),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_bw_rewards_pencil),
                    contentDescription = null,
                    tint = OasysTheme.colors.featureColors.rewards.foregroundPrimary
                )
                OasysText(
                    text = "+",
                    color = OasysTheme.colors.featureColors.rewards.foregroundPrimary
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_bw_rewards_pencil),
                    contentDescription = null,
                    tint = OasysTheme.colors.featureColors.rewards.foregroundPrimary
                )
            }
            OasysText(
                text = stringResource(id = R.string.rewards_combinable),
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimary,
                style = OasysTheme.typography.bodySupporting
            )
        }
    }
}

@Composable
private fun RewardDetails(
    rewardName: String,
    rewardPoints: Int
) {
    // The dashed border is applied before the padding, so the dashes run along the outer edge and
    // the icon, name and points sit inset by a near unit inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .dashedBorder(
                width = 2.dp,
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimary,
                shape = OasysTheme.shapes.featureShapes.rewards.primary,
                intervalSize = 4.dp,
                gapSize = 2.dp
            )
            .padding(OasysTheme.spacings.near),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Background comes before padding, so the tinted icon shape also covers the tight padding
        // around the icon; the icon uses the on-dark tint to read against that fill.
        Box(
            modifier = Modifier
                .background(
                    color = OasysTheme.colors.featureColors.rewards.backgroundIcon,
                    shape = OasysTheme.shapes.featureShapes.rewards.icon
                )
                .padding(OasysTheme.spacings.tight),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_bw_rewards_pencil),
                contentDescription = null,
                tint = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark
            )
        }
        // weight(1f) lets the name take the free width, which pushes the points label to the row's
        // end.
        OasysText(
            modifier = Modifier.weight(1f),
            text = rewardName,
            color = OasysTheme.colors.textColors.primary,
            style = OasysTheme.typography.headingLabelPrimary
        )
        // The points value is the single format argument of this resource, for example 500.
        OasysText(
            text = stringResource(id = R.string.rewards_point_status_available, rewardPoints),
            color = OasysTheme.colors.textColors.primary,
            style = OasysTheme.typography.headingLabelPrimary
        )
    }
}

@Composable
internal fun Footer(
    onUnlockClicked: () -> Unit
) {
    // The outer padding insets the button, and fillMaxWidth then stretches it across the width
    // left inside that padding.
    Box(
        modifier = Modifier.padding(OasysTheme.spacings.default),
        contentAlignment = Alignment.TopStart
    ) {
        OasysPrimaryButton(
            onClick = onUnlockClicked,
            modifier = Modifier.fillMaxWidth()
        ) {
            OasysText(
                text = stringResource(id = R.string.actions_unlock_reward),
                color = OasysTheme.colors.buttonColors.primaryButton.text
            )
        }
    }
}

/**
 * Renders the sheet with sample values and empty callbacks, so tapping in the preview does
 * nothing.
 */
@Composable
@Preview
private fun LoyaltyClaimRewardSheetFragmentPreview() {
    LoyaltyClaimRewardSheet(
        onDismissClicked = {},
        onUnlockClicked = {},
        rewardName = "£5 Voucher",
        rewardPoints = 500
    )
}
