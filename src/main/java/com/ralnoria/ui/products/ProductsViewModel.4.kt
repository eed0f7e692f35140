package com.ralnoria.ui.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.usecase.GetPurchase
import com.ralnoria.basket.usecase.RetrieveBasket
import com.ralnoria.model.Basket
import com.ralnoria.presentation.utils.getOrLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProductsViewModel(
    private val basket: Basket,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val retrieveBasket: RetrieveBasket,
    private val getPurchase: GetPurchase
) : ViewModel() {
    internal companion object

    private val _basketOrdersSize = MutableStateFlow(0)

    private suspend fun updateBasketOrdersSize(storedBasket: DomainBasket?) {
        // Falls back to the local basket's purchase id when the stored basket has none
        val purchaseId = storedBasket?.basketConfigs?.purchaseId ?: basket.purchaseId.takeIf { it.isNotEmpty() }
        val storedOrders = storedBasket?.orders
        // Stored orders take priority; the purchase is fetched only when a purchase id exists.
        if (storedOrders != null) {
            _basketOrdersSize.value = storedOrders.size
        } else if (purchaseId != null) {
            // An exception or a null purchase falls back to the local order count, so the count is
            // always set.
            _basketOrdersSize.value = runCatching { getPurchase(selectedDate = false).getOrLog("Failed to fetch purchase to update basket order size") }
                .getOrNull()?.orders?.size ?: basket.ordersSize
        } else {
            _basketOrdersSize.value = basket.ordersSize
        }
    }

    fun shouldRefreshOnBasketDifference(onFinish: (Result: Boolean?) -> Unit) {
        // The caller gets false and no fetch runs.
        if (!isNewCheckoutEnabled) return onFinish(false)
        viewModelScope.launch(ioDispatcher) {
            val storedBasket = retrieveBasket()
            withContext(mainDispatcher) {
                // A missing stored basket counts as a difference unless basket.ids is also null.
                // The caller is told to refresh before the count and local basket are updated.
                if (storedBasket?.ids != basket.ids) {
                    onFinish(true)
                    _basketOrdersSize.value = storedBasket?.orders?.size ?: 0
                    basket.updateBasket(storedBasket)
                } else {
                    updateBasketOrdersSize(storedBasket)
                }
            }
        }
    }
}
