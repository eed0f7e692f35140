/*
 * Holds the screen state for moving an order's delivery date: it loads deliverable dates in the
 * background, merges them into an immutable view state kept in Compose snapshot state, and
 * reschedules a single delivery. setOrder should come first, because each load reads the product
 * id, postcode, shipping option and product date bounds from the order. Each load continues from
 * the day after the last date already held. A mutex runs loads one at a time, so two loads never
 * start from the same date. Results and failures reach the UI as single-shot events, and a loading
 * flag is raised around each request.
 */
package com.ralnoria.presentation.orders.deliverydate

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.calendar.CalendarUtils
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.orders.models.ViewOrder
import com.ralnoria.usecases.delivery.GetDeliveryDates
import com.ralnoria.usecases.delivery.UpdateDelivery
import com.ralnoria.utils.daysToEndOfMonth
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class ChangeDeliveryViewModel @Inject constructor(
    val ioDispatcher: CoroutineDispatcher,
    private val getDeliveryDates: GetDeliveryDates,
    internal val updateDelivery: UpdateDelivery,
    private val viewDeliveryDateMapper: ViewDeliveryDateMapper,
) : ViewModel() {

    /**
     * Every change replaces the whole state through copy, so Compose observers see each
     * assignment.
     */
    private val viewStateHolder = mutableStateOf(ChangeDeliveryViewState())
    var viewState: ChangeDeliveryViewState
        get() = viewStateHolder.value
        private set(value) {
            viewStateHolder.value = value
        }

    /**
     * Recomputed whenever viewState is replaced, because the block reads the snapshot state behind
     * it.
     */
    private val calendarDatesRangeState: State<CalendarUtils.CalendarDatesRange> = derivedStateOf {
        CalendarUtils.getDatesRangeFromSet(viewState.deliverableDates.keys.toList())
    }
    internal val calendarDatesRange: CalendarUtils.CalendarDatesRange
        get() = calendarDatesRangeState.value

    val event: SingleShotEvent<ChangeDeliveryEvent> by singleShotEvent<ChangeDeliveryEvent>()

    private val loadMutex = Mutex()

    fun loadDeliverableDates() {
        // The count includes dates marked not deliverable, since every fetched date becomes a key.
        if (viewState.deliverableDates.size > 365) {
            // we have loaded more than a calendar year worth of dates
        } else {
            viewModelScope.launch(ioDispatcher) {
                // Waiting for the lock means a queued load reads lastDate only after the previous
                // batch has been merged.
                loadMutex.withLock {
                    setLoading(true)
                    val startingDate: LocalDate? = viewState.lastDate
                    // On the first load there is no lastDate, so fromDate is null. After a load
                    // ending on 31 March, the next load starts at 1 April. Without an order, skuId
                    // falls back to 0.
                    val result = getDeliveryDates.invoke(
                        skuId = viewState.order?.product?.id?.toInt() ?: 0,
                        daysLimit = daysToEndOfMonth(
                            from = startingDate,
                            include = viewState.order?.earliestPendingDelivery()
                        ),
                        fromDate = startingDate?.plusDays(1),
                        postcode = viewState.order?.recipient?.postcode,
                        shippingOptionId = viewState.order?.shippingOptionId
                    )
                    if (result.isSuccess) {
                        updateDeliverableDates(result.getOrThrow())
                    }
                    result.exceptionOrNull()?.let { triggerError(it) }
                    // The loading flag is cleared on both success and failure.
                    setLoading(false)
                }
            }
        }
    }

    fun rescheduleSingleDelivery(date: LocalDate, deliveryId: Number?) {
        viewModelScope.launch(ioDispatcher) {
            // A null id ends the call before the loading flag is set or any event is emitted.
            val newDeliveryId = deliveryId ?: return@launch
            setLoading(true)
            val result = updateDelivery.invoke(
                deliveryId = newDeliveryId,
                date = date,
                shouldUpdateAllDeliveries = false
            )
            if (result.isSuccess) {
                event.emit(ChangeDeliveryEvent.UpdatedOneOffDeliveryDate(date))
            }
            result.exceptionOrNull()?.let { triggerError(it) }
            setLoading(false)
        }
    }

    fun isDayEnabled(date: LocalDate): Boolean {
        // Dates absent from the map count as disabled, as do dates mapped to false.
        return viewState.deliverableDates[date] == true
    }

    fun getShippingOptionId(date: LocalDate): Int? {
        // Falls back to the order's option when the date has no entry or its entry is null.
        return viewState.shippingOptionIds[date] ?: viewState.order?.shippingOptionId
    }

    private fun updateDeliverableDates(dates: List<DomainDeliveryDate>) {
        val viewDeliveryDates = dates.map {
            viewDeliveryDateMapper.mapFromDomain(
                it,
                viewState.order?.product?.startDate,
                viewState.order?.product?.endDate
            )
        }
        // Map plus lets new entries win: an existing 3 May → false merged with a fetched 3 May →
        // true gives true.
        viewState = viewState.copy(
            deliverableDates = viewState.deliverableDates + viewDeliveryDates.associate {
                it.date to it.isDateDeliverable
            }
        )
        // Only subscriptions keep per-date options. Other order types fall back to the order's
        // option in getShippingOptionId.
        if (viewState.order?.orderType == OrderType.SUBSCRIPTION) {
            viewState = viewState.copy(
                shippingOptionIds = viewState.shippingOptionIds + viewDeliveryDates.associate {
                    it.date to it.shippingOptionId
                }
            )
        }
    }

    internal fun setLoading(isLoading: Boolean) {
        viewState = viewState.copy(isLoading = isLoading)
    }

    internal suspend fun triggerError(error: Throwable) {
        // Wrapping the throwable means the Error event always carries an Exception.
        event.emit(ChangeDeliveryEvent.Error(exception = Exception(error)))
    }

    fun setOrder(order: ViewOrder?) {
        viewState = viewState.copy(order = order)
    }
}
