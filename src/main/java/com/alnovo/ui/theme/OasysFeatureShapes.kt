package com.alnovo.ui.theme

/**
 * Feature-specific shapes in Oasys.
 */
data class OasysFeatureShapes(
    val rewards: OasysRewardsShapes = OasysRewardsShapes()
)
