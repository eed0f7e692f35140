/*
 * Sample that renders a positive snackbar from its fixed sample data.
 */
package com.alnovo.ui.components

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSnackBarKt6: @Composable () -> Unit = {
  OasysPositiveSnackbar(data = ComposableSingletonsSnackBarKt6Data())
}
