/*
 * Drives the pause-subscription screen: it loads pause reasons once at creation and keeps the
 * order id and chosen reason in Compose-observable state. On confirmation it calls the pause use
 * case and emits a one-shot success or error event. The order id must be set before confirming.
 */
package com.ralnoria.presentation.orders.subscription.pause

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.models.DomainReason
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.usecases.orders.subscriptions.PauseSubscription
import com.ralnoria.usecases.reason.GetSubPauseReasons
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel
class PauseSubscriptionViewModel @Inject constructor(
    val ioDispatcher: CoroutineDispatcher,
    private val getSubPauseReasons: GetSubPauseReasons,
    private val pauseSubscription: PauseSubscription,
) : ViewModel() {

    /**
     * Each update replaces the whole immutable state with a copy of the current value, so every
     * setter keeps the other fields unchanged.
     */
    private val viewStateHolder: MutableState<PauseSubscriptionViewState> =
        mutableStateOf(PauseSubscriptionViewState())
    val viewState: PauseSubscriptionViewState get() = viewStateHolder.value

    private val eventDelegate: SingleShotEvent<PauseSubscriptionViewEvent> =
        singleShotEvent()
    val event by eventDelegate

    init {
        loadReasons()
    }

    private fun setLoading(isLoading: Boolean) =
        setViewState(viewState.copy(isLoading = isLoading))

    private fun setViewState(state: PauseSubscriptionViewState) {
        viewStateHolder.value = state
    }

    private fun loadReasons() {
        // Reasons load only once, from init. A failed lookup leaves the list empty and is not
        // reported, and loading is cleared either way.
        viewModelScope.launch(ioDispatcher) {
            setLoading(true)
            getSubPauseReasons().onSuccess { reasons ->
                setReasons(reasons)
            }
            setLoading(false)
        }
    }

    fun confirmPauseSubscription() {
        viewModelScope.launch(ioDispatcher) {
            // With no order id set, confirmation ends here without emitting any event.
            val orderId = this@PauseSubscriptionViewModel.viewState.orderId
                ?: return@launch
            val result = pauseSubscription(orderId, viewState.selectedReasonId)
            if (result.isSuccess) {
                event.emit(
                    PauseSubscriptionViewEvent.SubscriptionPausedSuccessfully(
                        getSelectedReasonName()
                    )
                )
            }
            // A Result is either a success or a failure, so each confirmation that has an order id
            // emits exactly one of the two events.
            result.exceptionOrNull()?.let {
                event.emit(PauseSubscriptionViewEvent.Error(Exception(it)))
            }
        }
    }

    /**
     * Yields an empty string when nothing is selected or when the id matches no loaded reason.
     */
    private fun getSelectedReasonName(): String = viewState.reasons
        .firstOrNull { it.id == viewState.selectedReasonId }?.name ?: ""

    fun setOrderId(orderId: Int) = setViewState(viewState.copy(orderId = orderId))
    private fun setReasons(reasons: List<DomainReason>) = setViewState(viewState.copy(reasons = reasons))
    fun setSelectedReasonId(reasonId: Int) {
        // Selecting the already selected reason again clears the selection.
        setViewState(viewState.copy(selectedReasonId = reasonId.takeIf {
            // Example: with 3 selected, choosing 3 stores null and choosing 5 stores 5.
            viewState.selectedReasonId == null ||
                    reasonId != viewState.selectedReasonId
        }))
    }
}
