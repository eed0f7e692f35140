/*
 * Turns callback-style calls into suspend functions through suspendCoroutine. runSuspend runs a
 * block in place and resumes with its result. runApiSuspend hands apiCall a Response that resumes
 * with the value or the error. resumeApiClient applies the same rule to a Unit continuation.
 */
package com.ralnoria.data.datasources

import com.ralnoria.api.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/*
 * Utility functions to help transition from using the callback API to coroutines
 */
suspend fun <T> runSuspend(block: () -> T): T =
    suspendCoroutine { cont ->
        try {
            cont.resume(block())
        } catch (e: Exception) {
            // An exception from block is rethrown to the caller at the suspension point.
            cont.resumeWithException(e)
        }
    }

suspend fun runApiSuspend(apiCall: (Response) -> Unit) =
    suspendCoroutine<Any?> { cont ->
        try {
            apiCall(
                object : Response {
                    override fun onResponse(e: Exception?, o: Any?) {
                        // A non-null exception takes priority even when o is also set; otherwise
                        // the coroutine resumes with o, which may be null.
                        e?.let { exception -> cont.resumeWithException(exception) }
                            ?: cont.resume(o)
                    }
                }
            )
        } catch (e: Exception) {
            // Handles exceptions thrown synchronously by apiCall itself, before any callback
            // arrives.
            cont.resumeWithException(e)
        }
    }

/**
 * Resumes with failure for a non-null e, else with Unit.
 */
fun Continuation<Unit>.resumeApiClient(e: Exception?) {
    if (e != null) {
        resumeWithException(e)
    } else {
        resume(Unit)
    }
}
