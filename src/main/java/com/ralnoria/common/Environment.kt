/*
 * Resolves the API root through BWApp.appContext every time it is read; the value is never cached.
 */
package com.ralnoria.common

import com.ralnoria.BWApp
import com.ralnoria.R

/**
 * The shop API root the Volley client calls, e.g. "http://127.0.0.1:18080" (no trailing '/'). It
 * is the same api_url setting that EnvironmentSource reads for the Retrofit clients.
 */
object Environment {
    val API_URL: String
        get() = BWApp.appContext.getString(R.string.api_url)
}
