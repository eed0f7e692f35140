/*
 * Backs an address detail screen: it loads an order, changes its recipient, and falls back to a
 * pending order held in the basket when no loaded order has the needed data. loadOrder posts the
 * mapped order to the order LiveData. Both update methods run on the IO dispatcher and then call
 * their callback on the main dispatcher. The delivery-count and recipient queries check the given
 * order first and then the basket, through getPendingBasketOrder.
 */
package com.ralnoria.ui.pay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.usecase.HasGuestUser
import com.ralnoria.basket.usecase.UpdatePurchaseOrder
import com.ralnoria.data.repository.orders.mapper.LegacyOrderMapper
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Order
import com.ralnoria.model.Recipient
import com.ralnoria.models.DomainRecipient
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.usecases.auth.IsUserLoggedIn
import com.ralnoria.usecases.orders.GetOrder
import com.ralnoria.usecases.orders.UpdateOrder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class AddressDetailViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,

    private val legacyRecepientMapper: LegacyRecepientMapper,
    private val getOrder: GetOrder,
    private val updateOrder: UpdateOrder,
    private val updatePurchaseOrder: UpdatePurchaseOrder,
    private val legacyOrderMapper: LegacyOrderMapper,
    private val basket: Basket,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
    private val isUserLoggedInUseCase: IsUserLoggedIn,
    private val hasGuestUserUseCase: HasGuestUser,

    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Only loadOrder fills this, using postValue because it runs off the main thread; nothing is
     * posted when the flow emits no order.
     */
    val order = MutableLiveData<Order>()

    fun loadOrder(orderId: Int) {
        viewModelScope.launch(ioDispatcher) {
            // Only the first emission is taken, so later changes to the order are not observed.
            getOrder(orderId).firstOrNull()?.let {
                order.postValue(legacyOrderMapper.mapFromDomain(it))
            }
        }
    }

    fun updateOrder(
        orderId: Int,
        recipientId: Int,
        onFinish: (Exception?) -> Unit
    ) {
        viewModelScope.launch(ioDispatcher) {
            val result = updateOrder.invoke(orderId, recipientId)
            withContext(mainDispatcher) {
                // onFinish gets the failure cause cast to Exception, or null when the update
                // succeeded.
                onFinish.invoke(result.exceptionOrNull() as? Exception)
            }
        }
    }

    fun updatePendingPurchaseOrder(
        pendingOrderId: Int?,
        newRecipient: Recipient,
        onFinish: (Exception?) -> Unit
    ) {
        val pendingOrder = getPendingBasketOrder(pendingOrderId)
        // If no basket order is found, the method returns without launching anything or calling
        // onFinish.
        if (pendingOrder == null) return

        // The recipient is set on the basket's own order object before mapping, so the basket
        // holds the new recipient whatever the update's result.
        pendingOrder.recipient = newRecipient

        viewModelScope.launch(ioDispatcher) {
            val domainOrder = legacyBasketOrderMapper.mapToDomain(pendingOrder)
            val result = updatePurchaseOrder.invoke(domainOrder)
            withContext(mainDispatcher) {
                onFinish.invoke(result.exceptionOrNull() as? Exception)
            }
        }
    }

    fun isUserLoggedIn(): Boolean {
        return isUserLoggedInUseCase()
    }

    fun hasGuestUser(): Boolean {
        return hasGuestUserUseCase()
    }

    /**
     * Runs on viewModelScope's default dispatcher, not ioDispatcher.
     */
    fun trackErrorMessageThrown(title: String, message: String) {
        viewModelScope.launch {
            heapTracker.track(
                HeapErrorMessageThrownEvent(
                    heapStateHelper = heapStateHelper,
                    errorTitle = title,
                    errorMessage = message
                )
            )
        }
    }

    fun convertRecipientToLegacy(domainRecipient: DomainRecipient) = legacyRecepientMapper.mapFromDomain(domainRecipient)

    /**
     * Example: with a null order, pendingOrderId 5 and a basket order whose duration is 3, this
     * returns 3; with no basket order it returns 0.
     */
    fun getOrderDeliveriesSize(order: Order?, pendingOrderId: Int?): Int {
        return if (order == null || order.deliveries == null) {
            // When pendingOrderId is null this returns 0 directly, skipping the lastOrder fallback
            // that getPendingBasketOrder would apply to null.
            val pendingOrder = pendingOrderId?.let { getPendingBasketOrder(it) } ?: return 0
            pendingOrder.duration ?: 0
        } else {
            order.deliveries.size
        }
    }

    fun getOrderRecipient(order: Order?, pendingOrderId: Int?): Recipient? {
        return if (order == null || order.recipient == null) {
            // As above, a null pendingOrderId gives a null recipient without consulting
            // basket.lastOrder.
            val pendingOrder = pendingOrderId?.let { getPendingBasketOrder(it) }
            pendingOrder?.recipient
        } else {
            order.recipient
        }
    }

    /**
     * A null id, or an id the basket does not find (say 7), falls back to basket.lastOrder, so the
     * result can be a different order than the one requested.
     */
    fun getPendingBasketOrder(pendingOrderId: Int?): BasketOrder? =
        pendingOrderId?.let { basket.getOrder(it) } ?: basket.lastOrder
}
