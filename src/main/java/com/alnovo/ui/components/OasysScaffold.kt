/*
 * A pass-through to Material3 Scaffold whose only change is defaulting the colors to the Oasys
 * primary background and text.
 */
package com.alnovo.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alnovo.ui.OasysTheme

/**
 * A Material scaffold on the Oasys background. Content receives the padding that keeps it clear of
 * the top and bottom bars.
 */
@Composable
fun OasysScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    containerColor: Color = OasysTheme.colors.backgroundColors.primary,
    contentColor: Color = OasysTheme.colors.textColors.primary,
    content: @Composable (PaddingValues) -> Unit,
) {
    // No floating action button or window-inset arguments are exposed, so Scaffold's defaults
    // apply. Content that ignores the padding it receives draws under the bars.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        contentColor = contentColor,
        content = content,
    )
}
