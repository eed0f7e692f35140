/*
 * Fixed SnackbarData for the positive sample; performAction and dismiss have empty bodies, so
 * calling either has no effect.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

internal class ComposableSingletonsSnackBarKt6Data : SnackbarData {
  override val visuals: SnackbarVisuals = ComposableSingletonsSnackBarKt6DataVisuals()

  override fun performAction() {

  }

  override fun dismiss() {

  }
}
