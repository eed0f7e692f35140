package com.alnovo.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Token numbers are Ints; this takes them as dp counts.
 */
internal fun Dp(value: Int): Dp = Dp(value.toFloat())
