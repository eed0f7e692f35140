/*
 * Drives a gift message screen for an order that is a completed order, a pending order or a basket
 * order. loadMessage stores the ids and, when a completed id is given, fetches that order off the
 * main thread before filling the Compose state with a formatted price and the current message. The
 * screen edits the message through updateGiftMessage, and save sends it down one of three paths:
 * the in-memory basket, a purchase order update or a delivery update. Results come back through
 * the event property. Order lookups prefer the fetched order and then fall back to basket orders.
 */
package com.ralnoria.presentation.orders.giftcards

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.usecase.UpdatePurchaseOrder
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.models.DomainOrder
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.event.HeapGiftNoteAddedEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.usecases.delivery.ServerNowTime
import com.ralnoria.usecases.delivery.UpdateDelivery
import com.ralnoria.usecases.orders.GetOrder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class GiftMessageViewModel @Inject constructor(
    private val basket: Basket,
    internal val getOrder: GetOrder,
    private val serverNowTime: ServerNowTime,
    private val updateDelivery: UpdateDelivery,
    private val heapTracker: HeapTracker,
    private val updatePurchaseOrder: UpdatePurchaseOrder,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val priceFormatter: PriceFormatter,
) : ViewModel() {

    var state by mutableStateOf(GiftMessageScreenState())
        private set

    /**
     * Set only to GiftMessageUpdated or Error by the save paths, and never reset to null in this
     * class.
     */
    var event by mutableStateOf<GiftMessageScreenEvent?>(null)
        private set

    private var completedOrderId: Number? = null
    private var localOrderId: String? = null
    private var pendingOrderId: Int? = null
    internal var completedOrder: DomainOrder? = null

    fun loadMessage(completedOrderId: Number?, pendingOrderId: Int?, localOrderId: String?) {
        this.completedOrderId = completedOrderId
        this.localOrderId = localOrderId
        this.pendingOrderId = pendingOrderId

        viewModelScope.launch(ioDispatcher) {
            // The Number is narrowed with toInt. If the fetch fails, handleErrors logs it and
            // firstOrNull gives null, so completedOrder stays null and the later lookups use the
            // basket instead.
            completedOrderId?.toInt()?.let {
                completedOrder = getOrder(it)
                    .handleErrors()
                    .firstOrNull()
            }
            // Runs after the fetch so the price and message come from the fetched order when there
            // is one.
            loadGiftMessage()
        }
    }

    fun isBasketOrder(): Boolean {
        // Only an order with neither a completed nor a pending id is a basket order, whether or
        // not the completed order's fetch has finished.
        return completedOrderId == null && pendingOrderId == null
    }

    private fun isEditingPendingOrder(): Boolean {
        // TODO: make this an enum for clarity so we don't have to check nulls
        return pendingOrderId != null
    }

    fun save() {
        // The basket check comes first. A pending id is saved through savePendingOrder, even when a
        // completed id was also given.
        when {
             isBasketOrder() -> {
                 saveBasketOrder()
             }
             isEditingPendingOrder() -> {
                 savePendingOrder()
             }
             else -> {
                 saveOrder()
             }
        }
    }

    private fun saveBasketOrder() {
        // With no id, the message is written straight onto the last basket order.
        getOrderId()?.let {
            basket.updateGiftMessageOnOrder(it, state.trimMessage)
        } ?: basket.getLastOrder()?.let {
            it.giftMessage = state.trimMessage
        }
        // Raised synchronously, without toggling isLoading, because no remote call is made.
        event = GiftMessageScreenEvent.GiftMessageUpdated
    }

    private fun savePendingOrder() {
        // When no basket order matches, this returns without raising any event or showing loading.
        val mappedOrderToUpdate = getOrderFromBasket()
        mappedOrderToUpdate?.let {
            viewModelScope.launch(ioDispatcher) {
                val domainOrder = legacyBasketOrderMapper.mapToDomain(it)
                val domainOrderWithUpdatedName = domainOrder.copy(giftMessage = state.trimMessage)
                // Both outcomes set event before loading is cleared.
                loading(true)
                updatePurchaseOrder(domainOrderWithUpdatedName)
                    .onSuccess {
                        event = GiftMessageScreenEvent.GiftMessageUpdated
                    }.onFailure {
                        event = GiftMessageScreenEvent.Error(it)
                    }
                loading(false)
            }
        }
    }

    private fun saveOrder() {
        val date = serverNowTime()
        // The editable delivery is chosen relative to server time. If the order was never fetched
        // or has no editable delivery, saving does nothing and raises no event.
        completedOrder?.getNextEditableDelivery(date)?.let {
            viewModelScope.launch(ioDispatcher) {
                loading(true)
                updateDelivery(it.id, null, state.trimMessage)
                    .onSuccess {
                        event = GiftMessageScreenEvent.GiftMessageUpdated
                    }.onFailure {
                        event = GiftMessageScreenEvent.Error(it)
                    }
                loading(false)
            }
        }
    }

    @VisibleForTesting
    internal fun loadGiftMessage() {
        // Falls back to a price of 0.0 and an empty message when no order is found.
        state = state.copy(
            totalPrice = priceFormatter.formatPrice(getOrderPrice()),
            message = getOrderMessage()
        )
    }

    fun updateGiftMessage(message: String) {
        // Changes only screen state. Nothing is stored until save is called.
        state = state.copy(message = message)
    }

    private fun getOrderFromBasket(): BasketOrder? {
        // Each step falls through when its id is null or the basket has no match. For example,
        // completed id 42 with no basket entry and pending id 7 resolves to basket.getOrder(7).
        return completedOrderId?.let { basket.getOrder(it.toInt()) }
            ?: pendingOrderId?.let { basket.getOrder(it) }
            ?: localOrderId?.let { basket.getOrder(it) }
            ?: basket.getLastOrder()
    }

    fun getOrderId(): Int? {
        // Prefers the fetched order's id, so a basket order is used only when the fetch is missing
        // or failed.
        return completedOrder?.id ?: getOrderFromBasket()?.orderId
    }

    private fun getOrderPrice(): Double {
        return completedOrder?.price?.toDouble() ?: getOrderFromBasket()?.getTotalPrice() ?: 0.0
    }

    private fun getOrderMessage(): String {
        return completedOrder?.giftMessage ?: getOrderFromBasket()?.giftMessage ?: ""
    }

    private fun loading(value: Boolean) {
        state = state.copy(
            isLoading = value
        )
    }

    fun trackGiftNoteAdded() {
        // Runs on viewModelScope's default main dispatcher, not ioDispatcher.
        viewModelScope.launch {
            heapTracker.track(HeapGiftNoteAddedEvent())
        }
    }

    @VisibleForTesting
    internal fun <T> Flow<T>.handleErrors(): Flow<T> {
        // catch handles only upstream failures. It logs them and completes the flow without
        // emitting anything, which is why callers receive null from firstOrNull.
        return this
            .catch { t -> Timber.e(t, "Error while loading order") }
    }

}
