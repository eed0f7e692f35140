package com.alnovo.ui

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Holder class to keep min-max font size range and step.
 *
 * @param min minimum available value for the range.
 * @param max maximum available value for the range.
 * @param step step between two values of the range. Default is 1.sp.
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = DEFAULT_TEXT_STEP,
) {

    init {
        // A zero or negative step could never advance from min to max, so construction throws
        // IllegalArgumentException instead.
        require(step.value > 0f) { "step should be greater than 0, $this" }
    }

    companion object {
        private val DEFAULT_TEXT_STEP: TextUnit = 1.sp
    }
}
