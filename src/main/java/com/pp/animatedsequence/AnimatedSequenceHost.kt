/*
 * Composables that reveal content in a sequence. AnimationSequenceHost creates a
 * SequentialAnimationHost, publishes it through a composition local, and, when animate is true,
 * starts its enter() once in a coroutine. AnimatedItem reads that host and registers itself by
 * index to get the state its AnimatedVisibility follows. A host nested inside another attaches
 * itself to the outer host as a child and detaches when disposed.
 */
package com.pp.animatedsequence

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import java.util.concurrent.CancellationException

/**
 * A null default lets AnimatedItem detect that it is outside any host.
 */
private val LocalSequentialAnimationHost = staticCompositionLocalOf<SequentialAnimationHost?> { null }

@Composable
fun AnimationSequenceHost(
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    content: @Composable BoxScope.(sequence: SequentialAnimationScope) -> Unit,
) {
    val parentHost = LocalSequentialAnimationHost.current
    val host = remember { SequentialAnimationHost() }

    if (parentHost != null) {
        parentHost.addChild(host)
    }

    if (animate) {
        // The Unit key starts enter() once for the host's lifetime; if animate turns false, the
        // effect leaves composition and its coroutine is cancelled.
        LaunchedEffect(Unit) {
            try {
                host.enter()
            } catch (ce: CancellationException) {
                // Cancellation ends the sequence silently
            } catch (e: Exception) {
                println("Error starting animations: ${e.message}")
            }
        }
    }

    CompositionLocalProvider(LocalSequentialAnimationHost provides host) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            content(host)
        }
    }

    DisposableEffect(Unit) {
        // The host is detached from its parent before its items are cleared.
        onDispose {
            parentHost?.removeChild(host)
            host.clearItems()
        }
    }
}

@Composable
fun AnimatedItem(
    modifier: Modifier = Modifier,
    index: Int,
    delayAfterAnimation: Long = AnimationDefaults.DEFAULT_DELAY,
    transition: EnterTransition = fadeIn(tween(300)),
    exit: ExitTransition = fadeOut(tween(300)),
    content: @Composable () -> Unit,
) {
    // This throws IllegalStateException when no host encloses the item.
    val host = checkNotNull(LocalSequentialAnimationHost.current) {
        "SequentialAnimation must be used within a SequentialAnimationHost"
    }

    // Keying on index registers a fresh state when the index changes, while
    // DisposableEffect(index) unregisters the old one.
    val state = remember(index) {
        host.registerItem(index = index, enter = transition, exit = exit, delay = delayAfterAnimation)
    }

    DisposableEffect(index) {
        onDispose {
            host.unregisterItem(index)
        }
    }

    // This also runs on first composition, and again when any animation parameter changes, so the
    // host keeps current values; IllegalArgumentException from registerItem is ignored.
    LaunchedEffect(transition, exit, delayAfterAnimation) {
        try {
            host.registerItem(index, transition, exit, delayAfterAnimation)
        } catch (_: IllegalArgumentException) {
        }
    }

    AnimatedVisibility(
        visibleState = state,
        modifier = modifier,
        enter = transition,
        exit = exit,
        content = { content() }
    )
}
