/*
 * Backs the order confirmation screen. Screen actions launch coroutines on the injected IO
 * dispatcher that call use cases and the heap tracker. Results reach the UI three ways: the
 * closeScreen and isLoading LiveData, the Compose-backed viewState, and a single-shot notification
 * event. Order loads pass through handleErrors, so a failing flow is logged and ends empty.
 * Closing clears the basket before closeScreen turns true.
 */
package com.ralnoria.presentation.orders.success

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.basket.usecase.ClearBasket
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.model.Basket
import com.ralnoria.preferences.usecase.SetNotificationsPermissionDeniedOnce
import com.ralnoria.preferences.usecase.WasNotificationsPermissionDenied
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.heap.HeapOccasionOrigin
import com.ralnoria.presentation.heap.event.HeapSaveOccasionEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.presentation.utils.trackViewOrderDetailsScreen
import com.ralnoria.ui.products.ProductsFragment
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.orders.ClearActiveOrdersFetchDate
import com.ralnoria.usecases.orders.GetOrder

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

class OrderSuccessViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val getOrder: GetOrder,
    private val clearActiveOrdersFetchDate: ClearActiveOrdersFetchDate,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher val mainDispatcher: CoroutineDispatcher,
    private val setNotificationsPermissionDeniedOnceUseCase: SetNotificationsPermissionDeniedOnce,
    private val wasNotificationsPermissionDeniedUseCase: WasNotificationsPermissionDenied,
    private val clearBasket: ClearBasket,
) :
    ViewModel() {
    /**
     * Starts false and is set to true only by closeScreen(), after clearBasket has returned.
     */
    private val _closeScreen = MutableLiveData(false)
    val closeScreen: LiveData<Boolean> = _closeScreen

    /**
     * Set true by both fetchOrder and closeScreen, but only fetchOrder sets it back to false.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    data class OrderSuccessViewState(
        val shouldShowEarnedRewards: Boolean = false
    )

    /**
     * Compose snapshot state with a private setter, so only this class replaces it, by copying.
     */
    var viewState by mutableStateOf(
        OrderSuccessViewState()
    )
        private set

    val notificationStatusEvent: SingleShotEvent<Boolean> by singleShotEvent()

    fun fetchLoyaltyMembershipId() {
        viewModelScope.launch(ioDispatcher) {
            // Rewards are shown only when getOrLog yields a non-null membership ID. A null result
            // leaves shouldShowEarnedRewards false.
            viewState = viewState.copy(
                shouldShowEarnedRewards = getLoyaltyMembershipId()
                    .getOrLog("Failed to fetch membership ID") != null
            )
        }
    }

    fun fetchOrder(orderId: Int, onComplete: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            _isLoading.postValue(true)
            // The loaded order is discarded; the call only forces a refresh. If the flow fails,
            // handleErrors makes it end empty and firstOrNull returns null, so loading is still
            // cleared and onComplete still runs.
            getOrder(orderId, forceRefresh = true)
                .handleErrors()
                .firstOrNull()
            _isLoading.postValue(false)
            // onComplete is switched to the main dispatcher so callers may touch views from it.
            withContext(mainDispatcher) {
                onComplete()
            }
        }
    }

    fun forceActiveOrderRefresh() {
        viewModelScope.launch(ioDispatcher) { clearActiveOrdersFetchDate() }
    }

    fun trackSaveOccasion() {
        viewModelScope.launch(ioDispatcher) {
            heapTracker.track(HeapSaveOccasionEvent(occasionOrigin = HeapOccasionOrigin.Confirmation))
        }
    }

    fun trackViewOrderDetails(orderId: Int?) {
        viewModelScope.launch(ioDispatcher) {

            // A null orderId skips getOrder and passes a null order. A failed load also yields
            // null.
            trackViewOrderDetailsScreen(
                tracker = heapTracker,
                order = orderId?.let { id ->
                    getOrder(id).handleErrors().firstOrNull()
                }
            )
        }
    }

    fun updateNotificationStatus(isEnabled: Boolean) {
        // This uses viewModelScope's default main dispatcher rather than ioDispatcher.
        viewModelScope.launch {
            notificationStatusEvent.emit(isEnabled)
        }
    }

    fun setNotificationsPermissionDeniedOnce() {
        // Runs synchronously on the caller's thread, unlike the coroutine-based methods above.
        setNotificationsPermissionDeniedOnceUseCase()
    }

    fun wasNotificationsPermissionDeniedOnce(): Boolean {
        return wasNotificationsPermissionDeniedUseCase()
    }

    fun closeScreen() {
        _isLoading.postValue(true)
        BWGoogleAnalytics.trackEvent(Basket.analyticsLabel, "orderSuccessCloseButtonTapped")
        // Clears the static refresh date held on ProductsFragment.
        ProductsFragment.dateOfLastRefresh = null
        viewModelScope.launch(ioDispatcher) {
            // clearBasket runs before the close flag is posted in the same coroutine, so observers
            // see closeScreen true only after it returns.
            clearBasket(true)
            _closeScreen.postValue(true)
        }
    }

    // Logs and swallows upstream errors so the flow completes empty instead of failing
    private fun <T> Flow<T>.handleErrors(): Flow<T> {
        return this.catch {
            Timber.e(it, "Error while loading order")
        }
    }
}
