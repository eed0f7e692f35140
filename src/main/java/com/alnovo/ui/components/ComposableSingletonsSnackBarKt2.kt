package com.alnovo.ui.components

import androidx.compose.runtime.Composable

/**
 * Negative snackbar sample that supplies the negative alert icon (ComposableSingletonsSnackBarKt4)
 * as leading content, unlike the Kt8 sample.
 */
internal val ComposableSingletonsSnackBarKt2: @Composable () -> Unit = {
  OasysNegativeSnackbar(
      leadingContent = ComposableSingletonsSnackBarKt4,
      data = ComposableSingletonsSnackBarKt2Data(),
  )
}
