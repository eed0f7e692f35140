package com.ralnoria.presentation.shared.scroll

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sign

class StretchyOverscrollEffect(
    val stretchState: Animatable<Float, AnimationVector1D>,
    val stretchSpeed: Float = 1f,
    private val scope: CoroutineScope,
    private val isVertical: Boolean = true
) : OverscrollEffect {

    /**
     * The part of an offset along the scroll axis.
     */
    private val Offset.axis: Float
        get() = if (isVertical) y else x

    /**
     * Nothing is drawn here; callers read stretchState to render the stretch.
     */
    override val effectModifier: Modifier = Modifier

    override val isInProgress: Boolean
        get() = stretchState.value != 0f

    override fun applyToScroll(
        delta: Offset,
        source: NestedScrollSource,
        performScroll: (Offset) -> Offset
    ): Offset {
        // 1. Identify if we are trying to scroll back after a rubber band pull
        val signChange = sign(delta.axis) != sign(stretchState.value)

        // 2. Consume the rubber band if we are unsquishing
        val consumedByPre = if (abs(stretchState.value) > 0.5 && signChange) {
            val stretch = stretchState.value
            // Still on the same side of zero after applying this delta
            val stillStretched = sign(stretch) == sign(stretchState.value + delta.axis)
            if (stillStretched) {
                // Example: stretch 20, axis delta -5 gives stretch 15, and the whole axis delta is
                // consumed so the list does not move; the other axis passes on to the scroll.
                scope.launch { stretchState.snapTo(stretchState.value + delta.axis) }
                if (isVertical) delta.copy(x = 0f) else delta.copy(y = 0f)
            } else {
                scope.launch { stretchState.snapTo(0f) } // Snap to zero if we've passed it
                if (isVertical) Offset(0f, -stretch) else Offset(-stretch, 0f)
            }
        } else {
            Offset.Zero
        }

        val leftover = delta - consumedByPre

        // 3. Normal list scrolling
        val consumedByScroll = performScroll(leftover)

        // 4. Calculate the overscroll amount (what the list couldn't consume)
        val overscrollDelta = leftover - consumedByScroll

        // 5.Apply the stretch stretchSpeed
        if (abs(overscrollDelta.axis) > 0.5 && source == NestedScrollSource.Drag) {
            // snapTo suspends, so the new value lands after this call returns and the sum is read
            // when the coroutine runs.
            scope.launch {
                stretchState.snapTo(
                    stretchState.value + (overscrollDelta.axis * stretchSpeed)
                )
            }
        }

        // The stretch amount is not reported as consumed.
        return consumedByPre + consumedByScroll
    }

    override suspend fun applyToFling(
        velocity: Velocity,
        performFling: suspend (Velocity) -> Velocity
    ) {
        val consumedByChild = performFling(velocity)
        // The velocity the child left over seeds the spring so the return continues the fling's
        // motion.
        val remaining = velocity - consumedByChild

        // Use a spring animation for a juicy "snap back"
        stretchState.animateTo(
            0f,
            spring(),
            initialVelocity = if (isVertical) remaining.y else remaining.x
        )
    }
}
