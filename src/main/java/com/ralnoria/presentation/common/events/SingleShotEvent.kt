package com.ralnoria.presentation.common.events

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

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
