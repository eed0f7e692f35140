package com.alnovo.ui.components

import androidx.compose.runtime.Composable

/**
 * Passes trailingContent (the dismiss action) as null explicitly, where the Kt8 sample leaves it at
 * its default.
 */
internal val ComposableSingletonsSnackBarKt9: @Composable () -> Unit = {
  OasysNegativeSnackbar(trailingContent = null, data = ComposableSingletonsSnackBarKt9Data())
}
