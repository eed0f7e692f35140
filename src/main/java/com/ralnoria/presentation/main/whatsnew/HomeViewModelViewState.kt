package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.presentation.heap.event.bottombar.HeapDiscoveryTabOpenedEvent
import com.ralnoria.presentation.utils.trackHeap

internal suspend fun HomeViewModel.initializeViewState() {
    // Runs only once per view model; later calls skip tracking and reloading.
    if (!hasInitialized) {
        trackHeap(heapTracker, HeapDiscoveryTabOpenedEvent())
        loadPushOptIn()
        loadBlocks()
        hasInitialized = true
    }
}
