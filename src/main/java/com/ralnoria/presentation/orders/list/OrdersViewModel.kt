/*
 * Shows a paginated order list on a Compose screen: observeOrders collects order pages into
 * viewOrders, skipping ids already present. shouldRefresh tells the UI when to call fetchNewPage.
 * viewState is shared by every path: refreshing starts true and is cleared by emissions, by errors
 * or by a false fetch result. setOrderBeingUpdated marks an order that reloadUpdatedOrder later
 * refetches and replaces in place.
 */
package com.ralnoria.presentation.orders.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import com.ralnoria.presentation.heap.event.HeapViewMyOrdersScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.orders.list.models.ViewOrderItem
import com.ralnoria.presentation.orders.list.models.mappers.ViewOrderItemMapper
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.presentation.utils.trackViewOrderDetailsScreen
import com.ralnoria.usecases.orders.FetchOrderPage
import com.ralnoria.usecases.orders.GetOrder
import com.ralnoria.usecases.orders.GetPaginatedOrders

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class OrdersViewModel @Inject constructor(
	private val getPaginatedOrders: GetPaginatedOrders,
	private val viewOrderItemMapper: ViewOrderItemMapper,
	private val heapTracker: HeapTracker,
	private val getOrder: GetOrder,
	private val fetchOrderPage: FetchOrderPage,
	private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

	/**
	 * Sets the requested page size and the thresholds used in shouldRefresh and in the end-of-list
	 * check.
	 */
	val pageSize = 20

	/**
	 * Only this class writes viewState, and each change is a new copy, so Compose readers see a
	 * fresh snapshot value.
	 */
	var viewState by mutableStateOf(
		OrdersViewState()
	)
		private set
	val viewOrders = mutableStateListOf<ViewOrderItem>()

	suspend fun observeOrders() {
		getPaginatedOrders(pageSize = pageSize)
			.catch { handleErrors(it) }
			.collect { orders ->
				// Only orders not already shown are added
				val newOrders = orders.filterNot { order -> viewOrders.any { it.id == order.id } }
				if (newOrders.isNotEmpty()) {
					viewOrders.addAll(newOrders.map(viewOrderItemMapper::mapFromDomain))
				}
				// Counts only unseen orders, so an emission bringing some but fewer than pageSize new
				// ones ends pagination.
				if (newOrders.isNotEmpty() && newOrders.size < pageSize) {
					viewState = viewState.copy(areOrdersFinished = true)
				}
				setRefreshing(false)
			}
	}

	/**
	 * With pageSize 20 and 40 items shown, any index above 30 asks for more, unless a load is
	 * running or the end has been reached.
	 */
	fun shouldRefresh(index: Int) = index > viewOrders.size - pageSize / 2 &&
			!viewState.isRefreshingOrders &&
			!viewState.areOrdersFinished

	fun fetchNewPage() {
		viewModelScope.launch {
			setRefreshing(true)
			val result = fetchOrderPage(pageSize = pageSize)
			result.exceptionOrNull()?.let(::handleErrors)
			// A successful false result clears the spinner here; otherwise it stays on until
			// observeOrders gets an emission or an error arrives.
			if (result.isSuccess && result.getOrNull() == false) {
				setRefreshing(false)
			}
		}
	}

	fun reloadUpdatedOrder() {
		val orderId = viewState.orderBeingUpdated ?: return
		viewModelScope.launch(ioDispatcher) {
			val updatedOrder = getOrder(orderId = orderId)
				.catch { Timber.e(it, "Error while loading order") }
				.firstOrNull()
			// Lookup errors are only logged, so a failed reload leaves the list entry and the
			// refreshing flag unchanged.
			if (updatedOrder != null) {
				val updatedOrderIndex = viewOrders.indexOfFirst { it.id == orderId }
				if (updatedOrderIndex == -1) return@launch
				viewOrders[updatedOrderIndex] = viewOrderItemMapper.mapFromDomain(updatedOrder)
			}
			setOrderBeingUpdated(null)
		}
	}

	private fun setRefreshing(isRefreshing: Boolean) {
		viewState = viewState.copy(isRefreshingOrders = isRefreshing)
	}

	fun setOrderBeingUpdated(orderId: Int?) {
		viewState = viewState.copy(orderBeingUpdated = orderId)
	}

	fun trackViewOrderDetails(orderId: Int) {
		viewModelScope.launch(ioDispatcher) {
			val order = getOrder(orderId = orderId).catch { handleErrors(it) }.firstOrNull()
			if (order != null) {
				trackViewOrderDetailsScreen(heapTracker, order)
			}
		}
	}

	fun trackViewMyOrders() {
		trackHeap(
			heapTracker,
			HeapViewMyOrdersScreenEvent()
		)
	}

	/**
	 * Clearing the spinner after a failure keeps shouldRefresh able to fire again.
	 */
	internal fun handleErrors(throwable: Throwable) {
		Timber.e(throwable, "Error while loading orders")
		setRefreshing(false)
	}
}
