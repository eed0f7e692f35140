/*
 * Groups button colors into one value: a color set for each button style plus three disabled
 * colors at this level, all defaulting to nested defaults or converted design tokens.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

/**
 * Each style set's default is built when this class is constructed, so replacing one set through
 * copy keeps every other set and the disabled colors unchanged.
 */
data class OasysButtonColors(
    val primaryButton: OasysPrimaryButtonColors = OasysPrimaryButtonColors(),
    val secondaryButton: OasysSecondaryButtonColors = OasysSecondaryButtonColors(),
    val tertiaryButton: OasysTertiaryButtonColors = OasysTertiaryButtonColors(),
    val expressiveButton: OasysExpressiveButtonColors = OasysExpressiveButtonColors(),
    val dangerButton: OasysDangerButtonColors = OasysDangerButtonColors(),
    val facebookButton: OasysFacebookButtonColors = OasysFacebookButtonColors(),
    val disabledBackground: Color = toComposeColor(OasysTokens.oasys_component_button_color_disabled_background),
    val disabledBorder: Color = toComposeColor(OasysTokens.oasys_component_button_color_disabled_border),
    val disabledText: Color = toComposeColor(OasysTokens.oasys_component_button_color_disabled_text)
)
