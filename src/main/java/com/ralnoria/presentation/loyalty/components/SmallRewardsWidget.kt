/*
 * Draws one full-width rewards summary row: a points block that takes all spare width, then a
 * right-arrow icon, on the rewards background colour and shape from OasysTheme. The row is only
 * tappable when a click callback is given.
 */
package com.ralnoria.presentation.loyalty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.ralnoria.loyalty.model.NextReward
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysTheme

@Composable
fun SmallRewardsWidget(
    onClick: (() -> Unit)? = null,
    pointsToNext: Int,
    points: Int,
    reward: NextReward? = null
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(
                OasysTheme.colors.featureColors.rewards.backgroundPrimary,
                OasysTheme.shapes.featureShapes.rewards.secondary
            )
            .let { if (onClick != null)  it.clickable(onClick = onClick) else  it }
            .padding(OasysTheme.spacings.near),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default)
    ) {
        // Weight 1f gives the points block all width the icon leaves, so the arrow stays at the
        // end.
        RewardsPoints(Modifier.weight(1f), pointsToNext, points, reward)
        Icon(
            painterResource(R.drawable.ic_arrow_right),
            contentDescription = "Proceed to Rewards",
            tint = OasysTheme.colors.backgroundColors.primary
        )
    }
}
