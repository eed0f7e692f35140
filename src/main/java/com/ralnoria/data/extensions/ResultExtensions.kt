/*
 * Logs any failure through Timber with the given message, then returns the success value or null.
 */
package com.ralnoria.data.extensions

import timber.log.Timber

fun <T> Result<T>.getOrLog(message: String = "Error performing use case"): T? {
    exceptionOrNull()?.let {
        Timber.e(it, message)
    }

    val howToHandleNull = getOrNull()

    return howToHandleNull
}
