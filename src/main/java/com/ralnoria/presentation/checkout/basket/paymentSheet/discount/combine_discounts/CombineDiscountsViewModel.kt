/*
 * Keeps the combine-discounts sheet's state and rebuilds it from each purchase update, offering a
 * choice between an applied discount code and credit. setPurchaseData moves the state from
 * Initialising to Loaded only when both options are present. Later calls refresh Loaded and keep
 * the earlier code if the purchase no longer carries one. Missing options produce a one-shot
 * loading-error event instead of a state change, and the track methods send analytics in the
 * background.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.presentation.checkout.CheckoutViewModel
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.tracking.model.CheckoutEvent
import com.ralnoria.tracking.usecase.TrackEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class CombineDiscountsViewModel @Inject constructor(
    private val trackEvent: TrackEvent,
    private val ioDispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * Backed by Compose state, so composables reading getViewState recompose whenever setViewState
     * replaces the value.
     */
    private val viewStateHolder: MutableState<CombineDiscountsViewState> = mutableStateOf(CombineDiscountsViewState.Initialising)

    private fun setViewState(state: CombineDiscountsViewState) {
        viewStateHolder.value = state
    }

    fun getViewState(): CombineDiscountsViewState {
        return viewStateHolder.value
    }

    val viewEvent by singleShotEvent<CombineDiscountsEvent>()

    suspend fun setPurchaseData(
        purchaseState: CheckoutViewModel.PurchaseState,
        credit: ViewDiscount.Credit?
    ) {
        // Updates that arrive while the purchase is still loading are ignored, so they cause
        // neither a state change nor an error event.
        if (purchaseState.isLoading) return

        // skip only when a purchase exists with neither credit nor a discount applied
        if (purchaseState.purchase == null
            || purchaseState.purchase?.useCredit == true
            || purchaseState.purchase?.discountApplied != null
        ) {
            // All four values are null when the purchase is null, so on first load that case
            // always ends in the error event.
            val purchase = purchaseState.purchase
            val discountOption = purchase?.discountApplied
            val price = purchase?.formattedPrice
            val preDiscountPrice = purchase?.formattedPricePreDiscount
            val viewState = getViewState()
            when (viewState) {
                is CombineDiscountsViewState.Initialising -> {
                    // The first load needs both sides of the choice; if either is missing, the
                    // sheet stays Initialising and the error event is emitted.
                    if (discountOption == null || credit == null) {
                        viewEvent.emit(CombineDiscountsEvent.CombineSheetLoadingError)
                    } else {
                        val loadedViewState = CombineDiscountsViewState.Loaded(
                            discountOption = discountOption,
                            creditOption = credit,
                            selectedDiscount = discountOption,
                            formattedPrice = price,
                            formattedPreDiscountPrice = preDiscountPrice
                        )
                        setViewState(loadedViewState)
                    }
                }
                is CombineDiscountsViewState.Loaded -> {
                    if (credit == null) {
                        viewEvent.emit(CombineDiscountsEvent.CombineSheetLoadingError)
                    } else {
                        // Example: a purchase with useCredit true and no code keeps the previous
                        // discountOption, selects credit and takes the purchase's prices, while a
                        // purchase with a code selects that code.
                        val newLoadedViewState = CombineDiscountsViewState.Loaded(
                            discountOption = discountOption ?: viewState.discountOption,
                            creditOption = credit,
                            selectedDiscount = discountOption ?: credit,
                            formattedPrice = price,
                            formattedPreDiscountPrice = preDiscountPrice
                        )
                        setViewState(newLoadedViewState)
                    }
                }
            }
        }
    }

    fun trackViewChooseSavingScreen() {
        // Runs fire-and-forget on ioDispatcher inside viewModelScope, so the work is cancelled if
        // the view model is cleared first.
        viewModelScope.launch(ioDispatcher) {
            trackEvent(CheckoutEvent.ViewChooseSavingScreen)
        }
    }

    fun trackApplySavingTapped() {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(CheckoutEvent.ApplySavingTapped)
        }
    }
}
