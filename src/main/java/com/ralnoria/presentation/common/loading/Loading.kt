/*
 * Draws an indeterminate circular spinner in the theme's primary text colour, with a thin 1 dp
 * stroke.
 */
package com.ralnoria.presentation.common.loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alnovo.ui.OasysTheme

/**
 * The caller's modifier alone sets size and placement.
 */
@Composable
fun ProgressSpinner(
    modifier: Modifier = Modifier,
    color: Color = OasysTheme.colors.textColors.primary,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = 1.dp
    )
}
