/*
 * Maps Oasys icon names to Material filled core icons. Each getter returns the library's vector,
 * so callers never hold their own copies.
 */
package com.alnovo.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon set the Oasys components draw, taken from the Material core icons.
 */
object OasysIcons {
    val CheckCircle: ImageVector get() = Icons.Filled.CheckCircle
    val Info: ImageVector get() = Icons.Filled.Info
    /**
     * The error icon is Material's Warning triangle, so changing this line changes every error
     * indicator drawn through OasysIcons.
     */
    val ErrorCircle: ImageVector get() = Icons.Filled.Warning
    val Search: ImageVector get() = Icons.Filled.Search
    val Close: ImageVector get() = Icons.Filled.Close
    val Settings: ImageVector get() = Icons.Filled.Settings
}
