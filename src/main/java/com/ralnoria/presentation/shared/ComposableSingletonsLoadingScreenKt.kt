/*
 * Holds one stored composable lambda that draws LoadingScreen with its defaults.
 */
package com.ralnoria.presentation.shared

import androidx.compose.runtime.Composable

object ComposableSingletonsLoadingScreenKt {

    internal val lambda1: @Composable () -> Unit = {
        LoadingScreen()
    }
}
