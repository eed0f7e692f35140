/*
 * Shows a modal warning that the app is out of date, with Update and Dismiss buttons that pass
 * their clicks straight to the caller's callbacks.
 */
package com.ralnoria.presentation.products.new_version

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

@Composable
fun DeprecationDialog(
    show: Boolean,
    onDismissClick: () -> Unit,
    onUpdateClick: () -> Unit
) {
    if (show) {
        // The empty onDismissRequest and both disabled dismiss properties mean back presses and
        // taps outside do nothing, so the dialog stays on screen until the caller passes show as
        // false.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { TextButton(onClick = onUpdateClick) {
                Text("Update")
            } },
            dismissButton = { TextButton(onClick = onDismissClick) {
                Text("Dismiss")
            } },
            title = { Text("This version of the app is out of date") },
            text = { Text("Update to the latest version to get the best experience.") },
            shape = RoundedCornerShape(0.dp),
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }
}
