/*
 * Groups the animation easing curves and durations, each defaulting to a design-token value.
 */
package com.alnovo.ui.theme

import androidx.compose.animation.core.CubicBezierEasing
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toCubicBezier

/**
 * Timing-function tokens become CubicBezierEasing through toCubicBezier, while durations stay
 * plain Ints; copy() can override single values and keep the other defaults.
 */
data class OasysAnimations(
  val timingFunctionSoft: CubicBezierEasing =
    OasysTokens.oasys_animation_timing_function_soft.toCubicBezier(),
  val timingFunctionProgress: CubicBezierEasing =
    OasysTokens.oasys_animation_timing_function_progress.toCubicBezier(),
  val animationDurationShort: Int = OasysTokens.oasys_animation_duration,
  val animationDurationLong: Int = OasysTokens.oasys_animation_duration_long,
  val animationDurationProgress: Int = OasysTokens.oasys_animation_duration_progress,
)
