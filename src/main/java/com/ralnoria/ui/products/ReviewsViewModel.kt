/*
 * Keeps a new-checkout flag for the reviews screen. fetchFeatureFlags runs the
 * IsNewCheckoutEnabled use case on the injected dispatcher and publishes its result into a state
 * flow, which isNewCheckoutEnabled reads synchronously. The flag stays false until a fetch
 * succeeds, and a failed fetch is only logged.
 */
package com.ralnoria.ui.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.model.Product
import com.ralnoria.presentation.heap.HeapCheckoutType
import com.ralnoria.presentation.utils.trackStartCheckout
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class ReviewsViewModel @Inject constructor(
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _isNewCheckout = MutableStateFlow(false)
    val isNewCheckout: StateFlow<Boolean> = _isNewCheckout

    fun fetchFeatureFlags() {
        viewModelScope.launch(ioDispatcher) {
            isNewCheckoutEnabledUseCase()
                .onSuccess {
                    // A StateFlow does not notify collectors when the emitted value equals the
                    // current one.
                    _isNewCheckout.emit(it)
                }.onFailure {
                    Timber.e(it, "Failed to fetch checkout flag")
                }
        }
    }

    /**
     * Returns the current value only, so a call made before the fetch completes gets false.
     */
    fun isNewCheckoutEnabled() = isNewCheckout.value

    fun trackStartCheckoutFromReviews(product: Product, checkoutType: HeapCheckoutType) =
        trackStartCheckout(product, checkoutType)
}
