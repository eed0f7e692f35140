/*
 * Sends checkout and purchase events to several analytics services. The pay click goes to Google
 * Analytics, and push and polling completion timings go to Heap. A completed purchase goes to
 * Heap, Google Analytics, Mention Me, Facebook and AppsFlyer. trackEvent routes each event by
 * kind, and the private track walks each order in the purchase state, resolving it through the
 * injected Basket for the Heap order event. Any other event is ignored.
 */
package com.ralnoria.data.repository.tracking

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.common.BWFacebook
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.data.mention_me.datasource.MentionMeTagSource
import com.ralnoria.data.repository.tracking.interfaces.EventTracker
import com.ralnoria.model.Basket
import com.ralnoria.presentation.heap.event.HeapOrderConfirmationEvent
import com.ralnoria.presentation.heap.event.HeapPurchaseConfirmationEvent
import com.ralnoria.presentation.heap.event.purchase.HeapPollingCompletedEvent
import com.ralnoria.presentation.heap.event.purchase.HeapPusherCompletedEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.tracking.model.PollingCompleted
import com.ralnoria.tracking.model.PurchaseCompleteEvent
import com.ralnoria.tracking.model.PurchaseStartEvent
import com.ralnoria.tracking.model.PusherCompleted
import com.ralnoria.tracking.model.TrackedEvent
import com.ralnoria.utils.toPriceFromPennies

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class PurchaseTrackingRepository @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val mentionMeTagSource: MentionMeTagSource,
    private val bwFacebook: BWFacebook,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val basket: Basket
) : EventTracker {
    override suspend fun trackEvent(event: TrackedEvent) {
        // This subject-less when mixes an equality check for PurchaseStartEvent with type checks
        // that smart-cast event for the later branches.
        when {
            event == PurchaseStartEvent -> {
                BWGoogleAnalytics.trackEvent(null, "checkoutClickPay")
            }
            event is PurchaseCompleteEvent -> track(event)
            event is PusherCompleted -> heapTracker.track(
                HeapPusherCompletedEvent(event.duration, event.isSuccessful)
            )
            event is PollingCompleted -> heapTracker.track(
                HeapPollingCompletedEvent(event.duration, event.isSuccessful, event.attempts)
            )
            else -> return
        }
    }

    /**
     * Sends the purchase-level Heap and Google Analytics events first, then the per-order events,
     * then one AppsFlyer purchase. A null purchaseState or order list skips only the per-order
     * part.
     */
    private suspend fun track(event: PurchaseCompleteEvent) {
        heapTracker.track(HeapPurchaseConfirmationEvent(heapStateHelper))
        BWGoogleAnalytics.trackPurchase(event.purchaseState)
        event.purchaseState?.orders?.forEach {
            // An order without an id, or one that Basket.getOrder cannot resolve, gets no Heap
            // order event. It still reaches Facebook, and it reaches Mention Me when a mentionMeId
            // is set.
            it.id?.let { id ->
                basket.getOrder(id)?.let { order ->
                    heapTracker.track(
                        HeapOrderConfirmationEvent(heapStateHelper, order, event.selectedPaymentMethodType)
                    )
                }
            }
            // Here it is the order from the purchase state, not the basket lookup; its pennies
            // total is converted to a price string, and any of these arguments may be null.
            event.mentionMeId?.let { mentionMeId ->
                mentionMeTagSource.trackMentionMePurchase(
                    mentionMeId,
                    event.user?.email,
                    it.id,
                    it.totalCostPennies?.toPriceFromPennies()?.toString(),
                    event.purchaseState?.currency,
                    event.user?.slug,
                    event.purchaseState?.code?.code,
                    it.sku?.name
                )
            }
            bwFacebook.eventOrderComplete(it, event.purchaseState?.currency)
        }
        trackAppsFlyerPurchase(event.purchaseState)
    }

    /**
     * Revenue and price both carry totalPrice, and receipt and order id both carry the purchase
     * state id. With a null purchaseState every map value is null, but the event is still logged.
     */
    private fun trackAppsFlyerPurchase(purchaseState: PurchaseState?) {
        AppsFlyerLib.getInstance().run {
            logEvent(
                applicationContext,
                "af_purchase",
                mapOf(
                    "af_revenue" to purchaseState?.totalPrice,
                    "af_currency" to purchaseState?.currency,
                    "af_quantity" to purchaseState?.orders?.size,
                    "af_price" to purchaseState?.totalPrice,
                    "af_receipt_id" to purchaseState?.id,
                    "af_order_id" to purchaseState?.id
                )
            )
        }
    }
}
