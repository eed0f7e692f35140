/*
 * Holds padding for each side, defaulting to zero, and converts it into Compose PaddingValues.
 */
package com.alnovo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PaddingVals(
    val start: Dp = 0.dp,
    val end: Dp = 0.dp,
    val top: Dp = 0.dp,
    val bottom: Dp = 0.dp,
) {
    fun toValues(): PaddingValues {
        // PaddingValues takes start, top, end, bottom in that order, so top and end swap places
        // relative to the field order.
        return PaddingValues(this.start, this.top, this.end, this.bottom)
    }
}
