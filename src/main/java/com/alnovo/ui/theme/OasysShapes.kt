/*
 * Bundles theme shapes: buttons and layout get rounded corners whose radii are token values read
 * as dp, while feature shapes take OasysFeatureShapes defaults.
 */
package com.alnovo.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.alnovo.tokens.OasysTokens

data class OasysShapes(
    val buttons: CornerBasedShape = RoundedCornerShape(OasysTokens.oasys_component_button_border_radius.dp),
    val featureShapes: OasysFeatureShapes = OasysFeatureShapes(),
    val layout: CornerBasedShape = RoundedCornerShape(OasysTokens.oasys_radius_layout.dp)
)
