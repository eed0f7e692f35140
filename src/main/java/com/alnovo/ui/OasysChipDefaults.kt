/*
 * Supplies chip padding and colors derived from the theme. Each value is built by a composable
 * getter, so it reflects the theme in force where it is read. Selected and unselected colors for
 * background, text and border are grouped in one data class.
 */
package com.alnovo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

object OasysChipDefaults {

    /**
     * Rebuilt on each read from the theme's default spacing, so it can only be read inside
     * composition; the same spacing applies to all four sides.
     */
    val defaultPaddingValues
        @Composable
        get() = PaddingValues(
            all = OasysTheme.spacings.default,
        )

    /**
     * Only the selected background comes from a fixed token converted to a Compose color; the
     * other five colors follow the active theme. Text and border use the same color in both
     * states, so selection differs only in background.
     */
    val defaultColors
        @Composable
        get() = OasysChipColors(
            selectedBackgroundColor = OasysTokens.oasys_color_linen_10.toComposeColor(),
            unselectedBackgroundColor = OasysTheme.colors.backgroundColors.primary,
            selectedTextColor = OasysTheme.colors.textColors.primary,
            unselectedTextColor = OasysTheme.colors.textColors.primary,
            selectedBorderColor = OasysTheme.colors.textColors.primary,
            unselectedBorderColor = OasysTheme.colors.textColors.primary,
        )

    /**
     * Because this is a data class, two instances with equal colors compare equal.
     */
    data class OasysChipColors(
        val selectedBackgroundColor: Color,
        val unselectedBackgroundColor: Color,
        val selectedTextColor: Color,
        val unselectedTextColor: Color,
        val selectedBorderColor: Color,
        val unselectedBorderColor: Color,
    )
}
