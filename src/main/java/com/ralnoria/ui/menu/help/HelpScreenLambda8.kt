package com.ralnoria.ui.menu.help

import androidx.compose.runtime.Composable

/**
 * Draws HelpScreen with showTopBar set to false. Lambda7 passes true.
 */
internal object ComposableHelpScreenLambda8 {
    val instance: @Composable () -> Unit = {
        HelpScreen(showTopBar = false)
    }
}
