/*
 * Provides a full-screen loading overlay, plus a wrapper whose content switches that overlay on
 * and off through a callback instead of hoisted state.
 */
package com.ralnoria.presentation.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ralnoria.presentation.shared.loading.LoadingSpinner

/**
 * Shows content and, while the content has set loading to true through the setter it is handed,
 * the loading screen drawn over it.
 */
@Composable
fun LoadableScreen(content: @Composable (setLoading: (Boolean) -> Unit) -> Unit) {
    // Uses plain remember, so the flag starts again at false whenever this composition is
    // recreated.
    var isLoading by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        content { isLoading = it }
        if (isLoading) {
            // Called after content inside the same Box, so it is drawn above the content, and only
            // while isLoading is true.
            ComposableSingletonsLoadingScreenKt.lambda1()
        }
    }
}

/**
 * A centred spinner over the whole screen; it takes the taps so nothing below reacts while loading.
 */
@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center
    ) {
        LoadingSpinner()
    }
}
