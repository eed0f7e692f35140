/*
 * Defines the tracked error events: one carries optional error title, message and entered code,
 * the other wraps a Throwable with an optional severity and sectioned metadata.
 */
package com.ralnoria.tracking.model

sealed class ErrorEvent : TrackedEvent {
    data class ErrorMessageThrown(
        val errorTitle: String? = null,
        val errorMessage: String? = null,
        val codeEntered: String? = null,
    ) : ErrorEvent()

    data class ExceptionThrown(
        val exception: Throwable,
        val severity: Severity? = Severity.ERROR,
        val metadata: Metadata? = null,
    ) : ErrorEvent() {

        enum class Severity {
            ERROR,
            WARNING,
            INFO,
        }

        data class Metadata(
            val section: String? = null,
            val data: Map<String, Any>,
        )
    }
}
