package com.alnovo.ui.theme

/**
 * Feature-specific colors in Oasys.
 */
data class OasysFeatureColors(
    val rewards: OasysRewardsColors = OasysRewardsColors()
)
