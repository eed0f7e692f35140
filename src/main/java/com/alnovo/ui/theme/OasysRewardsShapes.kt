/*
 * Holds the three corner shapes used by the rewards components, each built from a radius token.
 */
package com.alnovo.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.alnovo.tokens.OasysTokens

/**
 * Each token becomes dp units, and RoundedCornerShape applies that one radius to all four corners.
 */
data class OasysRewardsShapes(
    val icon: CornerBasedShape = RoundedCornerShape(OasysTokens.oasys_radius_rewards_icon.dp),
    val primary: CornerBasedShape = RoundedCornerShape(OasysTokens.oasys_radius_rewards_primary.dp),
    val secondary: CornerBasedShape = RoundedCornerShape(OasysTokens.oasys_radius_rewards_secondary.dp),
)
