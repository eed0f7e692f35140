/*
 * Constant visuals for the icon-led negative sample: a short-duration message reading "Negative
 * Snackbar", with a null action label and no dismiss action requested.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

internal class ComposableSingletonsSnackBarKt2DataVisuals : SnackbarVisuals {
  override val actionLabel: String? = null

  override val withDismissAction: Boolean = false

  override val duration: SnackbarDuration = SnackbarDuration.Short

  override val message: String = "Negative Snackbar"
}
