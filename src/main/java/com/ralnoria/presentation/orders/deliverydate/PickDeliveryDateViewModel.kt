/*
 * A Compose view model for choosing the delivery date of one basket order. setOrder must run
 * first, because the order's product, recipient postcode and shipping option feed every load and
 * update. loadDeliverableDates fetches dates that follow the last one already loaded and merges
 * them into date-keyed maps in viewState. The calendar reads those maps through
 * calendarDatesRange, isDayEnabled and getShippingOptionId. updatePendingPurchaseOrder writes the
 * picked date and its shipping option into the order and sends it, restoring both on an add-on
 * availability error. Outcomes reach the UI through viewState and one-shot events.
 */
package com.ralnoria.presentation.orders.deliverydate

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.model.error.PurchaseError
import com.ralnoria.basket.usecase.UpdatePurchaseOrder
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.models.error.BackendException
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import com.ralnoria.presentation.calendar.CalendarUtils
import com.ralnoria.presentation.common.dates.formatToYearMonthDay
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.event.HeapShippingDateChangedEvent
import com.ralnoria.presentation.heap.event.calendar.HeapViewCalendarScreenEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.orders.deliverydate.error.ViewAddonNotAvailableError
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.delivery.GetDeliveryDates
import com.ralnoria.usecases.shipping.GetShippingOption
import com.ralnoria.utils.daysToEndOfMonth
import com.ralnoria.utils.getErrorMessage
import com.ralnoria.utils.toDate
import com.ralnoria.utils.toLocalDate
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PickDeliveryDateViewModel @Inject constructor(
    val ioDispatcher: CoroutineDispatcher,
    private val getDeliveryDates: GetDeliveryDates,
    private val basket: Basket,
    private val viewDeliveryDateMapper: ViewDeliveryDateMapper,
    private val updatePurchaseOrder: UpdatePurchaseOrder,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
    private val getShippingOption: GetShippingOption,
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
) : ViewModel() {

    /**
     * Each change replaces the whole state with a copy, so Compose observers see every update.
     */
    var viewState by mutableStateOf(PickDeliveryDateViewState())
        private set

    /**
     * The range is built from every loaded key, including dates marked not deliverable, so the
     * calendar can show days it will not enable.
     */
    internal val calendarDatesRange by derivedStateOf {
        CalendarUtils.getDatesRangeFromSet(viewState.deliverableDates.keys.toList())
    }

    val event by singleShotEvent<PickDeliveryDateEvent>()

    /**
     * Serialises loads so that two quick calls cannot both read the same lastDate and fetch the
     * same span twice. A waiting call runs afterwards and uses the lastDate the first call left
     * behind.
     */
    private val loadMutex = Mutex()

    fun loadDeliverableDates() {
        // The cap is checked outside the lock, so loads that are already queued can still push the
        // map past it.
        if (viewState.deliverableDates.size > CALENDAR_MAX_DELIVERABLE_DATES) return
        viewModelScope.launch(ioDispatcher) {
            loadMutex.withLock {
                setLoading(true)

                // With no order, the SKU falls back to 0. On the first load lastDate is null, so
                // fromDate is null and the day limit comes from daysToEndOfMonth(null).
                val result = getDeliveryDates(
                    skuId = viewState.order?.product?.id?.toInt() ?: 0,
                    daysLimit = daysToEndOfMonth(viewState.lastDate),
                    postcode = viewState.order?.recipient?.postcode,
                    fromDate = viewState.lastDate?.plusDays(1)
                )

                // On success, updateDeliverableDates clears the loading flag. On failure,
                // triggerError clears it.
                if (result.isSuccess) {
                    updateDeliverableDates(result.getOrThrow())
                }

                result.exceptionOrNull()?.let { triggerError(it) }
            }
        }
    }

    fun updatePendingPurchaseOrder(date: LocalDate) {
        val order = viewState.order ?: return
        // These early returns also capture the current date and shipping option before they are
        // overwritten, so they can be restored after an add-on error.
        val previousDeliveryDate = viewState.order?.deliveryDate ?: return
        val previousShippingOption = viewState.order?.shippingOption ?: return
        viewModelScope.launch(ioDispatcher) {
            setLoading(true)
            // The shipping option id comes from the picked date's loaded entry, then the order's
            // current option, and falls back to 0 if neither has one.
            order.shippingOption = legacyShippingOptionMapper
                .mapFromDomain(
                    getShippingOption(
                        shippingOptionId = getShippingOptionId(date) ?: 0,
                        date = date.toDate(),
                        shippingCountryId = order.recipient.getmShippingCountryId()?.toInt()
                    )
                )
            // The order object held in viewState is mutated in place, without a new state copy.
            order.deliveryDate = date.toDate()
            val domainOrder = legacyBasketOrderMapper.mapToDomain(order)
            updatePurchaseOrder(domainOrder)
                .onSuccess {
                    event.emit(PickDeliveryDateEvent.PendingOrderUpdated)
                }
                .onFailure { error ->
                    val purchaseError = (error as? BackendException)?.errors?.firstOrNull() as? PurchaseError
                    when (purchaseError) {
                        is PurchaseError.AddonNotAvailable -> {
                            // Put the order back to the date and shipping option it had before
                            order.shippingOption = previousShippingOption
                            order.deliveryDate = previousDeliveryDate
                            setAddonNotAvailableError(
                                detail = purchaseError.detail,
                                previousDate = previousDeliveryDate
                            )
                        }
                        else -> triggerError(error)
                    }
                }

            // Runs after both outcomes. On the generic error path, triggerError has already
            // cleared the flag.
            setLoading(false)
        }

    }

    private fun setAddonNotAvailableError(detail: String?, previousDate: Date) {
        viewState = viewState.copy(
            addonNotAvailableError = ViewAddonNotAvailableError(detail, previousDate.toLocalDate())
        )
    }

    fun clearAddonNotAvailableError() {
        viewState = viewState.copy(addonNotAvailableError = null)
    }

    fun isDayEnabled(date: LocalDate): Boolean {
        // Comparing with true disables both dates marked not deliverable and dates not loaded yet,
        // which give null.
        return viewState.deliverableDates[date] == true
    }

    fun getShippingOptionId(date: LocalDate): Int? {
        // For example, a date loaded with shipping option id 7 returns 7. An unloaded date, or one
        // loaded with a null id, returns the order's current option id.
        return viewState.shippingOptionIds[date] ?: viewState.order?.shippingOption?.id?.toInt()
    }

    private fun updateDeliverableDates(domainDeliveryDates: List<DomainDeliveryDate>) {
        val dates = domainDeliveryDates.map {
            viewDeliveryDateMapper.mapFromDomain(
                input = it,
                productStartDate = viewState.order?.product?.startDate,
                productEndDate = viewState.order?.product?.endDate
            )
        }

        setLoading(false)
        // Map plus gives entries from the new batch precedence over existing keys, so a date
        // fetched twice keeps its latest values.
        viewState = viewState.copy(
            deliverableDates = viewState.deliverableDates + dates.associate { it.date to it.isDateDeliverable },
            shippingOptionIds = viewState.shippingOptionIds + dates.associate { it.date to it.shippingOptionId },
            shippingOptionPrices = viewState.shippingOptionPrices + dates.associate { it.date to it.price },
        )
    }

    private suspend fun triggerError(error: Throwable) {
        setLoading(false)
        event.emit(PickDeliveryDateEvent.Error(error.getErrorMessage()))
    }

    fun setOrder(orderId: String?, pendingOrderId: Int?) {
        // orderId wins. The pending id is used only when orderId is null or its lookup returns
        // null.
        val order = orderId?.let { basket.getOrder(it) }
            ?: pendingOrderId?.let { basket.getOrder(it) }
        viewState = viewState.copy(order = order)
    }

    fun setLoading(loading: Boolean) {
        viewState = viewState.copy(isLoading = loading)
    }

    fun trackShippingDateChanged(newShippingDate: LocalDate) {
        viewState.order?.let { order ->
            trackHeap(
                heapTracker,
                HeapShippingDateChangedEvent(
                    heapStateHelper = heapStateHelper,
                    order = order,
                    newShippingDate = newShippingDate.formatToYearMonthDay(),
                    viewOrigin = ViewOrigin.Calendar
                )
            )
        }
    }

    fun trackViewCalendarScreen(order: BasketOrder) {
        trackHeap(
            heapTracker,
            HeapViewCalendarScreenEvent(heapStateHelper, order)
        )
    }

    data class PickDeliveryDateViewState(
        val deliverableDates: Map<LocalDate, Boolean> = HashMap(),
        val shippingOptionIds: Map<LocalDate, Int?> = HashMap(),
        val shippingOptionPrices: Map<LocalDate, String?> = HashMap(),
        val order: BasketOrder? = null,
        val isLoading: Boolean = false,
        val addonNotAvailableError: ViewAddonNotAvailableError? = null
    ) {
        /**
         * Map plus builds an insertion-ordered map, so after the first merge this is the last date
         * in the order the backend returned them. It is null while the map is still the empty
         * default.
         */
        val lastDate: LocalDate?
            get() = deliverableDates.keys.lastOrNull()
    }

    sealed class PickDeliveryDateEvent {
        data class Error(val message: String? = null) : PickDeliveryDateEvent()
        data object PendingOrderUpdated : PickDeliveryDateEvent()
    }

    private companion object {
        /**
         * Once more than this many dates are loaded, loadDeliverableDates stops fetching.
         */
        const val CALENDAR_MAX_DELIVERABLE_DATES = 365
    }
}
