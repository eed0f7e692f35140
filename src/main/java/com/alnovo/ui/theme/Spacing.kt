/*
 * Supplies the Oasys spacings to composables, defaulting to OasysSpacings() when none is provided.
 */
package com.alnovo.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalOasysSpacings = staticCompositionLocalOf { OasysSpacings() }
