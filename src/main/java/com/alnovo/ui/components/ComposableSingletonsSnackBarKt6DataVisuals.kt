/*
 * Constant visuals for the positive sample: a short-duration message reading "Positive Snackbar",
 * with a null action label and no dismiss action requested.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

internal class ComposableSingletonsSnackBarKt6DataVisuals : SnackbarVisuals {
  override val actionLabel: String? = null

  override val withDismissAction: Boolean = false

  override val duration: SnackbarDuration = SnackbarDuration.Short

  override val message: String = "Positive Snackbar"
}
