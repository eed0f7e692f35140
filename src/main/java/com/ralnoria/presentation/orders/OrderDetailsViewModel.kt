/*
 * Drives an order-details screen by loading one order on the IO dispatcher, mapping it to a
 * ViewOrder and holding everything the screen shows in one Compose state value. Every private
 * setter swaps that value for a copy with one field changed. One-off outcomes such as errors or a
 * changed delivery pass through latestEvent, which is cleared before each new event is set. The
 * manage-subscription link is sent through a single-shot event. The tracking methods build Heap
 * events from whatever state.order holds when they are called, which is null before the first load
 * finishes.
 */
package com.ralnoria.presentation.orders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.auth.usecase.GetPasetoToken
import com.ralnoria.auth.usecase.GetSubsAppToWebUrl
import com.ralnoria.basket.usecase.GetSubscriptionDetailsUrl
import com.ralnoria.common.extractPath
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.event.HeapEditOrderConfirmedEvent
import com.ralnoria.presentation.heap.event.HeapEditOrderTappedEvent
import com.ralnoria.presentation.heap.event.HeapManageSubscriptionTappedEvent
import com.ralnoria.presentation.heap.event.HeapOrderSubscriptionPauseEvent
import com.ralnoria.presentation.heap.event.HeapOrderSubscriptionResumeEvent
import com.ralnoria.presentation.heap.event.HeapOrderViewResumeSubscriptionModalEvent
import com.ralnoria.presentation.heap.event.HeapPauseSubscriptionTappedEvent
import com.ralnoria.presentation.heap.event.HeapRescheduleDeliveryEvent
import com.ralnoria.presentation.heap.event.HeapSelectBouquetTappedEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.orders.models.ViewDelivery
import com.ralnoria.presentation.orders.models.ViewOrder
import com.ralnoria.presentation.orders.models.mapper.ViewOrderMapper
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.orders.GetOrder
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import timber.log.Timber

