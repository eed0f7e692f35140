/*
 * Turns a MutableStateFlow, optionally transformed, into a StateFlow shared while subscribed.
 */
package com.ralnoria.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Seeded with the current value; upstream stops stopTimeoutMillis, default 5000, after the last
 * subscriber leaves.
 */
fun <T> MutableStateFlow<T>.stateWith(
    scope: CoroutineScope,
    stopTimeoutMillis: Long = 5000,
    intermediaries: (Flow<T>) -> Flow<T> = { it },
): StateFlow<T> =
    intermediaries(this).stateIn(scope, SharingStarted.WhileSubscribed(stopTimeoutMillis), value)
