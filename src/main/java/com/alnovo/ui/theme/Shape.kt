/*
 * Exposes OasysShapes as a static CompositionLocal, defaulting to OasysShapes().
 */
package com.alnovo.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalOasysShapes = staticCompositionLocalOf {
    OasysShapes()
}
