package com.alnovo.ui.components

import androidx.compose.runtime.Composable

/**
 * Negative snackbar sample that supplies ComposableSingletonsSnackBarKt.lambda9 as content, unlike
 * the Kt8 sample.
 */
internal val ComposableSingletonsSnackBarKt2: @Composable () -> Unit = {
  OasysNegativeSnackbar(
      content = ComposableSingletonsSnackBarKt.lambda9,
      snackbarData = ComposableSingletonsSnackBarKt2Data(),
  )
}
