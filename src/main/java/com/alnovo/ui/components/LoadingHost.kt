/*
 * Stacks a loading veil over arbitrary content inside one Box. The content stays composed under
 * the veil, so its state survives the loading period, and the veil is added or removed only as
 * isBlockingLoading changes.
 */
package com.alnovo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.alnovo.ui.OasysTheme

/**
 * Shows content and, while isBlockingLoading, lays a veil with a spinner over it that swallows
 * every touch, so the content can't be used until loading ends.
 */
@Composable
fun LoadingHost(
    isBlockingLoading: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        content()
        if (isBlockingLoading) {
            // matchParentSize sizes the veil to the content without taking part in the Box's own
            // measurement. The primary background at 0.6 alpha leaves the content dimly visible.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(OasysTheme.colors.backgroundColors.primary.copy(alpha = 0.6f))
                    .pointerInput(Unit) {
                        // For each gesture this awaits its first pointer event and consumes every
                        // change in it.
                        awaitEachGesture {
                            val event = awaitPointerEvent()
                            event.changes.forEach { it.consume() }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                OasysProgressIndicator()
            }
        }
    }
}
