/*
 * Reports an active experiment with its id, name, variant and app version, and is trackable only
 * when the flag has an experiment name.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.BuildConfig
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag

class HeapExperimentActiveEvent(
    private val remoteFeatureFlag: RemoteFeatureFlag
) : HeapEvent() {

    override val eventName = "experimentActive"

    override val params
        get() = mapOf(
            "experimentId" to remoteFeatureFlag.id.key,
            "experimentName" to remoteFeatureFlag.experimentName,
            "experimentVariant" to remoteFeatureFlag.variation?.variant?.toString(),
            "appVersion" to BuildConfig.VERSION_NAME
        )

    override fun canBeTracked(): Boolean {
        return remoteFeatureFlag.experimentName != null;
    }
}
