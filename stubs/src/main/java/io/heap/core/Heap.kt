// Stand-in for io.heap.core:heap-android-core (Heap), which no registry here serves, nor its analytics server:
// keeps the recording environment, the identity and the event properties, and writes each tracked event to the
// log while recording.
package io.heap.core

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object Heap {
    @Volatile
    private var environmentId: String? = null

    @Volatile
    private var identity: String? = null
    private val eventProperties = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun startRecording(context: Context, environmentId: String) {
        this.environmentId = environmentId
    }

    @JvmStatic
    fun identify(identity: String?) {
        if (!identity.isNullOrBlank()) {
            this.identity = identity
        }
    }

    @JvmStatic
    fun addEventProperties(properties: Map<String, Any>) {
        eventProperties.putAll(properties)
    }

    @JvmStatic
    fun clearEventProperties() {
        eventProperties.clear()
    }

    @JvmStatic
    fun track(event: String, properties: Map<String, Any> = emptyMap()) {
        val environmentId = environmentId ?: return
        // Events only reach the log in this stub; Heap's SDK sends them to its servers.
        Log.d("Heap", "env $environmentId user $identity event $event ${eventProperties + properties}")
    }
}
