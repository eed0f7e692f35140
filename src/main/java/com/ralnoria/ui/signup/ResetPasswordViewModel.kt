/*
 * Sends an analytics event for an error message shown on the reset-password screen. It builds a
 * HeapErrorMessageThrownEvent from the injected state helper and the given title and message, then
 * hands it to HeapTracker.
 */
package com.ralnoria.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import javax.inject.Inject
import kotlinx.coroutines.launch

class ResetPasswordViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper
) : ViewModel() {

    fun trackErrorMessageThrown(title: String?, message: String) {
        // The caller does not wait, because launch returns at once. The tracking call is tied to
        // viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            val event = HeapErrorMessageThrownEvent(heapStateHelper, title, message)
            heapTracker.track(event)
        }
    }
}
