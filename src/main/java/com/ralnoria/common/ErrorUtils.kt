/*
 * Turns any failure into a BLWParsedError for dialogs. Typed backend errors win; after them comes
 * the JSON body of a Volley error, and last the generic strings. trackHeap sends the result as a
 * tracking event.
 */
package com.ralnoria.common

import com.android.volley.VolleyError
import com.ralnoria.BWApp
import com.ralnoria.R
import com.ralnoria.models.error.BackendException
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.trackEventStatically
import org.json.JSONObject

/**
 * The title, message and code to show for an error: the first backend error, else the first entry
 * of the "errors" list (or customer_title/customer_message) of a Volley error body, else the
 * generic error text.
 */
fun Throwable?.parse(): BLWParsedError {
    val context = BWApp.appContext
    val defaultTitle = context.getString(R.string.dialog_error)
    val defaultMessage = context.getString(R.string.dialog_apologies)

    // Screens hand the failure on wrapped (Exception(it)): what the server said is in the cause.
    val cause = generateSequence(this) { it.cause }.firstOrNull { it is BackendException || it is VolleyError } ?: this
    (cause as? BackendException)?.errors?.firstOrNull()?.let { error ->
        return BLWParsedError(error.title ?: defaultTitle, error.detail ?: defaultMessage, error.code ?: "")
    }

    // A body that is missing or is not valid JSON yields the generic title and message.
    val json = getErrorJson(cause as? Exception)?.let { runCatching { JSONObject(it) }.getOrNull() }
        ?: return BLWParsedError(defaultTitle, defaultMessage)
    // The first entry of an errors array is preferred; without one, the whole body is read as the
    // error.
    val error = json.optJSONArray("errors")?.optJSONObject(0) ?: json
    // optString returns an empty string for a missing key, which lets ifEmpty fall through to the
    // customer_ fields and then to the defaults.
    val title = error.optString("title").ifEmpty { json.optString("customer_title") }
    val message = error.optString("detail").ifEmpty { json.optString("customer_message") }
    return BLWParsedError(
        title.ifEmpty { defaultTitle },
        message.ifEmpty { defaultMessage },
        error.optString("code")
    )
}

fun BLWParsedError.trackHeap() {
    trackEventStatically(null) { HeapErrorMessageThrownEvent(this, title, message) }
}
