/*
 * Gives a concurrent filter and a concurrent map over an iterable. Each function suspends until
 * the coroutine started for every element has finished.
 */
package com.ralnoria.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs the predicate on every element at once and keeps the elements it accepts, in their order.
 */
suspend fun <T> Iterable<T>.asyncFilter(predicate: suspend (T) -> Boolean): List<T> = coroutineScope {
    // keep holds one Boolean per element in iteration order, so index i decides element i. A
    // predicate that throws cancels the scope, and the call then throws.
    map { async { predicate(it) } }.awaitAll().let { keep -> filterIndexed { index, _ -> keep[index] } }
}

/**
 * Runs the transform on every element at once and keeps the non-null results, in their order.
 */
suspend fun <T, R : Any> Iterable<T>.asyncMapNotNull(transform: suspend (T) -> R?): List<R> = coroutineScope {
    map { async { transform(it) } }.awaitAll().filterNotNull()
}
