package com.ralnoria.presentation.debugging

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DebugConsole(modifier: Modifier = Modifier) {
}
