/*
 * Composable that takes an optional modifier and color, each with a default, and emits no UI.
 */
package com.ralnoria.presentation.debugging

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun DebugConsole(modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
}
