/*
 * Trailing dismiss control for a snackbar: a close icon tinted with the theme's primary text color
 * that calls dismiss on the SnackbarData handed to the lambda when clicked.
 */
package com.alnovo.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.alnovo.ui.OasysTheme

internal val ComposableSingletonsSnackBarKt5: @Composable (SnackbarData) -> Unit = {
  OasysIcon(
      icon = Icons.Default.Close,
      contentDescription = "Dismiss",
      tint = OasysTheme.colors.textColors.primary,
      onClick = { it.dismiss() }
  )
}
