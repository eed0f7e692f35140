/*
 * Bundles nine colour groups into one theme value; each group defaults to its own no-argument
 * instance, so callers can replace single groups with copy() and keep the rest.
 */
package com.alnovo.ui.theme

import androidx.compose.runtime.Stable

@Stable
data class OasysColors(
    val backgroundColors: OasysBackgroundColors = OasysBackgroundColors(),
    val textColors: OasysTextColors = OasysTextColors(),
    val stateColors: OasysStateColors = OasysStateColors(),
    val tintColors: OasysTintColors = OasysTintColors(),

    val buttonColors: OasysButtonColors = OasysButtonColors(),
    val featureColors: OasysFeatureColors = OasysFeatureColors(),
    val borderColors: OasysBorderColors = OasysBorderColors(),
    val componentColors: OasysComponentColors = OasysComponentColors(),
    val interactionColors: OasysInteractionColors = OasysInteractionColors(),
)
