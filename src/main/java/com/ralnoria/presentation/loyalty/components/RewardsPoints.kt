/*
 * Renders a full-width loyalty points summary as a column. The first row always shows the
 * available balance, followed by a pending-points label when that count is positive. Below it, at
 * most one status line appears: the distance to the next reward, a prompt that the reward can be
 * unlocked, or a note that points unlock after joining when no next reward is given and the user
 * has not joined. All text comes from string resources formatted with the passed values.
 */
package com.ralnoria.presentation.loyalty.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnoria.loyalty.model.NextReward
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun RewardsPoints(
    modifier: Modifier = Modifier,
    points: Int,
    pendingPoints: Int? = null,
    nextReward: NextReward? = null,
    joined: Boolean = true,
) {
    // The caller's modifier is chained after fillMaxWidth, so it adds to the full-width sizing
    // rather than replacing it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OasysText(
                text = stringResource(
                    R.string.rewards_point_status_available,
                    points,
                ),
                style = OasysTheme.typography.bodyExpressive,
                color = OasysTheme.colors.featureColors.rewards.backgroundProgressBarGoalActive,
            )

            // Null, zero and negative pending counts all hide this label.
            if (pendingPoints != null && pendingPoints > 0) {
                OasysText(
                    text = stringResource(
                        R.string.rewards_point_status_pending,
                        pendingPoints,
                    ),
                    style = OasysTheme.typography.bodySupporting,
                    color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                )
            }
        }

        if (nextReward != null) {
            // A positive remaining count takes priority, so 30 remaining shows the distance text
            // whatever the current balance is.
            if (nextReward.pointsToReachMilestone > 0) {
                OasysText(
                    text = stringResource(
                        R.string.rewards_point_status_to_reach_milestone,
                        nextReward.pointsToReachMilestone,
                        nextReward.name,
                    ),
                    style = OasysTheme.typography.bodySupporting,
                    color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                )
            } else {
                // With nothing remaining, the unlock prompt needs the balance to reach the
                // milestone: 120 points against a milestone of 100 shows it, while 80 points shows
                // no status line.
                if (points >= nextReward.milestone) {
                    OasysText(
                        text = stringResource(
                            R.string.rewards_reward_available_to_unlock,
                            nextReward.name,
                        ),
                        style = OasysTheme.typography.bodySupporting,
                        color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                    )
                }
            }
        } else {
            // The join note appears only without a next reward, so a joined user with none gets no
            // status line.
            if (!joined) {
                OasysText(
                    text = stringResource(R.string.rewards_join_widget_points_unlock_when_joined),
                    style = OasysTheme.typography.bodySupporting,
                    color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                )
            }
        }
    }
}
