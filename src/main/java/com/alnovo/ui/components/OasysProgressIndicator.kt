/*
 * Draws Material3's indeterminate circular spinner in the Oasys primary text color, with the
 * theme's prominent border width as its stroke; LoadingHost centres one on its veil.
 */
package com.alnovo.ui.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alnovo.ui.OasysTheme

/**
 * An indeterminate spinner in the primary text color.
 */
@Composable
fun OasysProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = OasysTheme.colors.textColors.primary,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = OasysTheme.borderWidths.prominent,
    )
}
