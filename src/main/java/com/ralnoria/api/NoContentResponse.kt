/*
 * Wraps any Throwable as a VolleyError, passing it to Volley as the cause.
 */
package com.ralnoria.api

import com.android.volley.VolleyError

data class NoContentResponse(
    val e: Throwable
) : VolleyError(e)
