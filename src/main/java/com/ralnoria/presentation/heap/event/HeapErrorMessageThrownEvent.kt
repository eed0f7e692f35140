/*
 * Builds the analytics event for a shown error message, sending its title and text, plus where and
 * how a code was entered when one was typed. Shipping details are fetched lazily for the optional
 * order, and the error fields are also wrapped in a remote-configuration event.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapErrorMessageThrownEvent @JvmOverloads constructor(
    heapStateHelper: HeapStateHelper,
    private val errorTitle: String?,
    private val errorMessage: String?,
    private val order: BasketOrder? = null,
    private val codeEntered: String? = null,
    private val codeInputLocationKey: String? = null
) : HeapEvent() {

    override val eventName = "errorMessageThrown"

    /**
     * Evaluated only on first read, for example by automaticParams, and then cached, so the helper
     * is asked at most once per event.
     */
    override val heapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order)
    }

    override val params
        get() = mapOf(
            "errorTitle" to errorTitle,
            "errorMessage" to errorMessage,
            "codeInputLocation" to if (codeEntered != null) codeInputLocationKey ?: "payment options screen" else null,
            "codeEntered" to codeEntered,
            "codeApplication" to if (codeEntered != null) "manual" else null
        )

    override val remoteConfigurationEvent: RemoteConfigurationEvent =
        RemoteConfigurationEvent.ErrorMessageThrown(
            errorTitle,
            errorMessage,
            codeEntered
        )
}
