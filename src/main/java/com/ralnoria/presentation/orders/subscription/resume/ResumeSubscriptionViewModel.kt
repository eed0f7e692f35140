/*
 * Drives resuming a subscription. The caller fills viewState through the setters, then calls
 * loadDeliverableDates, possibly repeatedly, to page in dates, and finally calls
 * resumeSubscription with the chosen date. Both operations run in viewModelScope on the injected
 * dispatcher. Failures go out as Error events on the single-shot stream. Fetched dates are merged
 * into viewState, and each change replaces the whole immutable state with a copy.
 */
package com.ralnoria.presentation.orders.subscription.resume

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.usecases.delivery.GetDeliveryDates
import com.ralnoria.usecases.orders.subscriptions.ResumeSubscription
import com.ralnoria.utils.daysToEndOfMonth

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ResumeSubscriptionViewModel @Inject constructor(
    val ioDispatcher: CoroutineDispatcher,
    private val resumeSubscription: ResumeSubscription,
    private val getDeliveryDates: GetDeliveryDates
) : ViewModel() {
    /**
     * Backed by Compose state, so every copy assigned here triggers recomposition.
     */
    var viewState by mutableStateOf(ResumeSubscriptionViewState())

    val event: SingleShotEvent<ResumeSubscriptionViewEvent> by singleShotEvent<ResumeSubscriptionViewEvent>()

    fun loadDeliverableDates() {
        // Stop loading once more than 365 dates are known
        if (viewState.deliverableDates.size > 365) return

        viewModelScope.launch(ioDispatcher) {
            setLoading(true)
            // fromDate is the day after the last known date, so each call continues where the
            // previous one stopped; it is null on the first call, while the map is empty.
            getDeliveryDates(
                skuId = viewState.skuId,
                daysLimit = daysToEndOfMonth(viewState.lastDate, viewState.nextPreviousDeliveryDate),
                fromDate = viewState.lastDate?.plusDays(1L),
                postcode = viewState.postcode,
                shippingOptionId = viewState.shippingOptionId
            ).onSuccess {
                updateDeliverableDates(it)
            }
                .onFailure { triggerError(it) }

            // Runs after either callback has finished, so loading is cleared on both success and
            // failure.
            setLoading(false)
        }
    }

    fun resumeSubscription(nextDeliveryDate: LocalDate?) {
        viewModelScope.launch(ioDispatcher) {
            resumeSubscription(
                orderId = viewState.orderId,
                nextDelivery = nextDeliveryDate
            ).onSuccess {
                // Echoes the requested date rather than anything returned by the use case, so a
                // null request yields a null date.
                event.emit(ResumeSubscriptionViewEvent.SubscriptionResumedSuccessfully(nextDeliveryDate))
            }
                .onFailure { triggerError(it) }
        }
    }

    fun setOrderId(orderId: Int) {
        viewState = viewState.copy(orderId = orderId)
    }

    fun setSkuId(skuId: Int) {
        viewState = viewState.copy(skuId = skuId)
    }

    fun setShippingOptionId(shippingOptionId: Int?) {
        viewState = viewState.copy(shippingOptionId = shippingOptionId)
    }

    fun setPostcode(postcode: String?) {
        viewState = viewState.copy(postcode = postcode)
    }

    fun setPreviousNextDeliveryDate(nextPreviousDeliveryDate: LocalDate?) {
        viewState = viewState.copy(
            nextPreviousDeliveryDate = nextPreviousDeliveryDate ?: return
        )
    }

    private fun setLoading(loading: Boolean) {
        viewState = viewState.copy(isLoading = loading)
    }

    /**
     * Map plus lets a later batch overwrite an existing date's deliverable flag.
     */
    private fun updateDeliverableDates(dates: List<DomainDeliveryDate>) {
        viewState =
            viewState.copy(deliverableDates = viewState.deliverableDates + dates.associate { it.date to it.isDateDeliverable })
    }

    /**
     * Wraps any Throwable in an Exception, with the original as its cause, to fit the Error event.
     */
    private suspend fun triggerError(throwable: Throwable) {
        event.emit(ResumeSubscriptionViewEvent.Error(Exception(throwable)))
    }
}
