/*
 * Takes the first error of a BackendException, preferring its formatted message over the
 * throwable's own message.
 */
package com.ralnoria.utils

import com.ralnoria.models.error.BackendError
import com.ralnoria.models.error.BackendException

/**
 * Returns null if the first error isn't a T, even when a later error is.
 */
inline fun <reified T : BackendError> Throwable?.asMappedBackendError(): T? =
    ((this as? BackendException)?.errors?.firstOrNull() as? T)

inline fun <reified T : BackendError> Throwable?.getMappedErrorMessage(): String? =
    ((this as? BackendException)?.errors?.firstOrNull() as? T)?.formattedMessage ?: this?.message

fun Throwable?.asBackendError(): BackendError? = (this as? BackendException)?.errors?.firstOrNull()

fun Throwable?.getErrorMessage(): String? = asBackendError()?.formattedMessage ?: this?.message
