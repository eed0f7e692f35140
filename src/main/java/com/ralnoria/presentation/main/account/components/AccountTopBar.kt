/*
 * Wraps the shared navigation top bar in OasysTheme, passing on the title, the colours and an
 * optional back callback.
 */
package com.ralnoria.presentation.main.account.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysTheme

@Composable
fun AccountTopBar(
    title: String,
    backgroundColor: Color = OasysTheme.colors.backgroundColors.primary,
    contentColor: Color = OasysTheme.colors.textColors.primary,
    onBackPressed: (() -> Unit)? = null,
) {

    // Default colours are read from OasysTheme.colors when the function is called, before this
    // OasysTheme wrapper takes effect.
    OasysTheme {

        OasysNavigationTopBar(
            title = title,
            containerColor = backgroundColor,
            contentColor = contentColor,
            onBackPressed = onBackPressed,
        )
    }
}
