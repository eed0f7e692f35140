/*
 * Subscribes to a per-user Pusher channel and turns its purchase events into a PurchaseTimer that
 * the caller awaits. getPurchaseTimer first drops any earlier channel and reconnects the client.
 * It builds the channel name from an MD5 hex of the email, then suspends until the subscription
 * succeeds. Each incoming event is mapped through the private PurchaseEvents enum to a
 * PurchaseEvent and emitted on the timer from a coroutine on the IO dispatcher. pusherChannel is
 * the state shared between calls and with the timer's cleanup action.
 */
package com.ralnoria.data.purchase.datasource

import com.ralnoria.basket.PAYMENT_PROCESS_TAG
import com.ralnoria.basket.model.PurchaseEvent
import com.ralnoria.basket.model.PurchaseTimer
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.presentation.common.dispatchers.DefaultDispatcher
import com.ralnoria.presentation.common.dispatchers.IoDispatcher
import com.pusher.client.channel.Channel
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PusherSource @Inject constructor(
    private val pusherClientWrapper: PusherClientWrapper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val trackEvent: TrackEvent,
) {
    /**
     * Holds the channel from the latest subscribe, so only one subscription is tracked at a time;
     * both a new getPurchaseTimer call and the timer's event action clear it.
     */
    private var pusherChannel: Channel? = null
    /**
     * Event handling is launched here so it runs on the IO dispatcher rather than inside the
     * listener callback.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher)

    suspend fun getPurchaseTimer(userEmail: String): PurchaseTimer {
        // Unsubscribing and reconnecting before subscribing means a repeated call does not leave
        // the older listener still receiving events.
        clearChannelAndUnsubscribe()
        pusherClientWrapper.disconnect()
        pusherClientWrapper.connect()
        // md5 returns null on failure, and the template then yields "user_null".
        val channelName = "user_${md5(userEmail)}"
        // A continuation may be resumed only once, so this flag turns any later
        // onSubscriptionSucceeded into a logged no-op.
        val resumed = AtomicBoolean(false)
        return suspendCoroutine { continuation ->
            try {
                pusherChannel = pusherClientWrapper.pusherClient.subscribe(
                    channelName,
                    object : ChannelEventListener {
                        // Created once per listener, so every event from this subscription reports
                        // to the same timer the caller receives.
                        val purchaseTimer: PurchaseTimer = PurchaseTimer(
                            defaultDispatcher,
                            trackEvent
                        ).apply {
                            // Registers cleanup that unsubscribes this channel and disconnects the
                            // client whenever the timer runs its event action.
                            addEventAction {
                                clearChannelAndUnsubscribe()
                                pusherClientWrapper.disconnect()
                            }
                        }

                        override fun onSubscriptionSucceeded(channelName: String?) {
                            if (!resumed.get()) {
                                // The timer is marked started before the caller receives it.
                                purchaseTimer.pusherStarted()
                                Timber.tag(PAYMENT_PROCESS_TAG).i("Subscribed to pusher...")
                                continuation.resume(purchaseTimer)
                                resumed.set(true)
                            } else {
                                Timber.tag(PAYMENT_PROCESS_TAG)
                                    .w("Already subscribed to pusher, skipping resume")
                            }
                        }

                        override fun onEvent(event: PusherEvent?) {
                            coroutineScope.launch {
                                // A null or unrecognised event name maps to null, which reaches
                                // the else branch and is emitted as UnknownError.
                                val purchaseEvents = PurchaseEvents.fromEventName(event?.eventName)
                                // Passes true only for purchase_complete; the three failure events
                                // and unknown names all pass false.
                                purchaseTimer.pusherCompleted(purchaseEvents == PurchaseEvents.PURCHASE_COMPLETE)
                                val purchaseEvent = when (purchaseEvents) {
                                    PurchaseEvents.PURCHASE_COMPLETE -> {
                                        Timber.tag(PAYMENT_PROCESS_TAG).i("Purchase complete!")
                                        PurchaseEvent.PurchaseComplete
                                    }

                                    PurchaseEvents.PURCHASE_VALIDATION_FAILED -> {
                                        Timber.tag(PAYMENT_PROCESS_TAG)
                                            .e("Purchase validation failed")
                                        PurchaseEvent.PurchaseValidationFailed
                                    }

                                    PurchaseEvents.PURCHASE_PAYMENT_FAILED -> {
                                        Timber.tag(PAYMENT_PROCESS_TAG)
                                            .e("Purchase payment failed")
                                        PurchaseEvent.PurchasePaymentFailed
                                    }

                                    PurchaseEvents.ORDER_VALIDATION_FAILED -> {
                                        Timber.tag(PAYMENT_PROCESS_TAG)
                                            .e("Order validation failed")
                                        PurchaseEvent.OrderValidationFailed
                                    }

                                    else -> {
                                        Timber.tag(PAYMENT_PROCESS_TAG).e("Unknown error")
                                        PurchaseEvent.UnknownError
                                    }
                                }
                                // Emission comes after pusherCompleted, so the timer has recorded
                                // the outcome before collectors see the event.
                                purchaseTimer.emit(purchaseEvent)
                            }
                        }
                    },
                    PurchaseEvents.PURCHASE_COMPLETE.eventName,
                    PurchaseEvents.PURCHASE_VALIDATION_FAILED.eventName,
                    PurchaseEvents.PURCHASE_PAYMENT_FAILED.eventName,
                    PurchaseEvents.ORDER_VALIDATION_FAILED.eventName
                )
            } catch (e: Exception) {
                Timber.tag(PAYMENT_PROCESS_TAG).e(e, "Error subscribing to pusher")
                // Only exceptions thrown synchronously by subscribe reach this path.
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Does nothing when no channel is held.
     */
    private fun clearChannelAndUnsubscribe() {
        pusherChannel?.let {
            Timber.tag(PAYMENT_PROCESS_TAG).i("Unsubscribing from pusher ${it.name}...")
            pusherClientWrapper.pusherClient.unsubscribe(it.name)
            pusherChannel = null
        }
    }

    /**
     * BigInteger drops leading zero bytes, so the hex can be shorter than 32 digits; a 29-digit
     * result, for example, gains three leading zeros. Any exception makes the result null.
     */
    private fun md5(input: String): String? {
        return runCatching {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(input.toByteArray())
            // Left-pad the hex digest with zeros to 32 characters
            String.format(
                "%32s",
                BigInteger(1, messageDigest.digest())
                    .toString(16)
            ).replace(' ', '0')
        }.getOrNull()
    }

    /**
     * Lists the four event names bound on subscribe; the same names are used to decode incoming
     * events.
     */
    private enum class PurchaseEvents(val eventName: String) {
        PURCHASE_COMPLETE("purchase_complete"),
        PURCHASE_VALIDATION_FAILED("purchase_validation_failed"),
        PURCHASE_PAYMENT_FAILED("purchase_payment_failed"),
        ORDER_VALIDATION_FAILED("order_validation_failed");

        companion object {
            fun fromEventName(eventName: String?): PurchaseEvents? {
                // Matching is exact and case-sensitive, and a null name matches no entry.
                return entries.find { it.eventName == eventName }
            }
        }
    }
}
