package com.ralnoria.presentation.common.events

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Also a property delegate: `by SingleShotEvent()` yields this same instance.
 */
class SingleShotEvent<T> constructor(
    initialEvent: T? = null,
    replay: Int = 0,
) : ReadOnlyProperty<Any?, SingleShotEvent<T>>, Flow<T> {

    private val _event: MutableSharedFlow<T> = MutableSharedFlow(replay = replay)

    init {
        // With replay 0 and no collector, this value is dropped. It only survives when replay is
        // at least 1. A null initialEvent emits nothing.
        if (initialEvent != null) _event.tryEmit(initialEvent)
    }

    suspend fun emit(value: T) = _event.emit(value)

    /**
     * Shared flow, so collection never completes on its own.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        _event.collect(collector)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): SingleShotEvent<T> {
        return this
    }
}

/**
 * Creates a [SingleShotEvent], a flow of one-off events.
 *
 * @param T Type of data that the event flow is going to return
 * @param initialEvent To hold the first event
 * @param replay To hold the replay events
 */
fun <T> singleShotEvent(
    initialEvent: T? = null,
    replay: Int = 0
) = SingleShotEvent(initialEvent, replay)

/**
 * Will collect the flow as soon as composable is entering the composition and stop flow as soon
 * as composable is disposed
 *
 * @param T Type of data that flow is going to return
 * @param context Context in which we need to collect the flow. If none then will be using
 * the scope of the composition effect
 * @param block Suspending block in which we are going to collect the data from the flow.
 * @return the same flow
 */
@Composable
fun <T> SingleShotEvent<T>.collectSingleEvent(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.(T) -> Unit
): Flow<T> {
    // Keyed on Unit, so collection starts once per entry into composition and is not restarted
    // when the receiver, context, owner or block change.
    LaunchedEffect(Unit) {
        // Only a non-empty context goes through withContext; otherwise the block runs directly in
        // the effect's scope.
        if (context == EmptyCoroutineContext) {
            collect { block(it) }
        } else {
            withContext(context) { collect { block(it) } }
        }
    }
    return this
}

/**
 * Will collect the flow in the given lifecycle [state] for the given lifecycleOwner [owner]
 *
 * @param T Type of data that flow is going to return
 * @param context Context in which we need to collect the flow. If none then will be using
 * the scope of the lifecycle repetition
 * @param owner Lifecycle owner in which we are going to collect the flow
 * @param state State of the lifecycle in which we are going to collect the flow
 * @param block Suspending block in which we are going to collect the data from the flow.
 * @return the same flow
 */
@Composable
fun <T> SingleShotEvent<T>.collectSingleEvent(
    context: CoroutineContext = EmptyCoroutineContext,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.(T) -> Unit
): Flow<T> {
    LaunchedEffect(Unit) {
        // This job belongs to the effect's scope, so it ends when this effect leaves composition.
        launch {
            // Collection is cancelled whenever the lifecycle drops below state and restarts on
            // each return to it.
            owner.repeatOnLifecycle(state = state) {
                if (context == EmptyCoroutineContext) {
                    collect { block(it) }
                } else {
                    withContext(context) { collect { block(it) } }
                }
            }
        }
    }
    // Returns the receiver so calls can be chained.
    return this
}
