/*
 * Sample that renders a neutral snackbar from its fixed sample data.
 */
package com.alnovo.ui.components

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSnackBarKt7: @Composable () -> Unit = {
  OasysNeutralSnackbar(data = ComposableSingletonsSnackBarKt7Data())
}
