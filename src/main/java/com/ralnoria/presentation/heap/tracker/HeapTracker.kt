/*
 * Sends analytics events to Heap on the injected dispatcher and forwards any attached remote
 * configuration event to its use case. Global, automatic and event parameters are merged before
 * sending, and each send is wrapped so its errors are logged instead of thrown.
 */
package com.ralnoria.presentation.heap.tracker

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent
import com.ralnoria.util.extension.nonNullablify
import io.heap.core.Heap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class HeapTracker @Inject constructor(
    private val heapStateManager: HeapStateManager,
    private val dispatcher: CoroutineDispatcher,
    private val trackRemoteConfigurationEvent: TrackRemoteConfigurationEvent
) {

    suspend fun track(heapEvent: HeapEvent) {
        // Rejected events return before switching dispatchers, so nothing is sent.
        if (!heapEvent.canBeTracked()) {
            Timber.w("Skipping tracking for event $heapEvent")
            return
        }

        withContext(dispatcher) {
            // Later putAll calls replace equal keys, so a global "screen"="home" with event param
            // "screen"="cart" sends "cart".
            val allParams = buildMap {
                putAll(nonNullablify(heapStateManager.getGlobalParams()))

                putAll(nonNullablify(heapEvent.automaticParams))
                putAll(nonNullablify(heapEvent.params))
            }

            Timber.v("Tracking Heap event: ${heapEvent.eventName}\n$allParams")

            runLogging {
                Heap.track(heapEvent.eventName, allParams)
            }
            // A separate wrapper lets the remote configuration event go out even if Heap.track
            // throws.
            runLogging {
                heapEvent.remoteConfigurationEvent?.let { track(it) }
            }
        }
    }

    suspend fun track(remoteConfigurationEvent: RemoteConfigurationEvent) {
        runLogging {
            trackRemoteConfigurationEvent(remoteConfigurationEvent)
        }
    }

    /**
     * Any Throwable from block is logged with Timber and swallowed, so callers never see it.
     */
    private suspend fun runLogging(block: suspend () -> Unit) {
        try {
            block()
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }
}
