/*
 * Backs the checkout review screen: it reads and changes orders held in the shared Basket,
 * resolves shipping options through a use case and mapper, refreshes add-ons and sends analytics
 * events. Order lookups run synchronously by local id, and each change method returns quietly when
 * no order matches. Add-on fetching and error reporting run on the IO dispatcher, while the
 * pending-purchase callback is handed back on the main dispatcher. The caller must set orderId
 * before the edit-order events are sent.
 */
package com.ralnoria.ui.pay.orderdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Product
import com.ralnoria.model.ShippingOption
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.event.HeapEditOrderCheckoutEvent
import com.ralnoria.presentation.heap.event.HeapEditOrderTappedCheckoutEvent
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.event.HeapSelectBouquetTappedCheckoutEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.usecases.products.FetchAddons
import com.ralnoria.usecases.shipping.GetShippingOption

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ReviewOrderDetailsViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    featureDescription: FeatureDescription,
    private val getShippingOptionUseCase: GetShippingOption,
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper,
    private val updatePendingPurchaseUseCase: UpdatePendingPurchase,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val fetchAddons: FetchAddons,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
    private val legacyProductMapper: LegacyProductMapper,
    private val trackEvent: TrackEvent
) : ViewModel() {

    @JvmField
    val areStandardGiftCardsEnabled = featureDescription.isEnabled(Feature.STANDARD_GIFT_CARDS)

    /**
     * Stays null until a caller assigns it, and both edit-order tracking events send its current
     * value, null included.
     */
    var orderId: Int? = null

    /**
     * Both gift card helpers pass the same flag, so they agree on whether standard gift cards
     * count.
     */
    fun hasGiftCard(order: BasketOrder): Boolean = order.hasGiftCard(areStandardGiftCardsEnabled)
    fun getGiftCardImageUrl(order: BasketOrder): String? = order.getGiftCardImageUrl(areStandardGiftCardsEnabled)

    /**
     * The caller supplies the country here, whereas updateShippingOptionOnOrder takes it from the
     * order's recipient.
     */
    fun getShippingOption(shippingOptionId: Int, date: Date?, shippingCountryId: Int?): ShippingOption {
        return legacyShippingOptionMapper.mapFromDomain(getShippingOptionUseCase(shippingOptionId, date, shippingCountryId))
    }

    fun updateShippingOptionOnOrder(localOrderId: String, shippingOptionId: Int, date: Date?) {
        val order = Basket.getOrder(localOrderId) ?: return
        // The recipient's shipping country id is converted with toInt before the shipping option
        // lookup.
        val shippingOption = legacyShippingOptionMapper.mapFromDomain(getShippingOptionUseCase(shippingOptionId, date, order.recipient.getmShippingCountryId().toInt()))
        Basket.updateShippingOptionOnOrder(order.localId, shippingOption)
    }

    fun updateDeliveryDateOnOrder(localOrderId: String, date: Date?) {
        // A null date leaves the order's existing date as it is rather than clearing it.
        if (date == null) {
            return
        }

        val order = Basket.getOrder(localOrderId) ?: return
        Basket.updateDateOnOrder(order.localId, date)
    }

    fun trackErrorMessageThrown(title: String?, message: String) {
        viewModelScope.launch {
            heapTracker.track(HeapErrorMessageThrownEvent(heapStateHelper, title, message))
        }
    }

    /**
     * The exception is built only to carry the purchase, add-on and SKU ids and names into the
     * error report, and a null SKU shows as null in that text.
     */
    fun trackAddonExpiryDateError(sku: Product?, addon: Product) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(ErrorEvent.ExceptionThrown(
                Exception("Addon end date is null — Purchase ${Basket.purchaseId}; Addon: ${addon.id} - ${addon.name}; Sku: ${sku?.id} - ${sku?.name}"),
                ErrorEvent.ExceptionThrown.Severity.ERROR
            ))
        }
    }

    fun trackEditOrderCheckout() {
        trackHeap(event = HeapEditOrderCheckoutEvent(heapStateHelper, orderId))
    }

    fun trackEditOrderTappedCheckout(moduleEdited: ModuleEdited) {
        trackHeap(event = HeapEditOrderTappedCheckoutEvent(heapStateHelper, moduleEdited, orderId = orderId))
    }

    fun trackSelectBouquetTappedCheckout(order: BasketOrder) {
        trackHeap(event = HeapSelectBouquetTappedCheckoutEvent(heapStateHelper, order))
    }

    /**
     * The callback runs only after the use case returns normally, so it is never called if the use
     * case throws or the scope is cancelled first.
     */
    fun updatePendingPurchase(onUpdateComplete: () -> Unit) {
        viewModelScope.launch {
            updatePendingPurchaseUseCase()
            withContext(mainDispatcher) {
                onUpdateComplete()
            }
        }
    }

    fun refreshAddons(localOrderId: String) {
        // The order is found on the calling thread before the switch to IO, so a missing order
        // starts no work.
        val order = Basket.getOrder(localOrderId) ?: return
        viewModelScope.launch(ioDispatcher) {
            val domainOrder = legacyBasketOrderMapper.mapToDomain(order)
            // Whether this is the first order in the basket is passed along with the mapped domain
            // order.
            val addons = fetchAddons(domainOrder, firstItemInPurchase = Basket.isFirstOrder(order))
            // Only a failed fetch is logged; the order is left as it was
            addons.onSuccess { fetchedAddons ->
                order.product?.setAddons(fetchedAddons.map(legacyProductMapper::mapFromDomain))
                // This runs after the fetched add-ons are set on the same product, so it works on
                // the new list.
                order.setFreeAddons()
            }.onFailure(Timber::e)
        }
    }
}
