package com.ralnoria.presentation.heap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.ralnoria.presentation.heap.state.HeapStateManager

/**
 * Keyed on Unit, so a later screenName change is never re-registered.
 */
@Composable
fun HeapTrackedScreen(
    screenName: String,
    content: @Composable () -> Unit
) {
    // Registers the screen name as the default tracking parameter once per composition
    LaunchedEffect(Unit) {
        HeapStateManager.GlobalParameters.setDefaultParameters(screenName)
    }
    // Composes before the effect runs, so its first pass sees earlier defaults.
    content()
}
