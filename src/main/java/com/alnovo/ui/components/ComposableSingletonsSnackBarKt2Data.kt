/*
 * Fixed SnackbarData for the negative sample that shows the alert icon; performAction and dismiss
 * have empty bodies, so calling either changes nothing.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

internal class ComposableSingletonsSnackBarKt2Data : SnackbarData {
  override val visuals: SnackbarVisuals = ComposableSingletonsSnackBarKt2DataVisuals()

  override fun performAction() {

  }

  override fun dismiss() {

  }
}
