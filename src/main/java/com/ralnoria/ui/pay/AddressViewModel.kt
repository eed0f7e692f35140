/*
 * Loads one order by id on the injected IO dispatcher, converts it with the legacy mapper and
 * publishes it as LiveData. Each loadOrder call pushes at most one order into a shared flow that
 * backs the order property.
 */
package com.ralnoria.ui.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ralnoria.data.repository.orders.mapper.LegacyOrderMapper
import com.ralnoria.model.Order
import com.ralnoria.usecases.orders.GetOrder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class AddressViewModel @Inject constructor(
    private val getOrder: GetOrder,
    private val legacyOrderMapper: LegacyOrderMapper,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * With no replay, an emitted order reaches the LiveData only while it has an active observer.
     */
    private val _order = MutableSharedFlow<Order>()
    val order: LiveData<Order> = _order.asLiveData()

    fun loadOrder(orderId: Int) {
        viewModelScope.launch(ioDispatcher) {
            // Only the first emitted order is used; an empty flow leaves observers without an
            // update.
            getOrder(orderId).firstOrNull()?.let { order ->
                _order.emit(legacyOrderMapper.mapFromDomain(order))
            }
        }
    }
}
