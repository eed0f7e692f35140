/*
 * Keeps the Compose-observable state for the payment sheet's home view and sends checkout
 * analytics events. setPurchaseData copies fields from a checkout purchase state into the view
 * state. The tracking methods read that state to fill in the selected payment method and the
 * rewards flag, so they report whatever the last setPurchaseData call stored. Each tracking call
 * runs in a coroutine on viewModelScope with the injected dispatcher.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.checkout.CheckoutViewModel
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewPaymentMethodMapper
import com.ralnoria.tracking.model.CheckoutEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.tracking.usecase.TrackScreen
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class HomePaymentViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val trackEvent: TrackEvent,
    val trackScreen: TrackScreen,
    private val viewPaymentMethodMapper: ViewPaymentMethodMapper
) : ViewModel() {

    /**
     * The state is always replaced through copy and never changed in place, so Compose sees each
     * update. Only this class can assign it.
     */
    var viewState by mutableStateOf(HomePaymentViewState())
        private set

    fun setPurchaseData(purchaseState: CheckoutViewModel.PurchaseState) {
        // includesSubscription is true only when a purchase exists and at least one of its orders
        // is a subscription. A null purchase or orders list gives false through the == true check.
        // A null purchase also clears the price and points fields.
        viewState = viewState.copy(
            rewardsAvailable = purchaseState.usableRewards.isNotEmpty(),
            selectedPaymentMethod = purchaseState.selectedPaymentMethod,
            includesSubscription = purchaseState.purchase
                ?.orders
                ?.any { order -> order.productType == OrderType.SUBSCRIPTION } == true,
            formattedPrice = purchaseState.purchase?.formattedPrice,
            formattedPreDiscountPrice = purchaseState.purchase?.formattedPricePreDiscount,
            totalLoyaltyPoints = purchaseState.purchase?.totalLoyaltyPoints
        )
    }

    /**
     * viewState is read when the coroutine runs, not when the method is called.
     * isDefaultPaymentMethod needs a non-null default, so a null default and a null selection do
     * not count as a match.
     */
    fun trackPaymentEvent(defaultPaymentMethod: ViewPaymentMethod?) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                event = CheckoutEvent.PaymentEvent(
                    paymentMethodType = viewPaymentMethodMapper.mapToType(viewState.selectedPaymentMethod),
                    defaultPaymentMethodType = viewPaymentMethodMapper.mapToType(defaultPaymentMethod),
                    isDefaultPaymentMethod = defaultPaymentMethod != null && defaultPaymentMethod == viewState.selectedPaymentMethod,
                    rewardsAvailable = viewState.rewardsAvailable
                )
            )
        }
    }

    /**
     * viewOrigin is passed into the event unchanged.
     */
    fun trackDiscountOrVoucher(viewOrigin: String) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                event = CheckoutEvent.AddPaymentDeductionMethod(viewOrigin = viewOrigin)
            )
        }
    }

    /**
     * This uses the same default-match rule as trackPaymentEvent but leaves out the selected type
     * and the rewards flag.
     */
    fun trackViewPaymentDetailsScreen(defaultPaymentMethod: ViewPaymentMethod?) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                event = CheckoutEvent.ViewPaymentDetailsScreen(
                    defaultPaymentMethodType = viewPaymentMethodMapper.mapToType(defaultPaymentMethod),
                    isDefaultPaymentMethod = defaultPaymentMethod != null && defaultPaymentMethod == viewState.selectedPaymentMethod
                )
            )
        }
    }

}
