/*
 * Exception that wraps a cause together with the list of backend errors reported with it.
 */
package com.ralnoria.models.error

class BackendException(
    val e: Throwable,
    val errors: List<BackendError>
) : Exception(e) {
    override fun toString(): String {
        return "BackendException(e=$e, errors=$errors)"
    }
}
