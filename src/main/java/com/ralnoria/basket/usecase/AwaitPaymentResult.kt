/*
 * Waits for a payment's outcome by attaching a polling handler to a purchase timer, starting it,
 * and suspending until the timer yields its first terminal event. Each polling attempt fetches the
 * purchase and may push a completion or error event back into the same timer, so the timer both
 * drives the fetching and carries the result.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.auth.usecase.GetUser
import com.ralnoria.basket.model.PurchaseEvent
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.model.PurchaseTimer
import com.ralnoria.mobile_settings.usecase.GetMobileSettings
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.tracking.model.PurchaseCompleteEvent
import com.ralnoria.tracking.usecase.TrackEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class AwaitPaymentResult @Inject constructor(
    private val getPurchase: GetPurchase,
    private val trackEvent: TrackEvent,
    private val getUser: GetUser,
    private val getMobileSettings: GetMobileSettings,
) {

    suspend operator fun invoke(
        purchaseTimer: PurchaseTimer,
        purchaseState: PurchaseState? = null,
        selectedPaymentMethodType: PaymentMethodType? = null
    ): Result<PurchaseEvent> {
        // Any exception thrown while registering the handler, starting the timer or waiting is
        // returned as a failed Result instead of propagating.
        return runCatching {
            purchaseTimer.addEventAction { event ->
                if (event is PurchaseEvent.PollingAttempt) {
                    // A failed fetch gives a null state, which falls to the else branch, so that
                    // attempt leaves the timer untouched.
                    val purchase = getPurchase(requireOngoingPurchase = false).getOrNull()
                    when (purchase?.state) {
                        PurchaseState.StateType.COMPLETE -> {
                            trackEvent(purchaseCompleteEvent(purchaseState, selectedPaymentMethodType))
                            purchaseTimer.pollingCompleted(true)
                            purchaseTimer.emit(PurchaseEvent.PurchaseComplete)
                        }

                        // A purchase that is still pending ends polling with an unsuccessful flag
                        // and an UnknownError event.
                        PurchaseState.StateType.PENDING -> {
                            purchaseTimer.pollingCompleted(false)
                            purchaseTimer.emit(PurchaseEvent.UnknownError)
                        }

                        else -> Unit
                    }
                }
            }

            purchaseTimer.start()

            // Wait for the first terminal event emitted by the timer
            val terminalEvent = purchaseTimer.first { it.isTerminal() }

            if (terminalEvent == PurchaseEvent.PurchaseComplete) {
                trackEvent(purchaseCompleteEvent(purchaseState, selectedPaymentMethodType))
            }

            terminalEvent
        }
    }

    /**
     * The user and the mentionMeId fall back to null when their lookups fail.
     */
    private fun purchaseCompleteEvent(
        purchaseState: PurchaseState?,
        selectedPaymentMethodType: PaymentMethodType?
    ) =
        PurchaseCompleteEvent(
            purchaseState,
            selectedPaymentMethodType,
            getUser().getOrNull(),
            getMobileSettings().getOrNull()?.mentionMeId
        )

}
