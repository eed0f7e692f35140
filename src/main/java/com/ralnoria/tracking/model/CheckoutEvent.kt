/*
 * Defines checkout tracking events as immutable data types carrying the fields each event reports.
 * Some nested types extend the sealed CheckoutEvent, while others implement TrackedEvent directly
 * and only live in its namespace, so an exhaustive when over CheckoutEvent covers just the
 * extending ones.
 */
package com.ralnoria.tracking.model

import com.ralnoria.models.PaymentMethodType
import com.ralnoria.tracking.CheckoutModuleEdited

sealed class CheckoutEvent : TrackedEvent {

    /**
     * Implements TrackedEvent only, so it is not a CheckoutEvent subtype.
     */
    data class ViewPaymentDetailsScreen(
        val defaultPaymentMethodType: PaymentMethodType?,
        val isDefaultPaymentMethod: Boolean
    ) : TrackedEvent

    data class AddPaymentDeductionMethod(
        val viewOrigin: String
    ) : TrackedEvent

    data class PaymentButtonTapped(
        val paymentMethodType: PaymentMethodType?,
    ) : TrackedEvent

    /**
     * isEmptyState is nullable here, unlike in EditGreetingCardCheckout.
     */
    data class EditOrderTappedCheckout(
        val checkoutModuleEdited: CheckoutModuleEdited,
        val isEmptyState: Boolean?,
        val orderId: Int?
    ) : CheckoutEvent()

    data class StartMultiOrder(
        val basketLength: Int,
        val viewOrigin: String,
    ) : TrackedEvent

    data class EditGreetingCardCheckout(
        val checkoutModuleEdited: CheckoutModuleEdited,
        val isEmptyState: Boolean,
        val orderId: Int?
    ) : TrackedEvent

    /**
     * Fieldless data objects are single shared instances with a readable toString.
     */
    data object ViewChooseSavingScreen : TrackedEvent
    data object ApplySavingTapped : TrackedEvent

    data class PaymentEvent(
        val paymentMethodType: PaymentMethodType?,
        val defaultPaymentMethodType: PaymentMethodType?,
        val isDefaultPaymentMethod: Boolean,
        val rewardsAvailable: Boolean,
    ) : CheckoutEvent()

    data class OrderPayment(
        val orderId: Int?
    ) : CheckoutEvent()

    data class ViewNewBasket(
        val rewardsAvailable: Boolean
    ) : CheckoutEvent()

    data class EditOrderCheckout(
        val orderId: Int?
    ) : CheckoutEvent()


    /**
     * Only voucherCode, rewardsAvailable and purchaseId lack defaults, so callers must pass them;
     * omitted fields stay null.
     */
    data class CodeAppliedSuccess(
        val discountCode: String? = null,
        val discountCodeType: Double? = null,
        val discountDescription: String? = null,
        val voucherId: Int? = null,
        val voucherCode: String?,
        val voucherBalance: Double? = null,
        val rewardsAvailable: Boolean,
        val purchaseId: String?) : CheckoutEvent()

    data class CodeAppliedAttempt(
        val codeEntered: String,
        val purchaseId: String?
    ) : CheckoutEvent()

    /**
     * Unlike the code events, purchaseId here is non-null.
     */
    data class OpenModalToAddRewardsVoucher(
        val purchaseId: String,
        val rewardsAvailable: Boolean
    ) : CheckoutEvent()

    data object OpenDeliveryOptions : CheckoutEvent()

}
