/*
 * Sends onboarding button taps to the injected HeapTracker. Each method builds a new event and
 * tracks it in its own coroutine, so calls return at once and need no set order.
 */
package com.ralnoria.presentation.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.presentation.heap.event.HeapOnboardingLoginTappedEvent
import com.ralnoria.presentation.heap.event.HeapOnboardingShopNowTappedEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import javax.inject.Inject
import kotlinx.coroutines.launch

class OnboardingViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
) : ViewModel() {

    fun trackLoginTapped() {
        // Work launched here runs in viewModelScope and is cancelled if still unfinished when the
        // ViewModel is cleared.
        viewModelScope.launch {
            heapTracker.track(HeapOnboardingLoginTappedEvent())
        }
    }

    fun trackShopNowTapped() {
        viewModelScope.launch {
            heapTracker.track(HeapOnboardingShopNowTappedEvent())
        }
    }
}
