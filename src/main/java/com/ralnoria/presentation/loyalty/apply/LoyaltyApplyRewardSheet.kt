/*
 * Renders a sheet that lists the rewards a user can apply. LoyaltyApplyRewardSheet wraps
 * everything in OasysTheme and a Surface, then stacks Header above Body in a Column. Header passes
 * the dismiss callback to its icon button. Body draws one Reward row for each list entry and
 * reports the tapped entry's code through onApplyClicked. No state is kept here, so callers own
 * the list and handle both callbacks.
 */
package com.ralnoria.presentation.loyalty.apply

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.loyalty.R
import com.ralnoria.presentation.loyalty.components.Reward
import com.ralnoria.presentation.loyalty.model.ViewLoyaltyReward
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.theme.emphasis

@Composable
fun LoyaltyApplyRewardSheet(
    onDismissClicked: () -> Unit,
    onApplyClicked: (id: String) -> Unit,
    availableRewards: List<ViewLoyaltyReward>,
) {
    // Header and Body read OasysTheme.typography and OasysTheme.spacings, so they are composed
    // inside this theme.
    OasysTheme {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp),
        ) {
            Column {
                Header(onDismissClicked)
                Body(availableRewards, onApplyClicked)
            }
        }
    }
}

@Composable
internal fun Header(
    onDismissClicked: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onDismissClicked,
            content = { LoyaltyApplyRewardSheetIcon() }
        )

        OasysText(
            text = stringResource(id = R.string.rewards_available_rewards),
            modifier = Modifier.weight(1f),
            style = OasysTheme.typography.bodyHero.emphasis()
        )
    }
}

@Composable
internal fun Body(
    rewards: List<ViewLoyaltyReward>,
    onApplyClicked: (id: String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(space = OasysTheme.spacings.near),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list draws no rows, so only the header shows.
        rewards.forEach {
            // Keying remember on the callback and the reward reuses the same lambda across
            // recompositions until either one changes; the lambda sends the reward's code, not its
            // position.
            val onClick = remember(onApplyClicked, it) { { onApplyClicked(it.code) } }

            Reward(
                reward = it,
                expiryTextRes = R.string.rewards_claimed_voucher_expires,
                showDashedLine = false,
                actionLabelRes = R.string.rewards_apply,
                onActionClick = onClick,
            )
        }
    }
}

@Preview(name = "LoyaltyClaimRewardSheetFragmentPreview", group = "Fragments")
@Composable
private fun LoyaltyClaimRewardSheetFragmentPreview() {
    // The same reward is repeated three times below, so the preview shows three identical rows at
    // a width of 360 dp, and its callbacks do nothing.
    val sampleReward = ViewLoyaltyReward(
        balance = 10.00,
        balanceString = "£10",
        code = "123",
        expiryDate = "2022-12-12",
    )

    Surface(
        modifier = Modifier
            .background(Color.White)
            .width(360.dp),) {
        LoyaltyApplyRewardSheet(
            onDismissClicked = {},
            onApplyClicked = {},
            availableRewards = listOf(sampleReward, sampleReward, sampleReward),
        )
    }
}
