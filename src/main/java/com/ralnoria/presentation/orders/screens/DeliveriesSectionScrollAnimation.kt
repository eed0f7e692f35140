/*
 * Animates the root scroll state to the position held in a shared float reference whenever it is
 * invoked as a suspend lambda.
 */
package com.ralnoria.presentation.orders.screens

import androidx.compose.foundation.ScrollState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class DeliveriesSectionScrollAnimation(
    private val rootScrollState: ScrollState,
    private val currentPosition: Ref.FloatRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reference is read at call time, and toInt truncates, so 120.9f scrolls to 120.
        rootScrollState.animateScrollTo(currentPosition.element.toInt())
    }
}
