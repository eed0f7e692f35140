/*
 * A Hilt-injected view model with no state; it only sends a select-dates-tapped event to the
 * HeapTracker through trackHeap.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate

import androidx.lifecycle.ViewModel
import com.ralnoria.presentation.heap.event.HeapSelectDatesTappedEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeliveryDateCalendarViewModel @Inject constructor(
    private val heapTracker: HeapTracker
) : ViewModel() {

    /**
     * Called by the modal after a date is picked, before the caller's callback runs.
     */
    fun trackSelectDatesTapped() {
        trackHeap(heapTracker, HeapSelectDatesTappedEvent())
    }
}
