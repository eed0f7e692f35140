/*
 * Loads recipients on the injected dispatcher, stores them sorted by name in a Compose-observed
 * view state, and reports a manage-addresses view event carrying the recipient count. The flag
 * recipientsSizeAlreadyTracked links the two paths: after a successful load, loadRecipients calls
 * trackViewManageAddresses only while no event has been sent yet.
 */
package com.ralnoria.presentation.main.account.details.addresses

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.presentation.heap.event.HeapViewManageAddressesScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.recipient.GetRecipients
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel
internal class AccountAddressesViewModel @Inject constructor(
    private val getRecipients: GetRecipients,
    private val ioDispatcher: CoroutineDispatcher,
    private val heapTracker: HeapTracker,
) : ViewModel() {

    /**
     * Becomes true only after an event with a non-empty list has been sent, and is never reset, so
     * later reloads do not report again.
     */
    private var recipientsSizeAlreadyTracked: Boolean = false
    var viewState by mutableStateOf(AccountAddressesViewState())

    fun loadRecipients() {
        // Both the loading flag and the result are written from this coroutine. A failure only
        // clears loading and keeps any earlier recipients.
        viewModelScope.launch(ioDispatcher) {
            setLoading(true)
            getRecipients()
                .onSuccess { recipients ->
                    viewState = viewState.copy(
                        recipients = recipients.sortedBy { recipient -> recipient.name },
                    )
                    setLoading(false)
                    // Example: a first load returning 3 recipients sends an event with size 3, and
                    // later loads skip it. A load returning 0 recipients sends nothing, so the
                    // flag stays false and the next load tries again.
                    if (!recipientsSizeAlreadyTracked) {
                        trackViewManageAddresses()
                    }
                }
                .onFailure {
                    setLoading(false)
                }
        }
    }

    private fun setLoading(loading: Boolean) {
        viewState = viewState.copy(
            isLoading = loading,
        )
    }

    fun trackViewManageAddresses() {
        if (viewState.recipients.isEmpty()) {
            // Wait for recipients to be set first
            return
        }
        trackHeap(
            heapTracker,
            HeapViewManageAddressesScreenEvent(viewState.recipients.size),
        )
        recipientsSizeAlreadyTracked = true
    }
}
