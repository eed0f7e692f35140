package com.ralnoria.presentation.shared.scroll

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.overscroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.verticalScrollAxisRange
import kotlinx.coroutines.launch

/**
 * Create and remember the default [StretchyScrollState].
 *
 * @param initialValue optional initial value of the created [StretchyScrollState]
 * @return [StretchyScrollState]
 */
@Composable
fun rememberStretchyScrollState(initialValue: Int = 0): StretchyScrollState {
    // The saver restores the position after recreation; initialValue only applies the first time.
    return rememberSaveable(saver = StretchyScrollState.saver) {
        StretchyScrollState(initialValue)
    }
}

/**
 * Configure scroll for this layout node - allow to scroll through traversable content.
 *
 * @param state state of the scroll
 * @param flingBehavior logic describing fling behavior when drag has finished with velocity. If `null` is provided,
 * scrollable will create and remember default fling behavior.
 * @param reverseScrolling reverse the direction of scrolling, when `true`, 0 [StretchyScrollState.value]
 * will mean bottom, when `false`, 0 [StretchyScrollState.value] means top
 *
 * @return Modifier that allows to scroll through the traversable content
 */
fun Modifier.verticalStretchyScroll(
    state: StretchyScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false,
    stretchState: Animatable<Float, AnimationVector1D> = Animatable(0f),
    stretchSpeed: Float = 1f
) = stretchyScroll(
    state = state,
    stretchState = stretchState,
    stretchSpeed = stretchSpeed,
    reverseScrolling = reverseScrolling,
    flingBehavior = flingBehavior,
    isScrollable = enabled,
    isVertical = true
)

/**
 * Configure scroll for this layout node - allow to scroll through traversable content.
 *
 * @param state state of the scroll
 * @param flingBehavior logic describing fling behavior when drag has finished with velocity. If `null` is provided,
 * scrollable will create and remember default fling behavior.
 * @param reverseScrolling reverse the direction of scrolling, when `true`, 0 [StretchyScrollState.value]
 * will mean right, when `false`, 0 [StretchyScrollState.value] means left.
 *
 * @return Modifier that allows to scroll through the traversable content.
 */
fun Modifier.horizontalStretchyScroll(
    state: StretchyScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false,
    stretchState: Animatable<Float, AnimationVector1D> = Animatable(0f),
    stretchSpeed: Float = 1f
) = stretchyScroll(
    state = state,
    stretchState = stretchState,
    stretchSpeed = stretchSpeed,
    reverseScrolling = reverseScrolling,
    flingBehavior = flingBehavior,
    isScrollable = enabled,
    isVertical = false
)

private fun Modifier.stretchyScroll(
    state: StretchyScrollState,
    stretchState: Animatable<Float, AnimationVector1D>,
    stretchSpeed: Float,
    reverseScrolling: Boolean,
    flingBehavior: FlingBehavior?,
    isScrollable: Boolean,
    isVertical: Boolean
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "scroll"
        properties["state"] = state
        properties["reverseScrolling"] = reverseScrolling
        properties["flingBehavior"] = flingBehavior
        properties["isScrollable"] = isScrollable
        properties["isVertical"] = isVertical
    }
) {
    // Scope of this composition, so launched accessibility scrolls are cancelled when it leaves.
    val coroutineScope = rememberCoroutineScope()
    // Built once per composition with no keys, so later changes to stretchState or stretchSpeed
    // are not picked up by this effect.
    val stretchyOverscrollEffect = remember { StretchyOverscrollEffect(stretchState, stretchSpeed, coroutineScope, isVertical) }
    val semantics = Modifier.semantics {
        // The lambdas read the state on each query, so accessibility sees the current position and
        // max without recomposing.
        val accessibilityScrollState = ScrollAxisRange(
            value = { state.value.toFloat() },
            maxValue = { state.maxValue.toFloat() },
            reverseScrolling = reverseScrolling
        )
        if (isVertical) {
            verticalScrollAxisRange = accessibilityScrollState
        } else {
            horizontalScrollAxisRange = accessibilityScrollState
        }

        if (isScrollable) {
            // The action starts an animated scroll and returns true at once, before the scroll has
            // run. Only the delta on this modifier's axis is used; the other is ignored.
            scrollBy(action = { x, y ->
                coroutineScope.launch {
                    if (isVertical) {
                        state.animateScrollBy(y)
                    } else {
                        state.animateScrollBy(x)
                    }
                }
                true
            })
        }
    }
    val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal

    // In a right-to-left layout a horizontal scroll is flipped on top of reverseScrolling, so drag
    // direction follows the reading direction.
    val scrolling = Modifier.scrollable(
        state = state,
        orientation = orientation,
        overscrollEffect = stretchyOverscrollEffect,
        enabled = isScrollable,
        reverseDirection = ScrollableDefaults.reverseDirection(
            LocalLayoutDirection.current,
            orientation,
            reverseScrolling
        ),
        flingBehavior = flingBehavior,
        interactionSource = state.internalInteractionSource
    )
    val layout = ScrollingLayoutModifier(state, reverseScrolling, isVertical)
    // The same overscroll effect instance goes to both overscroll() and scrollable(), so the
    // stretch that scrolling feeds is the one drawn. The layout modifier comes last so the scroll
    // offset applies to the content inside the clipped, stretched container.
    semantics
        .clipScrollableContainer(orientation)
        .overscroll(stretchyOverscrollEffect)
        .then(scrolling)
        .then(layout)
}
