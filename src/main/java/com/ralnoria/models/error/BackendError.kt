/*
 * Serializable error holding an optional code, detail and title, whose formattedMessage joins
 * title and detail around a dash.
 */
package com.ralnoria.models.error

import java.io.Serializable

open class BackendError(
    open val code: String? = null,
    open val detail: String? = null,
    open val title: String? = null
) : Serializable {
    open val formattedMessage: String get() {
        return "$title — $detail"
    }
}
