/*
 * Leading-content lambda that draws the neutral alert icon and ignores the SnackbarData it
 * receives.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.alnovo.R

internal val ComposableSingletonsSnackBarKt3: @Composable (SnackbarData) -> Unit = {
  OasysIcon(icon = R.drawable.ic_neutral_alert, contentDescription = "Neutral")
}
