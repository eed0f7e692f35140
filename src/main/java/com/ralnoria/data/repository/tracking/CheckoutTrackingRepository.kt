/*
 * Routes checkout tracking events to analytics: most CheckoutEvent cases are turned into matching
 * Heap event objects and sent through HeapTracker, OpenDeliveryOptions goes to AppsFlyer as an
 * openScreen event, and anything else is dropped without error. Many of the Heap events are given
 * the injected HeapStateHelper alongside the event's own fields. Screen tracking only hands the
 * name to HeapStateManager.GlobalParameters, the statically reached object from which the
 * basket-view branch also reads the previous screen name, so both methods work against that shared
 * global state rather than anything held in this class.
 */
package com.ralnoria.data.repository.tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.ralnoria.data.repository.tracking.interfaces.EventTracker
import com.ralnoria.data.repository.tracking.interfaces.ScreenTracker
import com.ralnoria.presentation.heap.OriginScreen
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.event.HeapAddPaymentDeductionMethodEvent
import com.ralnoria.presentation.heap.event.HeapEditGreetingCardCheckoutEvent
import com.ralnoria.presentation.heap.event.HeapEditOrderCheckoutEvent
import com.ralnoria.presentation.heap.event.HeapEditOrderTappedCheckoutEvent
import com.ralnoria.presentation.heap.event.HeapNewCheckoutCodeAppliedSuccessEvent
import com.ralnoria.presentation.heap.event.HeapNewCheckoutOrderPaymentEvent
import com.ralnoria.presentation.heap.event.HeapNewCheckoutPaymentEvent
import com.ralnoria.presentation.heap.event.HeapNewCheckoutViewPaymentDetailsScreenEvent
import com.ralnoria.presentation.heap.event.HeapOpenModalToAddRewardsVoucherNewEvent
import com.ralnoria.presentation.heap.event.HeapPaymentButtonTappedEvent
import com.ralnoria.presentation.heap.event.HeapStartMultiOrderEvent
import com.ralnoria.presentation.heap.event.HeapViewBasketEvent
import com.ralnoria.presentation.heap.event.checkout.HeapApplySavingTappedEvent
import com.ralnoria.presentation.heap.event.checkout.HeapViewChooseSavingScreenEvent
import com.ralnoria.presentation.heap.event.rewards.HeapCodeAppliedAttemptEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toModuleEdited
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.tracking.model.CheckoutEvent
import com.ralnoria.tracking.model.TrackedEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Implements both EventTracker and ScreenTracker, so one instance serves event and screen
 * tracking; the application context is used only for the AppsFlyer call.
 */
