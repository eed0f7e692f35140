/*
 * Negative snackbar sample that leaves leading and trailing content at OasysNegativeSnackbar's
 * defaults.
 */
package com.alnovo.ui.components

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSnackBarKt8: @Composable () -> Unit = {
  OasysNegativeSnackbar(data = ComposableSingletonsSnackBarKt8Data())
}
