package com.ralnoria.presentation.utils

import timber.log.Timber

/**
 * Failures are logged and returned as null, the same as a successful null value.
 */
fun <T> Result<T>.getOrLog(
    message: String = "Error performing use case"
): T? {
    exceptionOrNull()?.let { exception ->
        Timber.e(exception, message)
        return null
    }

    return getOrNull()
}

/**
 * The same, for callers that pass the result and the message as arguments.
 */
@JvmName("getOrLogOf")
fun <T> getOrLog(result: Result<T>, tag: String): T? = result.getOrLog(tag)
