/*
 * Sends a manage-cards view event through the shared trackHeap helper and holds no state. Unlike
 * the addresses event, this one carries no count.
 */
package com.ralnoria.presentation.main.account.details.cards

import androidx.lifecycle.ViewModel
import com.ralnoria.presentation.heap.event.HeapViewManageCardsScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class AccountCardsViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
) : ViewModel() {

    fun trackViewManageCards() {
        trackHeap(
            heapTracker,
            HeapViewManageCardsScreenEvent(),
        )
    }
}
