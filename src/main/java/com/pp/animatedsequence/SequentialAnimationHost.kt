/*
 * Items sit in a map sorted by index, so the order in which they were registered never matters.
 * Entering walks the indices upward and suspends after each one. Exiting everything runs the
 * nested hosts first, newest first, and then this host's items from the highest index down. A
 * counter of pending waits, together with each state's idle flag, answers isAnimating.
 */
package com.pp.animatedsequence

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import java.util.TreeMap
import kotlinx.coroutines.delay

/**
 * SEQUENTIAL ANIMATION HOST
 * ================================================================================
 * Holds the items of one AnimationSequenceHost by index and plays them one after another: each
 * item is shown, then the host waits for its enter animation and its delay before the next one.
 * Hosts nested inside this one play after its own items, in the order they were added.
 */
internal class SequentialAnimationHost : SequentialAnimationScope {

    /**
     * Sorted keys give ascending enter order and, through descendingKeySet, the exit order; gaps
     * such as 0, 2, 5 are simply passed over.
     */
    private val items = TreeMap<Int, AnimationItem>()
    private val children = mutableListOf<SequentialAnimationHost>()
    private var running = 0

    fun addChild(host: SequentialAnimationHost) {
        if (host !in children) children += host
    }

    fun removeChild(host: SequentialAnimationHost) {
        children -= host
    }

    /**
     * Registers the item at index, hidden, and returns the state its AnimatedVisibility follows.
     * Registering an index again keeps its state and takes the new transitions and delay.
     */
    fun registerItem(
        index: Int,
        enter: EnterTransition,
        exit: ExitTransition,
        delay: Long = AnimationDefaults.DEFAULT_DELAY,
    ): MutableTransitionState<Boolean> {
        require(index >= 0) { "Animation item index must not be negative: $index" }
        // A re-registered index keeps its existing state, so an item already shown stays visible;
        // only a new index starts hidden.
        val state = items[index]?.visibilityState ?: MutableTransitionState(false)
        items[index] = AnimationItem(
            index = index,
            visibilityState = state,
            enterTransition = enter,
            exitTransition = exit,
            delay = delay,
            enterDuration = AnimationDefaults.DEFAULT_DURATION,
            exitDuration = AnimationDefaults.DEFAULT_DURATION,
        )
        return state
    }

    fun unregisterItem(index: Int) {
        items.remove(index)
    }

    fun clearItems() {
        items.clear()
    }

    override suspend fun enter(index: Int): Boolean {
        val item = items[index] ?: return false
        // An item already targeted visible returns false without waiting, so a repeated enter does
        // not replay its delay.
        if (item.visibilityState.targetState) return false
        item.visibilityState.targetState = true
        // With an enter duration of 300 ms and a delay of 100 ms, the caller is held for 400 ms
        // before the next item.
        play(item.enterDuration + item.delay)
        return true
    }

    override suspend fun enter() {
        // Keys and children are copied first, so registering or removing while this suspends
        // cannot break the iteration.
        items.keys.toList().forEach { enter(it) }
        children.toList().forEach { it.enter() }
    }

    override suspend fun exit(index: Int): Boolean {
        val item = items[index] ?: return false
        if (!item.visibilityState.targetState) return false
        item.visibilityState.targetState = false
        play(item.exitDuration)
        return true
    }

    /**
     * Without all, only the last shown item leaves; with all, every item leaves, last first,
     * after the nested hosts.
     */
    override suspend fun exit(all: Boolean) {
        if (all) {
            children.toList().asReversed().forEach { it.exit(all = true) }
            items.descendingKeySet().toList().forEach { exit(it) }
        } else {
            // Picks the highest index still targeted visible: with items 0 and 1 shown and 2
            // hidden, item 1 leaves.
            items.descendingMap().values.firstOrNull { it.visibilityState.targetState }?.let { exit(it.index) }
        }
    }

    override fun isAnimating(): Boolean =
        running > 0 || items.values.any { !it.visibilityState.isIdle } || children.any { it.isAnimating() }

    private suspend fun play(millis: Long) {
        running++
        try {
            // The finally keeps the counter balanced when the coroutine is cancelled during the
            // delay.
            delay(millis)
        } finally {
            running--
        }
    }
}
