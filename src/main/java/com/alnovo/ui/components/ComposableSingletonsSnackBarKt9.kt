package com.alnovo.ui.components

import androidx.compose.runtime.Composable

/**
 * Passes onDismissRequest as null explicitly, where the Kt8 sample leaves it at its default.
 */
internal val ComposableSingletonsSnackBarKt9: @Composable () -> Unit = {
  OasysNegativeSnackbar(onDismissRequest = null, snackbarData = ComposableSingletonsSnackBarKt9Data())
}
