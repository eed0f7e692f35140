/*
 * Fixed SnackbarData for the negative sample without trailing content; performAction and dismiss
 * have empty bodies, so calls do nothing.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

internal class ComposableSingletonsSnackBarKt9Data : SnackbarData {
  override val visuals: SnackbarVisuals = ComposableSingletonsSnackBarKt9DataVisuals()

  override fun performAction() {

  }

  override fun dismiss() {

  }
}
