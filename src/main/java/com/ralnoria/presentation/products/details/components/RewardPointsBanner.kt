/*
 * Shows how many loyalty points a product earns and, when the double-points flag is set, a second
 * highlighted row announcing the bonus. Both rows are stacked in a column with the theme's tight
 * spacing between them. The two strings are read from resources once and used both as visible text
 * and as accessibility descriptions. A sample composable wraps the banner with fixed values.
 */
package com.ralnoria.presentation.products.details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysIcon

@Composable
fun RewardPointsBanner(
    modifier: Modifier = Modifier,
    points: Int,
    doublePoints: Boolean,
) {
    // The points count is passed as a format argument to the string resource. Resolving both
    // strings here lets each text also serve as its image's content description.
    val pointsText = stringResource(R.string.product_details_earn_points_on_this_gift, points)
    val rewardText = stringResource(R.string.product_details_get_double_points)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The padding is set to zero dp explicitly rather than left to the component's
            // default.
            OasysIcon(
                modifier = Modifier.size(20.dp),
                icon = R.drawable.loyalty_points_product_details_icon,
                contentDescription = pointsText,
                tint = OasysTheme.colors.interactionColors.foregroundPrimary,
                padding = PaddingValues(0.dp),
            )
            OasysText(
                text = pointsText,
                typography = OasysTheme.typography.bodySupporting,
            )
        }
        // When this is false, only the points row is emitted, so spacedBy adds no gap below it.
        if (doublePoints) {
            // The background is applied before the padding, so the rewards colour also fills the
            // padded area around the image and text.
            Row(
                modifier = Modifier
                    .background(
                        color = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
                        shape = OasysTheme.shapes.layout,
                    )
                    .padding(OasysTheme.spacings.tight),
                horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tiny),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unlike the icon above, this image gets no tint, so the drawable keeps its own
                // colours.
                Image(
                    painter = painterResource(R.drawable.bonus_points_product_details_icon),
                    contentDescription = rewardText,
                    modifier = Modifier.size(48.dp),
                )
                OasysText(
                    text = rewardText,
                    color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                    typography = OasysTheme.typography.bodySupporting,
                )
            }
        }
    }
}

@Composable
fun RewardPointsBannerPreview() {
    Box(
        modifier = Modifier.padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // With 100 points and doublePoints set to true, both rows render.
        RewardPointsBanner(
            points = 100,
            doublePoints = true,
        )
    }
}
