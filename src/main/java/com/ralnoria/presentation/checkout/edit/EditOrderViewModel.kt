/*
 * Holds the screen state for editing one order at checkout. fetchOrder takes the purchase state
 * supplied by the checkout flow, picks the order matching the given id, maps it and stores it in
 * viewState, which Compose observes. Every failure goes through triggerError, which logs it,
 * tracks it and emits a one-shot Error event to the UI. deleteOrder and both tracking methods read
 * the order id from viewState, so they depend on fetchOrder having stored an order first.
 */
package com.ralnoria.presentation.checkout.edit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.usecase.DeletePurchaseOrder
import com.ralnoria.basket.usecase.GetSubscriptionDetailsUrl
import com.ralnoria.presentation.checkout.CheckoutViewModel
import com.ralnoria.presentation.checkout.edit.model.ViewEditingOrder
import com.ralnoria.presentation.checkout.edit.model.mapper.ViewEditingOrderMapper
import com.ralnoria.presentation.checkout.model.ViewCheckoutPurchase
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.tracking.CheckoutModuleEdited
import com.ralnoria.tracking.model.CheckoutEvent
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.tracking.usecase.TrackScreen
import com.ralnoria.utils.getErrorMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class EditOrderViewModel @Inject constructor(
    private val viewEditingOrderMapper: ViewEditingOrderMapper,
    private val deletePurchaseOrder: DeletePurchaseOrder,
    private val getSubscriptionDetailsUrl: GetSubscriptionDetailsUrl,
    private val ioDispatcher: CoroutineDispatcher,
    private val trackEvent: TrackEvent,
    val trackScreen: TrackScreen
): ViewModel() {

    // View State
    private val viewStateHolder = mutableStateOf(EditOrderState(order = null))
    /**
     * Backed by Compose mutable state, so reads during composition recompose when it changes; only
     * this class can set it.
     */
    var viewState: EditOrderState
        get() = viewStateHolder.value
        private set(value) {
            viewStateHolder.value = value
        }

    // Events
    interface EditOrderEvent {
        data class Error(val message: String? = null) : EditOrderEvent
        data object OrderDeleted: EditOrderEvent
    }

    val viewEvent: SingleShotEvent<EditOrderEvent> by singleShotEvent<EditOrderEvent>()

    fun deleteOrder() {
        // Does nothing while no order is loaded, so no request is made without an id.
        viewState.order?.id?.let { id ->
            viewModelScope.launch(ioDispatcher) {
                deletePurchaseOrder(id).onSuccess {
                    Timber.i("Order $id deleted!")
                    viewEvent.emit(EditOrderEvent.OrderDeleted)
                }.onFailure {
                    triggerError(it)
                }
            }
        }
    }

    /**
     * Returns without changes while the purchase is loading, so the caller must call again once
     * loading ends. If both a purchase and an error are present, the order is mapped and the error
     * is also emitted.
     */
    suspend fun fetchOrder(id: Int?, purchaseState: CheckoutViewModel.PurchaseState) {
        when {
            id == null -> triggerError(Exception("Order ID is null"))
            purchaseState.isLoading -> return // in progress
            else -> withContext(ioDispatcher) {
                purchaseState.purchase?.let { purchase ->
                    // success
                    mapPurchase(id, purchase)
                }

                purchaseState.error?.let { error ->
                    // error in loading
                    triggerError(error)
                }
            }
        }
    }

    fun getManageSubscriptionUrl(orderId: Int): String? {
        return getSubscriptionDetailsUrl(orderId = orderId)
    }

    private suspend fun mapPurchase(orderId: Int, purchase: ViewCheckoutPurchase) {
        // Matches by id, for example id 7 against orders 3 and 7 stores order 7; with no match, or
        // an empty order list, an error is emitted instead.
        purchase.orders.firstOrNull {
            it.id == orderId // find our order
        }?.let { order ->
            // we found our order, map it to view model
            viewState = viewState.copy(order = viewEditingOrderMapper.mapFromDomain(input = order))
        } ?: triggerError(Exception("Order not found"))
    }

    /**
     * Tracking receives the raw error message, while the user sees the text from getErrorMessage.
     */
    private suspend fun triggerError(error: Throwable) {
        Timber.e(error)
        // track error thrown
        trackEvent(ErrorEvent.ErrorMessageThrown(errorMessage = error.message))
        // show an error to the user
        viewEvent.emit(EditOrderEvent.Error(message = error.getErrorMessage()))
    }

    fun trackEditOrderCheckoutEvent() {
        // when we track the edit order checkout, we need to specify the order id
        viewModelScope.launch(ioDispatcher) {
            // The order id is read when the coroutine runs, so it is null if no order is loaded.
            trackEvent(CheckoutEvent.EditOrderCheckout(
                orderId = viewState.order?.id
            ))
        }
    }

    fun trackEditOrderTappedCheckout(moduleEdited: CheckoutModuleEdited, isEmptyState: Boolean? = null) {
        // when we track the edit order checkout, we need to specify the order id
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                CheckoutEvent.EditOrderTappedCheckout(
                    checkoutModuleEdited = moduleEdited,
                    isEmptyState = isEmptyState,
                    orderId = viewState.order?.id
                )
            )
        }
    }

    /**
     * A null order means nothing has been loaded yet or the lookup failed.
     */
    data class EditOrderState(val order: ViewEditingOrder? = null)
}
