/*
 * Supports a saved-items screen with price formatting, a one-time "saved opened" analytics event,
 * and a checkout feature flag. fetchFeatureFlags runs the flag use case on the injected dispatcher
 * within viewModelScope and pushes a successful result into a state flow. isNewCheckoutEnabled
 * reads that flow's current value, so it returns false until a fetch succeeds.
 */
package com.ralnoria.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.event.bottombar.HeapSavedOpenedEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class FavouritesViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled,
    private val priceFormatter: PriceFormatter,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Any Number is widened to Double first, so an Int price of 5 is passed on as 5.0.
     */
    fun formatPrice(price: Number, currency: String?): String = priceFormatter.formatPrice(price.toDouble(), currency)

    /**
     * This guard lasts as long as the ViewModel instance, so repeated calls send the event only
     * once.
     */
    private var savedOpenedAlreadyTracked = false

    fun trackSavedOpened() {
        if (savedOpenedAlreadyTracked) return
        trackHeap(heapTracker, HeapSavedOpenedEvent())
        savedOpenedAlreadyTracked = true
    }

    private val _isNewCheckout = MutableStateFlow(value = false)
    val isNewCheckout: StateFlow<Boolean> = _isNewCheckout

    fun fetchFeatureFlags() {
        viewModelScope.launch(context = ioDispatcher) {
            // On failure nothing is emitted and the flag keeps its previous value, which starts as
            // false; the error is only logged.
            isNewCheckoutEnabledUseCase().onSuccess {
                _isNewCheckout.emit(it)
            }.onFailure {
                Timber.e(it, "Failed to fetch checkout flag")
            }
        }
    }

    fun isNewCheckoutEnabled(): Boolean = isNewCheckout.value
}
