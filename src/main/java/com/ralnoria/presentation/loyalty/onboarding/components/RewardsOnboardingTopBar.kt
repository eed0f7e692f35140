/*
 * Renders the rewards onboarding header: a shared rewards top bar titled "Rewards" whose only
 * action is a circular close button, with the caller's onClick passed through unchanged.
 */
package com.ralnoria.presentation.loyalty.onboarding.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysRewardsTopBar
import com.alnovo.ui.components.OasysIcon

@Composable
fun RewardsOnboardingTopBar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The theme's tight end padding insets the close action from the bar's trailing edge.
    OasysRewardsTopBar(
        modifier = modifier
            .padding(
                end = OasysTheme.spacings.tight,
            ),
        title = "Rewards",
        actions = {
            CloseButton(onClick)
        },
    )
}

@Composable
private fun CloseButton(onClick: () -> Unit) {
    // requiredSize holds the circle at 30dp whatever constraints the action slot offers, and clip
    // comes before background so the translucent grey fill is drawn as a circle rather than a
    // square.
    Box(
        modifier = Modifier.requiredSize(30.dp)
            .clip(shape = CircleShape)
            .background(Color(0xFF7F7F7F).copy(alpha = 0.2f)),
        contentAlignment = Alignment.Center,
    ) {
        // The click handler goes to the icon, since the Box has no click handling of its own.
        OasysIcon(
            onClick = onClick,
            icon = Icons.Default.Close,
            contentDescription = null,
            tint = Color(0xFFC2C2C2).copy(alpha = 0.5f),
            padding = PaddingValues(0.dp),
        )
    }
}
