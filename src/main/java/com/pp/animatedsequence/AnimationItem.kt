package com.pp.animatedsequence

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState

/**
 * ANIMATION ITEM
 * ================================================================================
 * Internal data class representing a single animation item in the sequence.
 * 
 * Properties:
 * - [index]: Position in the sequence
 * - [visibilityState]: MutableTransitionState for enter/exit animations
 * - [enterTransition]: Compose enter animation transition
 * - [exitTransition]: Compose exit animation transition
 * - [delay]: Animation delay (ms)
 * - [enterDuration]: Duration of enter animation (ms)
 * - [exitDuration]: Duration of exit animation (ms)
 */
internal data class AnimationItem(
    val index: Int,
    val visibilityState: MutableTransitionState<Boolean>,
    val enterTransition: EnterTransition,
    val exitTransition: ExitTransition,
    val delay: Long,
    val enterDuration: Long,
    val exitDuration: Long
)
