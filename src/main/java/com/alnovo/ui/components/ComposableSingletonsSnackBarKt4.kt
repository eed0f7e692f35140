/*
 * Leading-content lambda that draws the negative alert icon; the Kt2 sample passes it to
 * OasysNegativeSnackbar as leadingContent.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.alnovo.R

internal val ComposableSingletonsSnackBarKt4: @Composable (SnackbarData) -> Unit = {
  OasysIcon(icon = R.drawable.ic_negative_alert, contentDescription = "Negative")
}
