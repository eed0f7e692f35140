package com.alnovo.ui.extensions

import androidx.compose.animation.core.CubicBezierEasing

/**
 * Reads the four token values in CSS cubic-bezier order: x1, y1, x2, y2.
 */
fun List<Float>.toCubicBezier(): CubicBezierEasing = CubicBezierEasing(this[0], this[1], this[2], this[3])
