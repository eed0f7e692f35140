/*
 * Hilt-injected view model whose only job is analytics: each method builds a new heap event and
 * passes it, with the injected HeapTracker, to trackHeap. It keeps no state, so its methods can be
 * called repeatedly and in any order.
 */
package com.ralnoria.presentation.main.account.details.privacy

import androidx.lifecycle.ViewModel
import com.ralnoria.presentation.heap.event.HeapViewPrivacyScreenEvent
import com.ralnoria.presentation.heap.event.HeapViewTermsAndConditionsScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountPrivacyViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
) : ViewModel() {

    fun trackViewTermsAndConditions() {
        trackHeap(heapTracker, HeapViewTermsAndConditionsScreenEvent())
    }

    fun trackViewPrivacy() {
        trackHeap(heapTracker, HeapViewPrivacyScreenEvent())
    }
}