class CheckoutTrackingRepository @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper
) : EventTracker, ScreenTracker {

    /**
     * Builds one analytics event per matched case and passes it straight on; nothing here catches
     * errors, so an exception from a tracker reaches the caller. The edit-order and greeting-card
     * branches convert checkoutModuleEdited with toModuleEdited first, and CodeAppliedAttempt
     * always reports ViewOrigin.Basket.value as its code input location, whatever the event
     * carries.
     */
    override suspend fun trackEvent(event: TrackedEvent) {
        // Cases carrying data are matched with `is`, while ViewChooseSavingScreen and
        // ApplySavingTapped are matched by equality; an event matching no branch falls into the
        // empty else and is not tracked.
        when (event) {
            is CheckoutEvent.ViewNewBasket -> {
                // Read when the event is tracked, so the result depends on whatever screen name
                // GlobalParameters holds at that moment.
                val previousScreenName = HeapStateManager.GlobalParameters.getPreviousScreenName()
                // Maps a known previous screen to its view-origin key; for example, arriving from
                // OriginScreen.AddonsScreen reports ViewOrigin.Addons.value, while any other value
                // falls back to ViewOrigin.Basket.value.
                val viewOrigin = when (previousScreenName) {
                    // Delivery screen maps to the delivery-details origin.
                    OriginScreen.DeliveryScreen.value -> ViewOrigin.DeliveryDetails.value
                    OriginScreen.AddonsScreen.value -> ViewOrigin.Addons.value
                    // Product screen maps to the product origin, keeping the same name on both
                    // sides.
                    OriginScreen.Product.value -> ViewOrigin.Product.value
                    else -> ViewOrigin.Basket.value
                }
                // The view origin comes from the lookup above instead of from the event, unlike
                // StartMultiOrder below, which passes event.viewOrigin through unchanged.
                heapTracker.track(
                    HeapViewBasketEvent(
                        heapStateHelper = heapStateHelper,
                        viewOrigin = viewOrigin,
                        rewardsAvailable = event.rewardsAvailable
                    )
                )
            }

            is CheckoutEvent.StartMultiOrder -> heapTracker.track(
                HeapStartMultiOrderEvent(
                    viewOrigin = event.viewOrigin,
                    basketLength = event.basketLength
                )
            )
            is CheckoutEvent.OrderPayment -> heapTracker.track(
                HeapNewCheckoutOrderPaymentEvent(
                    heapStateHelper = heapStateHelper,
                    orderId = event.orderId
                )
            )
            is CheckoutEvent.PaymentEvent -> heapTracker.track(
                HeapNewCheckoutPaymentEvent(
                    heapStateHelper = heapStateHelper,
                    paymentMethodType = event.paymentMethodType,
                    defaultPaymentMethodKey = event.defaultPaymentMethodType,
                    isDefaultPaymentMethod = event.isDefaultPaymentMethod,
                    rewardsAvailable = event.rewardsAvailable
                )
            )
            is CheckoutEvent.AddPaymentDeductionMethod -> heapTracker.track(
                HeapAddPaymentDeductionMethodEvent(
                    heapStateHelper = heapStateHelper,
                    viewOrigin = event.viewOrigin
                )
            )
            is CheckoutEvent.OpenModalToAddRewardsVoucher -> heapTracker.track(
                HeapOpenModalToAddRewardsVoucherNewEvent(
                    purchaseID = event.purchaseId,
                    rewardsAvailable = event.rewardsAvailable
                )
            )
            is CheckoutEvent.CodeAppliedAttempt -> heapTracker.track(
                HeapCodeAppliedAttemptEvent(
                    codeEntered = event.codeEntered,
                    purchaseId = event.purchaseId,
                    codeInputLocationKey = ViewOrigin.Basket.value
                )
            )
            is CheckoutEvent.CodeAppliedSuccess -> heapTracker.track(
                HeapNewCheckoutCodeAppliedSuccessEvent(
                    heapStateHelper = heapStateHelper,
                    discountCode = event.discountCode,
                    discountCodeType = event.discountCodeType,
                    discountDescription = event.discountDescription,
                    voucherId = event.voucherId,
                    voucherCode = event.voucherCode,
                    voucherBalance = event.voucherBalance,
                    rewardsAvailable = event.rewardsAvailable,
                    purchaseId = event.purchaseId
                )
            )
            is CheckoutEvent.EditOrderCheckout -> heapTracker.track(
                HeapEditOrderCheckoutEvent(
                    heapStateHelper = heapStateHelper,
                    orderId = event.orderId
                )
            )
            is CheckoutEvent.EditOrderTappedCheckout -> heapTracker.track(
                HeapEditOrderTappedCheckoutEvent(
                    heapStateHelper = heapStateHelper,
                    moduleEdited = event.checkoutModuleEdited.toModuleEdited(),
                    isEmptyState = event.isEmptyState,
                    orderId = event.orderId
                )
            )
            is CheckoutEvent.EditGreetingCardCheckout -> heapTracker.track(
                HeapEditGreetingCardCheckoutEvent(
                    heapStateHelper = heapStateHelper,
                    moduleEdited = event.checkoutModuleEdited.toModuleEdited(),
                    isEmptyState = event.isEmptyState,
                    orderId = event.orderId
                )
            )
            is CheckoutEvent.ViewPaymentDetailsScreen -> heapTracker.track(
                HeapNewCheckoutViewPaymentDetailsScreenEvent(
                    heapStateHelper = heapStateHelper,
                    defaultPaymentMethodType = event.defaultPaymentMethodType,
                    isDefaultPaymentMethod = event.isDefaultPaymentMethod
                )
            )
            is CheckoutEvent.PaymentButtonTapped -> heapTracker.track(
                HeapPaymentButtonTappedEvent(
                    heapStateHelper = heapStateHelper,
                    paymentMethodType = event.paymentMethodType
                )
            )
            is CheckoutEvent.OpenDeliveryOptions -> {
                // The one branch that logs to AppsFlyer instead of Heap; nothing from the event is
                // sent, only the fixed screen value "Delivery Options" under an "openScreen" event
                // name.
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "openScreen",
                    mapOf("screen" to "Delivery Options")
                )
            }
            // Parameterless Heap event; a new instance is created for each call and no
            // HeapStateHelper is passed.
            CheckoutEvent.ViewChooseSavingScreen -> heapTracker.track(HeapViewChooseSavingScreenEvent())
            // Likewise built without any state or event fields.
            CheckoutEvent.ApplySavingTapped -> heapTracker.track(HeapApplySavingTappedEvent())
            else -> {}
        }
    }

    /**
     * Sends nothing to any tracker itself.
     */
    override suspend fun trackScreen(screenName: String) {
        // Passes the screen name to the shared GlobalParameters object, so this call changes state
        // seen by every other reader of that object, including the previous-screen lookup in the
        // basket-view branch.
        HeapStateManager.GlobalParameters.setDefaultParameters(screenName)
    }
}
