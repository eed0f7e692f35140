/*
 * Constant visuals for the negative sample without trailing content: a short "Negative Snackbar"
 * message, null action label, no dismiss action requested.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

internal class ComposableSingletonsSnackBarKt9DataVisuals : SnackbarVisuals {
  override val actionLabel: String? = null

  override val withDismissAction: Boolean = false

  override val duration: SnackbarDuration = SnackbarDuration.Short

  override val message: String = "Negative Snackbar"
}
