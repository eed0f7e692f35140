/*
 * Sends analytics events for the change-password screen through HeapTracker. The error event is
 * tracked inside viewModelScope, so it is cancelled if the view model is cleared first. The
 * screen-view event goes through the shared trackHeap helper instead.
 */
package com.ralnoria.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.event.HeapViewChangePasswordScreenEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import javax.inject.Inject
import kotlinx.coroutines.launch

class ChangePasswordViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper
) : ViewModel() {

    fun trackErrorMessageThrown(title: String, message: String) {
        viewModelScope.launch {
            // The event takes heapStateHelper along with the title and message shown to the user.
            heapTracker.track(
                HeapErrorMessageThrownEvent(
                    heapStateHelper = heapStateHelper,
                    errorTitle = title,
                    errorMessage = message
                )
            )
        }
    }

    fun trackViewChangePassword() {
        trackHeap(heapTracker, HeapViewChangePasswordScreenEvent())
    }
}
