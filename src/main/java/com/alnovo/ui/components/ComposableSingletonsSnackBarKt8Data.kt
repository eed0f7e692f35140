/*
 * Fixed SnackbarData for the default negative sample; performAction and dismiss have empty bodies,
 * so calling either has no effect.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

internal class ComposableSingletonsSnackBarKt8Data : SnackbarData {
  override val visuals: SnackbarVisuals = ComposableSingletonsSnackBarKt8DataVisuals()

  override fun performAction() {

  }

  override fun dismiss() {

  }
}
