/*
 * Supplies a scroll state and the layout modifier that drives it. The modifier measures the
 * content, writes the overflow into maxValue and offsets the content by value while placing it.
 * Gestures feed deltas into the inner ScrollableState, which clamps them to 0..maxValue and leaves
 * any excess for overscroll. value and maxValue are snapshot state, so changing them re-runs the
 * layout work that read them.
 */
package com.ralnoria.presentation.shared.scroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Scroll position of a stretchy scroll container, in pixels from the start: 0 up to maxValue, the
 * content's overflow past the viewport.
 */
@Stable
class StretchyScrollState(initial: Int) : ScrollableState {

    var value: Int by mutableIntStateOf(initial)
        private set

    var maxValue: Int
        get() = maxValueState
        internal set(newMax) {
            maxValueState = newMax
            // withoutReadObservation stops the measure pass that sets maxValue from observing
            // value; otherwise every scroll would trigger a remeasure.
            Snapshot.withoutReadObservation {
                if (value > newMax) value = newMax
            }
        }

    /**
     * Stays Int.MAX_VALUE until the first measure, so before layout nothing caps forward
     * scrolling.
     */
    private var maxValueState by mutableIntStateOf(Int.MAX_VALUE)

    internal val internalInteractionSource = MutableInteractionSource()

    /**
     * Sub-pixel remainder of the deltas, carried to the next one.
     */
    private var accumulator = 0f

    private val scrollableState = ScrollableState { delta ->
        val absolute = value + delta + accumulator
        // At value 95 with maxValue 100, a delta of 10 clamps to 100, so 5 is consumed and 5 is
        // left over.
        val newValue = absolute.coerceIn(0f, maxValue.toFloat())
        val consumed = newValue - value
        val consumedInt = consumed.roundToInt()
        value += consumedInt
        accumulator = consumed - consumedInt
        // At either end only the part that moved is consumed; the rest is left for overscroll.
        if (absolute != newValue) consumed else delta
    }

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) =
        scrollableState.scroll(scrollPriority, block)

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override val canScrollForward: Boolean
        get() = value < maxValue

    override val canScrollBackward: Boolean
        get() = value > 0

    companion object {
        /**
         * Only value is saved. A restored state has maxValue back at Int.MAX_VALUE until the next
         * measure clamps it.
         */
        val saver: Saver<StretchyScrollState, *> = Saver(
            save = { it.value },
            restore = { StretchyScrollState(it) }
        )
    }
}

/**
 * Measures the content unbounded along the scroll axis, tells the state how far it can scroll and
 * places the content shifted by the scroll position (from the end when reversed).
 */
internal data class ScrollingLayoutModifier(
    val scrollerState: StretchyScrollState,
    val isReversed: Boolean,
    val isVertical: Boolean
) : LayoutModifier {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // The scroll axis gets unbounded constraints so that the content reports its full length;
        // the cross axis keeps its incoming bound.
        val childConstraints = constraints.copy(
            maxHeight = if (isVertical) Constraints.Infinity else constraints.maxHeight,
            maxWidth = if (isVertical) constraints.maxWidth else Constraints.Infinity
        )
        val placeable = measurable.measure(childConstraints)
        val width = placeable.width.coerceAtMost(constraints.maxWidth)
        val height = placeable.height.coerceAtMost(constraints.maxHeight)
        // Never negative: 1500 px of content in a 600 px viewport gives 900.
        val side = if (isVertical) placeable.height - height else placeable.width - width
        scrollerState.maxValue = side
        return layout(width, height) {
            val scroll = scrollerState.value.coerceIn(0, side)
            // With side 900 and scroll 300, the content is placed at -300; reversed, it goes to
            // 300 - 900 = -600, so scroll 0 shows the end.
            val absScroll = if (isReversed) scroll - side else -scroll
            placeable.placeRelativeWithLayer(
                x = if (isVertical) 0 else absScroll,
                y = if (isVertical) absScroll else 0
            )
        }
    }
}
