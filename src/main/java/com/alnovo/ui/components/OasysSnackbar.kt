/*
 * Provides the default snackbar entry point and a shared dismiss action. OasysSnackbar always
 * forwards to the neutral tone.
 */
package com.alnovo.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object OasysSnackBarDefaults {
    /**
     * A close icon that dismisses the snackbar it is shown in.
     */
    val dismissAction: @Composable (SnackbarData) -> Unit = ComposableSingletonsSnackBarKt5
}

/**
 * The snackbar a SnackbarHost shows when the message carries no tone of its own: the neutral one.
 */
@Composable
fun OasysSnackbar(data: SnackbarData, modifier: Modifier = Modifier) {
    OasysNeutralSnackbar(modifier = modifier, data = data)
}