class OrderDetailsViewModel @Inject constructor(
    private val getOrder: GetOrder,
    private val viewOrderMapper: ViewOrderMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val trackRemoteConfigurationEvent: TrackRemoteConfigurationEvent,
    private val getPasetoToken: GetPasetoToken,
    private val getSubscriptionDetailsUrl: GetSubscriptionDetailsUrl,
    private val getSubsAppToWebUrl: GetSubsAppToWebUrl
) : ViewModel() {

    /**
     * The screen's single source of truth; a read in composition recomposes when any setter
     * assigns a new copy.
     */
    var state by mutableStateOf(OrderDetailsState())

    /**
     * Emits the address to open for subscription management; the value can be null when the token
     * call succeeds without a token.
     */
    val manageSubscriptionUrl by singleShotEvent<String?>()

    /**
     * Loading is set true before the fetch and false after it, whether or not an order arrived.
     */
    fun setupOrder(orderId: Int) {
        viewModelScope.launch(ioDispatcher) {
            setLoading(true)
            getOrder(orderId, true)
                .handleErrors()
                .firstOrNull()
                ?.let {
                    setOrder(viewOrderMapper.mapFromDomain(it))
                }
            setLoading(false)
        }
    }

    /**
     * Returns null and does nothing when no order is loaded; otherwise it reloads the same id
     * through setupOrder.
     */
    fun refreshOrder() = state.order?.id?.let {
        setupOrder(it)
    }

    private fun triggerEvent(event: OrderDetailsEvent) {
        viewModelScope.launch {
            // mutableStateOf compares values structurally, so setting an event equal to the
            // current one would not notify observers. Clearing first guarantees that a repeated
            // event is seen again.
            setLatestEvent(null)
            // Clear the current event first, then publish the new one after a short delay
            delay(100)
            setLatestEvent(event)
        }
    }

    /**
     * The throwable is wrapped in a new Exception before it becomes an Error event.
     */
    fun triggerError(throwable: Throwable) {
        triggerEvent(
            OrderDetailsEvent.Error.from(
                Exception(throwable)
            )
        )
    }


    fun triggerDeliveryChangedSuccessfully(
        date: LocalDate,
        hasUpdatedAllDeliveries: Boolean
    ) {
        triggerEvent(
            OrderDetailsEvent.DeliveryChangedSuccessfully(
                date,
                hasUpdatedAllDeliveries
            )
        )
    }

    /**
     * Observers call this once they have handled an event, so it is not shown again.
     */
    fun clearLatestEvent() = setLatestEvent(null)


    /**
     * Besides tracking, this marks the module as being edited until trackEditOrderConfirmed resets
     * it to null.
     */
    fun trackEditOrderTapped(moduleEdited: ModuleEdited) {
        trackHeap(
            heapTracker,
            HeapEditOrderTappedEvent(
                heapStateHelper = heapStateHelper,
                order = state.order,
                moduleEdited = moduleEdited
            )
        )
        setModuleBeingEdited(moduleBeingEdited = moduleEdited)
    }

    fun trackEditOrderConfirmed(moduleEdited: ModuleEdited) {
        trackHeap(
            heapTracker,
            HeapEditOrderConfirmedEvent(
                heapStateHelper = heapStateHelper,
                order = state.order,
                moduleEdited = moduleEdited
            )
        )
        setModuleBeingEdited(moduleBeingEdited = null)
    }

    fun trackRescheduleDelivery(moduleEdited: ModuleEdited.DeliveryDate, previousDate: LocalDate?) {
        trackHeap(
            heapTracker,
            HeapRescheduleDeliveryEvent(
                heapStateHelper = heapStateHelper,
                order = state.order,
                previousDate = previousDate,
                moduleEdited = moduleEdited
            )
        )
    }

    fun trackSelectBouquetTapped() {

        // deliveryId is null when no order is loaded or it has no next delivery; otherwise it is
        // the next delivery's id as text.
        trackHeap(
            heapTracker,
            HeapSelectBouquetTappedEvent(
                heapStateHelper = heapStateHelper,
                order = state.order,
                deliveryId = state.order?.nextDelivery?.id?.toString()
            )
        )
    }

    fun trackSubscriptionPaused() {
        // The remote-configuration tracker is called inside a coroutine on viewModelScope, so the
        // caller does not wait for it.
        viewModelScope.launch {
            trackRemoteConfigurationEvent(RemoteConfigurationEvent.PauseSubscription)
        }
    }

    fun trackSubscriptionResumed() {
        viewModelScope.launch {
            trackRemoteConfigurationEvent(RemoteConfigurationEvent.ResumeSubscription)
        }
    }

    fun trackManageSubscriptionTapped() {
        trackHeap(
            heapTracker,
            HeapManageSubscriptionTappedEvent(
                heapStateHelper = heapStateHelper,
                order = state.order,
                deliveryId = state.order?.nextDelivery?.id?.toString()
            )
        )
    }

    fun trackPauseSubscriptionTapped() {
        trackHeap(
            heapTracker,
            HeapPauseSubscriptionTappedEvent(
                heapStateHelper = heapStateHelper,
                order = state.order
            )
        )
    }

    fun trackOrderSubscriptionPause(reason: String) {
        trackHeap(
            heapTracker,
            HeapOrderSubscriptionPauseEvent(
                heapStateHelper = heapStateHelper,
                order = state.order,
                reason = reason
            )
        )
    }

    fun trackResumeSubscriptionTapped() {
        trackHeap(
            heapTracker,
            HeapOrderSubscriptionResumeEvent(
                heapStateHelper = heapStateHelper,
                order = state.order
            )
        )
    }

    fun trackOrderViewResumeSubscriptionModal(date: LocalDate?) {
        trackHeap(
            heapTracker,
            HeapOrderViewResumeSubscriptionModalEvent(
                heapStateHelper = heapStateHelper,
                order = state.order,
                shippingDate = date
            )
        )
    }

    /**
     * Logs errors of the flow and reports them as an error event
     * instead of rethrowing them.
     */
    private fun <T> Flow<T>.handleErrors(): Flow<T> {
        // catch absorbs the failure, so downstream sees normal completion with no further values.
        // triggerError then publishes the event on its own coroutine.
        return catch { e ->
            Timber.e(e, "Error while loading order")
            triggerError(e)
        }
    }

    /**
     * Each setter below copies the whole state so that the other fields keep their values.
     */
    private fun setOrder(order: ViewOrder?) {
        state = state.copy(order = order)
    }

    private fun setLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    private fun setModuleBeingEdited(moduleBeingEdited: ModuleEdited?) {
        state = state.copy(moduleBeingEdited = moduleBeingEdited)
    }

    private fun setLatestEvent(latestEvent: OrderDetailsEvent?) {
        state = state.copy(latestEvent = latestEvent)
    }

    private fun setScreenState(screenState: ScreenState) {
        state = state.copy(screenState = screenState)
    }

    fun navigateToDetailsScreen() {
        setScreenState(ScreenState.OrderDetails)
    }

    /**
     * The order is passed in by the caller and not read from state; deliveryToUpdate defaults to
     * null.
     */
    fun navigateToChangeDelivery(
        deliveryToUpdate: ViewDelivery? = null,
        order: ViewOrder?,
    ) {
        setScreenState(
            ScreenState.ChangeDelivery(
                deliveryToUpdate = deliveryToUpdate,
                order = order
            )
        )
    }

    fun onSubscriptionManageClicked(orderId: Int){
        // Tracking happens before the checks, so the tap is recorded even when nothing is emitted
        // afterwards.
        trackManageSubscriptionTapped()
        // The path is null when there is no details URL or no path can be taken from it, and then
        // the coroutine returns without emitting.
        val path: String? = getSubscriptionDetailsUrl(orderId)?.extractPath()

        viewModelScope.launch {
            if (path == null) return@launch

            getPasetoToken(path)
                .onSuccess {
                    // On success the address is built from the order id and the token; a null
                    // token emits null.
                    manageSubscriptionUrl.emit(it?.let { token ->
                        getSubsAppToWebUrl(orderId, token)
                    })
                }
                .onFailure {
                    Timber.e(it, "An error has occurred and redirection has failed")
                    // On failure it falls back to the plain subscription details URL, fetched
                    // again.
                    manageSubscriptionUrl.emit(getSubscriptionDetailsUrl(orderId))
                }
        }
    }

    /**
     * The defaults describe the first frame: the details screen, no order, not loading, no module
     * being edited and no pending event.
     */
    data class OrderDetailsState(
        val screenState: ScreenState = ScreenState.OrderDetails,
        val order: ViewOrder? = null,
        val isLoading: Boolean = false,
        val moduleBeingEdited: ModuleEdited? = null,
        val latestEvent: OrderDetailsEvent? = null,

        )

    /**
     * Screens are ordered by level only, so ChangeDelivery (1) ranks above OrderDetails (0). Two
     * ChangeDelivery values with different deliveries compare as 0 even though equals tells them
     * apart.
     */
    sealed class ScreenState(private val level: Int) : Comparable<ScreenState> {
        object OrderDetails : ScreenState(0)
        data class ChangeDelivery(
            val deliveryToUpdate: ViewDelivery? = null,
            val order: ViewOrder?,
        ) : ScreenState(1)

        override fun compareTo(other: ScreenState): Int = level.compareTo(other.level)
    }
}
