/*
 * Converts between dp and pixels using the current composition's density, so these can only be
 * called from composable code.
 */
package com.ralnoria.presentation.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.dpToPx(): Float {
    val density = LocalDensity.current

    with(density) {
        // Multiplies by density: 10.dp at density 2.0 gives 20f pixels.
        return toPx()
    }
}

@Composable
fun Int.pxToDp(): Dp {
    val density = LocalDensity.current

    with(density) {
        // Divides by density: 30 pixels at density 3.0 gives 10.dp.
        return toDp()
    }
}

@Composable
fun Float.pxToDp(): Dp {
    val density = LocalDensity.current

    with(density) {
        return toDp()
    }
}
