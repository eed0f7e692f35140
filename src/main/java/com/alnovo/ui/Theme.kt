/*
 * Supplies the Oasys design tokens and ripple behaviour to a composable subtree through
 * composition locals, so descendants read them from the Local providers rather than through
 * parameters. The file-level suppression lets the deprecated ripple-theme APIs used here compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.alnovo.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.LocalUseFallbackRippleImplementation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.alnovo.ui.theme.OasysAnimations
import com.alnovo.ui.theme.OasysBorderWidths
import com.alnovo.ui.theme.OasysColors
import com.alnovo.ui.theme.OasysDimensions
import com.alnovo.ui.theme.OasysShapes
import com.alnovo.ui.theme.OasysSpacings
import com.alnovo.ui.theme.OasysTypography
import com.alnovo.ui.theme.LocalOasysAnimations
import com.alnovo.ui.theme.LocalOasysBorderWidths
import com.alnovo.ui.theme.LocalOasysColors
import com.alnovo.ui.theme.LocalOasysDimensions
import com.alnovo.ui.theme.LocalOasysShapes
import com.alnovo.ui.theme.LocalOasysSpacings
import com.alnovo.ui.theme.LocalOasysTypography

/**
 * Only spacings and animations default to freshly constructed instances, not to values read from
 * OasysTheme like the other five tokens, so a nested OasysTheme call that omits them resets them
 * to defaults instead of keeping an outer override. The four ripple locals are set together in one
 * provider, so every descendant sees the same ripple configuration, and oasysRippleIndication() is
 * evaluated on each recomposition of this function.
 */
@Composable
fun OasysTheme(
    widths: OasysBorderWidths = OasysTheme.borderWidths,
    colors: OasysColors = OasysTheme.colors,
    typography: OasysTypography = OasysTheme.typography,
    shapes: OasysShapes = OasysTheme.shapes,
    dimensions: OasysDimensions = OasysTheme.dimensions,
    spacings: OasysSpacings = OasysSpacings(),
    animations: OasysAnimations = OasysAnimations(),
    content: @Composable () -> Unit,
) {
    // With LocalUseFallbackRippleImplementation set to true, material3 components draw ripples
    // through LocalRippleTheme, which makes OasysRippleTheme apply to them. LocalIndication covers
    // foundation clickables that take no explicit indication.
    CompositionLocalProvider(
        LocalOasysBorderWidths provides widths,
        LocalOasysColors provides colors,
        LocalOasysTypography provides typography,
        LocalOasysShapes provides shapes,
        LocalOasysDimensions provides dimensions,
        LocalOasysSpacings provides spacings,
        LocalOasysAnimations provides animations,
        LocalRippleConfiguration provides OasysRippleConfiguration,
        LocalUseFallbackRippleImplementation provides true,
        LocalRippleTheme provides OasysRippleTheme,
        LocalIndication provides oasysRippleIndication(),
        content = content,
    )
}
