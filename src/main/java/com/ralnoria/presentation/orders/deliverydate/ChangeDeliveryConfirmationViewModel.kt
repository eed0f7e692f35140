/*
 * Holds the screen state for confirming a delivery date change and runs the update. The screen
 * sets the all-deliveries flag through setUpdateAllDeliveries, then calls rescheduleDelivery. That
 * method turns loading on, calls updateDelivery on the injected dispatcher, and turns loading off
 * again. The outcome goes out through the one-shot event stream rather than the view state.
 */
package com.ralnoria.presentation.orders.deliverydate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.usecases.delivery.UpdateDelivery
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ChangeDeliveryConfirmationViewModel @Inject constructor(
    val ioDispatcher: CoroutineDispatcher,
    private val updateDelivery: UpdateDelivery,
) : ViewModel() {

    var viewState: ChangeDeliveryConfirmationViewState by mutableStateOf(ChangeDeliveryConfirmationViewState())
        private set

    val event: SingleShotEvent<ChangeDeliveryConfirmationEvent> by singleShotEvent()

    private suspend fun triggerError(wrappedException: Throwable) {
        // The Error event takes an Exception, so the throwable is wrapped in a new Exception and
        // kept as its cause.
        event.emit(ChangeDeliveryConfirmationEvent.Error(Exception(wrappedException)))
    }

    private fun setLoading(isLoading: Boolean) {
        viewState = viewState.copy(isLoading = isLoading)
    }

    fun setUpdateAllDeliveries(updateAllDeliveries: Boolean) {
        viewState = viewState.copy(updateAllDeliveries = updateAllDeliveries)
    }

    fun rescheduleDelivery(
        date: LocalDate,
        deliveryId: Number?,
        shippingOptionId: Int?,
    ) {
        viewModelScope.launch(ioDispatcher) {
            // A null id returns before loading is set, so nothing is emitted and no spinner
            // appears.
            if (deliveryId == null) return@launch
            setLoading(true)
            // The flag is read once before the call, so a later toggle changes neither this
            // request nor the outcome it reports.
            val isAllUpcomingOneOffDeliveriesScheduledOnDate = viewState.updateAllDeliveries
            val result = updateDelivery(
                deliveryId = deliveryId,
                date = date,
                shouldUpdateAllDeliveries = isAllUpcomingOneOffDeliveriesScheduledOnDate,
                shippingOptionId = shippingOptionId,
            )
            // Only a successful result emits the new date and the flag read above; a failed result
            // is turned into an Error event on the next line instead.
            if (result.isSuccess) {
                event.emit(
                    ChangeDeliveryConfirmationEvent.UpdatedDeliveryDate(
                        date,
                        isAllUpcomingOneOffDeliveriesScheduledOnDate
                    )
                )
            }
            result.exceptionOrNull()?.let { triggerError(it) }
            setLoading(false)
        }
    }
}
