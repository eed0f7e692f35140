/*
 * Compose modifier helpers that attach click handling. One adds a spring-animated scale pulse and
 * a clip shape around each click. The other adds a click handler only when a flag is set.
 */
package com.ralnoria.presentation.utils

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * composed gives each call site its own remembered coroutine scope and animate flag, so separate
 * elements pulse independently.
 */
fun Modifier.clickableWithScale(
    duration: Long = 150,
    clip: Shape = RectangleShape,
    factor: Float = 1.2f,
    onClick: () -> Unit
) = composed {
    val coroutineScope = rememberCoroutineScope()
    var animate by remember {
        mutableStateOf(false)
    }
    // While animate is true the transition springs the scale toward factor, and it springs back to
    // 1 once animate is false; with the default 1.2 a 100dp element targets 120dp.
    val scale by updateTransition(animate, label = "Scale Feedback").animateFloat(
        transitionSpec = { spring() }, label = "Scale Feedback Property"
    ) {
        if (it) factor else 1f
    }

    scale(scale)
        .clip(clip)
        .clickable {
            // Briefly scale up for `duration` ms as click feedback
            coroutineScope.launch {
                animate = true
                delay(duration)
                animate = false
            }
            // onClick runs immediately, not after the pulse, because launch only schedules the
            // animation.
            onClick()
        }
}

/**
 * When condition is false the receiver is returned unchanged, so no click semantics or indication
 * are added.
 */
fun Modifier.clickableIf(condition: Boolean, block: () -> Unit): Modifier {
    return if (condition) {
        this.clickable(onClick = block)
    } else {
        this
    }
}
