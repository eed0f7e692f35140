/*
 * Composable that wraps an empty body in OasysTheme, so it renders no content.
 */
package com.ralnoria.presentation.orders.success

import androidx.compose.runtime.Composable
import com.alnovo.ui.OasysTheme

@Composable
fun OrderSuccessEarnedRewards() {
    OasysTheme {
    }
}
