/*
 * Top-level theme dimensions; button sizing is its only group, built from its defaults.
 */
package com.alnovo.ui.theme

import androidx.compose.runtime.Stable

@Stable
data class OasysDimensions(
    val buttons: OasysButtonDimensions = OasysButtonDimensions(),
)
