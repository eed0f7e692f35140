package com.ralnoria.ui.menu.help

import androidx.compose.runtime.Composable

/**
 * Draws HelpScreen with showTopBar set to true. Lambda8 passes false.
 */
internal object ComposableHelpScreenLambda7 {
    val instance: @Composable () -> Unit = {
        HelpScreen(showTopBar = true)
    }
}
