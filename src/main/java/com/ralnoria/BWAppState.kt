/*
 * Holds process-wide session flags in a singleton. Two StateFlows let observers follow discount
 * validation and whether the app was opened from a deeplink. onNewDiscount clears validation until
 * onDiscountValidated sets it again.
 */
package com.ralnoria

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object BWAppState {

    private val _wasDiscountValidated = MutableStateFlow(false)
    val wasDiscountValidated: StateFlow<Boolean> = _wasDiscountValidated.asStateFlow()

    private val _isFromDeeplink = MutableStateFlow(false)
    val isFromDeeplink: StateFlow<Boolean> = _isFromDeeplink.asStateFlow()

    /**
     * This is a plain property, so changes notify no collectors; nothing here ever resets it to
     * false.
     */
    var wasDiscountAppliedInCurrentSession = false
        private set

    fun onNewDiscount() {
        _wasDiscountValidated.update { false }
        wasDiscountAppliedInCurrentSession = true
    }

    fun onDiscountValidated() {
        _wasDiscountValidated.update { true }
    }

    fun onDeeplinkTriggered(isDeeplink: Boolean) {
        _isFromDeeplink.update { isDeeplink }
    }
}
