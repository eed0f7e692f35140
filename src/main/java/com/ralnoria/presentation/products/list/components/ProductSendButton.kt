/*
 * Renders a full-width primary button with a fixed label inside OasysTheme, so it takes the
 * theme's styling wherever it is placed; the caller supplies the click action and modifier.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTheme

@Composable
fun ProductSendButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    OasysTheme {
        OasysPrimaryButton(
            onClick = onClick,
            modifier = modifier,
            fillMaxWidth = true,
        ) {
            Text("Order or send as gift")
        }
    }
}
