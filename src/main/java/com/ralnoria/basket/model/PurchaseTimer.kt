/*
 * Times a purchase confirmation: after start it waits a fixed delay for a push result, then emits
 * polling-attempt events at fixed intervals and finally a polling-failed event. Events passed to
 * emit reach collectors through a shared flow. For each event, every registered action is launched
 * in its own coroutine, and a terminal event cancels the running timer job. Pusher and polling
 * durations are reported through trackEvent, but only after pusherStarted or the polling phase has
 * set a start mark.
 */
package com.ralnoria.basket.model

import com.ralnoria.tracking.model.PollingCompleted
import com.ralnoria.tracking.model.PusherCompleted
import com.ralnoria.tracking.usecase.TrackEvent
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PurchaseTimer(
    private val dispatcher: CoroutineDispatcher,
    private val trackEvent: TrackEvent,
) : Flow<PurchaseEvent> {

    private companion object {
        /**
         * With 20 attempts every 5 s, an uninterrupted timer emits PollingFailed after 5 s + 20 ×
         * 5 s = 105 s.
         */
        const val PUSH_TIMEOUT = 5_000L
        const val POLLING_TIMEOUT = 5_000L
        const val POLLING_ATTEMPTS = 20
    }

    /**
     * start never resets this count, so after a restart it includes attempts from earlier runs.
     */
    private var pollingAttempts = 0
    private var timerJob: Job? = null
    private var pusherStartTime: TimeSource.Monotonic.ValueTimeMark? = null
    private var pollingStartTime: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted with no collector is lost.
     */
    private val _event: MutableSharedFlow<PurchaseEvent> = MutableSharedFlow()
    private val eventActions: MutableList<suspend (PurchaseEvent) -> Unit> = mutableListOf()

    suspend fun emit(value: PurchaseEvent) = _event.emit(value)

    fun addEventAction(action: suspend (PurchaseEvent) -> Unit) {
        eventActions.add(action)
    }

    override suspend fun collect(collector: FlowCollector<PurchaseEvent>) =
        _event
            .onEach { event ->
                eventActions.forEach { action ->
                    lauchInNewScope {
                        action(event)
                    }
                }
            }
            .onEach { event ->
                if (event.isTerminal()) {
                    // Cancelling stops the pending delay, so no further PollingAttempt or
                    // PollingFailed follows a terminal event.
                    timerJob?.let { job ->
                        if (job.isActive) {
                            job.cancel()
                        }
                    }
                }
            }
            .collect(collector)

    @OptIn(ExperimentalTime::class)
    fun start() {
        // Cancelling any previous run keeps a single timer emitting at a time.
        timerJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        // Wait for a push result first, then fall back to polling until the attempts run out.
        timerJob = lauchInNewScope {
            delay(PUSH_TIMEOUT)
            pusherCompleted(false)
            pollingStartTime = TimeSource.Monotonic.markNow()
            repeat(POLLING_ATTEMPTS) {
                emit(PurchaseEvent.PollingAttempt)
                pollingAttempts++
                delay(POLLING_TIMEOUT)
            }
            pollingCompleted(false)
            emit(PurchaseEvent.PollingFailed)
        }
    }

    @OptIn(ExperimentalTime::class)
    fun pusherStarted() {
        pusherStartTime = TimeSource.Monotonic.markNow()
    }

    @OptIn(ExperimentalTime::class)
    suspend fun pusherCompleted(isSuccessful: Boolean) {
        // Without a prior pusherStarted call the mark is null and nothing is tracked; durations
        // truncate, so 7.9 s reports 7.
        pusherStartTime?.let { startTime ->
            trackEvent(
                PusherCompleted(
                    duration = startTime.elapsedNow().inWholeSeconds,
                    isSuccessful = isSuccessful,
                )
            )
        }
    }

    @OptIn(ExperimentalTime::class)
    suspend fun pollingCompleted(isSuccessful: Boolean) {
        pollingStartTime?.let { startTime ->
            trackEvent(
                PollingCompleted(
                    duration = startTime.elapsedNow().inWholeSeconds,
                    attempts = pollingAttempts,
                    isSuccessful = isSuccessful,
                )
            )
        }
    }

    private fun lauchInNewScope(action: suspend () -> Unit) =
        CoroutineScope(dispatcher).launch {
            action()
        }
}
