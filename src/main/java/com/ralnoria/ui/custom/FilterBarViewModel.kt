/*
 * Holds the filter bar's selection state, sends navigation interaction events to the Heap tracker
 * and loads a checkout feature flag once when the view model is created. The flag is fetched on
 * ioDispatcher inside viewModelScope. Success emits into a state flow exposed as LiveData, while
 * failure is only logged and the value stays false. The selection fields are plain mutable vars
 * that callers set and read, with nothing observing them.
 */
package com.ralnoria.ui.custom

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ralnoria.model.SkuFilter
import com.ralnoria.presentation.heap.event.HeapNavInteractionEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class FilterBarViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled,
) :
    ViewModel() {

    @Suppress("LongParameterList")
    fun trackNavInteraction(
        selectedFiltersNames: String?,
        selectedMainFilterName: String?,
        selectedSubFilterName: String?
    ) {

        val event =
            HeapNavInteractionEvent(
                selectedFiltersNames,
                selectedMainFilterName,
                selectedSubFilterName
            )
        // Builds one event from the three names, any of which may be null, and hands it to
        // trackHeap with the injected tracker.
        trackHeap(heapTracker, event)
    }

    /**
     * Starts at false, so observers see false until a fetch succeeds and keep seeing it if the
     * fetch fails.
     */
    private val _isNewCheckout = MutableStateFlow(false)
    val isNewCheckout: LiveData<Boolean> = _isNewCheckout.asLiveData()

    init {
        // Runs once per view model instance, so later changes to the flag are not picked up.
        fetchFeatureFlags()
    }

    private fun fetchFeatureFlags() {
        // Being in viewModelScope, the fetch is cancelled if the view model is cleared first.
        viewModelScope.launch(ioDispatcher) {
            isNewCheckoutEnabledUseCase().fold(
                onSuccess = { _isNewCheckout.emit(it) },
                onFailure = { Timber.e(it, "Failed to fetch checkout flag") }
            )
        }
    }

    /**
     * These are not observable, so changing them notifies nobody.
     */
    var selectedFilter: SkuFilter? = null
    var selectedFilterPos: Int? = null
    var selectedFiltersNames: String? = null
    var selectedSubFilter: SkuFilter? = null
}
