/*
 * Wraps one lazily built Pusher client so callers can suspend until a connect or disconnect
 * finishes. Each call takes the mutex, parks its continuation, and starts the transition. The
 * listener callbacks below then resume that continuation when the state reaches CONNECTED or
 * DISCONNECTED, or fail it when an error carries an exception. Each wait is capped by a ten-second
 * timeout.
 */
package com.ralnoria.data.purchase.datasource

import com.ralnoria.repository.EnvironmentRepository
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class PusherClientWrapper @Inject constructor(
    environmentRepository: EnvironmentRepository
) : ConnectionEventListener {

    /**
     * Built on first access from the environment's key, host and port, with TLS turned off.
     */
    val pusherClient: Pusher by lazy {
        Pusher(
            environmentRepository.getPusherKey(),
            PusherOptions().setHost(environmentRepository.getPusherHost())
                .setWsPort(environmentRepository.getPusherPort()).setUseTLS(false)
        )
    }
    /**
     * The caller waiting on the current transition; the mutex keeps connect and disconnect from
     * running their bodies at the same time.
     */
    private var continuation: Continuation<Unit>? = null
    private val lock = Mutex()

    suspend fun connect() {
        lock.withLock {
            withTimeout(TIMEOUT) {
                suspendCancellableCoroutine {
                    // Any state other than DISCONNECTED, such as CONNECTING, returns at once
                    // without waiting.
                    if (pusherClient.connection.state != ConnectionState.DISCONNECTED) {
                        it.resume(Unit)
                    } else {
                        continuation = it
                        pusherClient.connect(this@PusherClientWrapper)
                    }
                }
            }
        }
    }

    suspend fun disconnect() {
        lock.withLock {
            withTimeout(TIMEOUT) {
                suspendCancellableCoroutine {
                    // Only a CONNECTED client is disconnected; during CONNECTING, for example,
                    // this returns immediately.
                    if (pusherClient.connection.state != ConnectionState.CONNECTED) {
                        it.resume(Unit)
                    } else {
                        continuation = it
                        pusherClient.disconnect()
                    }
                }
            }
        }
    }

    override fun onConnectionStateChange(change: ConnectionStateChange?) {
        val currentState = change?.currentState ?: return
        Timber.tag("PaymentProcess").i("Pusher State: $currentState")
        when (currentState) {
            ConnectionState.DISCONNECTED,
            ConnectionState.CONNECTED -> {
                // runCatching keeps a throwing resume, such as a second resume of the same
                // continuation, from escaping the listener.
                runCatching { continuation?.resume(Unit) }
                continuation = null
            }
            else -> return
        }
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        // Errors without an exception are ignored, so the caller waits for a state change or the
        // timeout.
        if (e != null) {
            continuation?.resumeWithException(e)
            continuation = null
        }
    }

    private companion object {
        /**
         * Milliseconds, as withTimeout expects.
         */
        const val TIMEOUT = 10_000L
    }
}
