/*
 * Looks up a product's shipping options, formats prices and runs two background actions on a
 * basket order. Each action runs on the IO dispatcher, then switches to the main dispatcher to
 * call the caller's onFinish.
 */
package com.ralnoria.ui.pay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.usecase.UpdatePurchaseOrder
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.DataManager
import com.ralnoria.model.ShippingOption
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.usecases.delivery.GetDeliveryDates
import com.ralnoria.utils.toLocalDate
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostageUpgradeViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val updatePurchaseOrder: UpdatePurchaseOrder,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
    private val getDeliveryDates: GetDeliveryDates,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val priceFormatter: PriceFormatter,
) : ViewModel() {

    /**
     * Gives an empty list when the product is unknown or has no shipping options.
     */
    fun getProductShippingOptions(id: Number, country: String, date: Date): List<ShippingOption> =
        dataManager.getProduct(id)?.getShippingOptions(country, date) ?: listOf()

    fun updatePendingPurchaseOrder(
        order: BasketOrder,
        onFinish: () -> Unit,
    ) {
        viewModelScope.launch(ioDispatcher) {
            // The legacy order is mapped to the domain model before the update use case sees it.
            val domainBasketOrder = legacyBasketOrderMapper.mapToDomain(order)
            updatePurchaseOrder(domainBasketOrder)

            // onFinish runs only after the update returns; if the update throws, it is never
            // called.
            withContext(mainDispatcher) {
                onFinish()
            }
        }
    }

    fun refreshDeliveryDates(order: BasketOrder, onFinish: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            // The result is discarded. A missing product id is sent as sku 0, and a missing
            // delivery date as a null fromDate.
            getDeliveryDates(
                skuId = order.product?.id?.toInt() ?: 0,
                fromDate = order.deliveryDate?.toLocalDate(),
                postcode = order.recipient.postcode,
            )

            withContext(mainDispatcher) {
                onFinish()
            }
        }
    }

    /**
     * Any Number is widened to Double first, so an Int 5 is passed on as 5.0.
     */
    fun formatPrice(price: Number): String =
        priceFormatter.formatPrice(
            price = price.toDouble(),
        )
}
