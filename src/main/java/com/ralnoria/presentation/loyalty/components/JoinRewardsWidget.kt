/*
 * Shows a full-width rewards card with a title and a description stacked on the left and an arrow
 * icon on the right. It resolves the title string once, uses it for the heading and passes it to
 * onWidgetAppeared when the card first enters composition. The row is tappable only when onClick
 * is supplied. The preview renders the defaults inside OasysTheme.
 */
package com.ralnoria.presentation.loyalty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

@Composable
fun JoinRewardsWidget(
    onClick: (() -> Unit)? = null,
    onWidgetAppeared: (String) -> Unit = {}
) {
    // The same resolved string feeds both the heading and the appearance callback. Because the
    // effect is keyed on Unit, it is not re-reported on recomposition, even if the text or the
    // callback changes.
    val widgetCopy = stringResource(R.string.rewards_join_widget_title)
    // Reports the shown title once when the widget enters composition
    LaunchedEffect(Unit) { onWidgetAppeared(widgetCopy) }

    // The clickable modifier comes before padding, so taps land across the padded area too. When
    // onClick is null, the plain Modifier leaves the row with no click handling or ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
                shape = OasysTheme.shapes.featureShapes.rewards.secondary,
            )
            .then(
                if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
            )
            .padding(OasysTheme.spacings.near),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default)
    ) {
        // weight(1f) gives the text column all the width left after the 20dp icon and spacing, so
        // long copy wraps instead of pushing the arrow out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OasysText(
                text = widgetCopy,
                color = OasysTheme.colors.featureColors.rewards.backgroundProgressBarGoalActive,
                style = OasysTheme.typography.headingFuncPrimary,
            )

            OasysText(
                text = stringResource(R.string.rewards_join_widget_description),
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                style = OasysTheme.typography.bodySupporting,
            )
        }

        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "Proceed to Rewards",
            modifier = Modifier.size(20.dp),
            tint = OasysTheme.colors.backgroundColors.primary,
        )
    }
}

@PreviewLightDark
@Composable
private fun JoinRewardsWidgetPreview() {
    OasysTheme {
        // With the defaults, the preview shows the non-clickable card and the appearance report
        // goes to an empty lambda.
        JoinRewardsWidget()
    }
}
