package com.ralnoria.ui.products

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.OasysPositiveSnackbar

/**
 * Positive snackbar with a close icon that dismisses it.
 */
internal val dismissiblePositiveSnackbar: @Composable (SnackbarData) -> Unit = { snackbar ->
    OasysPositiveSnackbar(
        trailingContent = {
            OasysIcon(
                onClick = { snackbar.dismiss() },
                icon = Icons.Default.Close,
                contentDescription = "Dismiss",
                tint = OasysTheme.colors.textColors.primary
            )
        },
        data = snackbar
    )
}
