/*
 * Gives the alpha animation spec for a Boolean transition once the discount is completed, whatever
 * segment is passed.
 */
package com.ralnoria.presentation.products.email_discount

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal object DiscountCompletedAlphaSpec {
  @Composable
  operator fun invoke(it: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
    // A zero-millisecond tween makes the alpha jump straight to its target.
    return tween(durationMillis = 0);
  }
}
