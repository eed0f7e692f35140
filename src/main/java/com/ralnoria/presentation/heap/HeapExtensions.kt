/*
 * Sends tracking events and turns app values into the strings those events carry.
 * trackEventStatically gets the tracker and the state helper from hiltStatic inside a coroutine,
 * lets the caller's block build the event from the helper, then tracks it. The other extensions
 * map enums, flags, preference codes and list indices to fixed strings, and unmatched codes fall
 * back to text such as "null" or "off".
 */
package com.ralnoria.presentation.heap

import com.ralnoria.common.hiltStatic
import com.ralnoria.model.ContentPreferences
import com.ralnoria.models.OrderType
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.tracking.CheckoutModuleEdited
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun trackEventStatically(coroutineScope: CoroutineScope?, block: HeapStateHelper.() -> HeapEvent) {

    // With no caller scope, a new Default scope is created here and cancelled once the launched
    // job completes, so it does not outlive the one event.
    val injectedScope = coroutineScope ?: CoroutineScope(Dispatchers.Default)

    injectedScope.launch {

        val heapTracker = hiltStatic().provideHeapTracker()
        val heapStateHelper = hiltStatic().provideHeapStateHelper()

        val event = block(heapStateHelper)

        heapTracker.track(event)

    }.invokeOnCompletion {
        // Cancelling may fail when the scope has no job, which is ignored
        if (coroutineScope == null) runCatching { injectedScope.cancel() }
    }
}

fun OrderType.toHeapString(): String = when (this) {
    OrderType.ONE_OFF -> "OneOff"
    OrderType.BUNDLE -> "Bundle"
    OrderType.SUBSCRIPTION -> "Subscription"
}

fun Boolean.toHeapString(): String = if (this) "1" else "0"

fun Int.emailPrefToHeapString(): String {
    return when(this) {
        0 -> "unsubscribe"
        1 -> "seasonal"
        2 -> "weekly"
        3 -> "all"
        else -> "null"
    }
}

/**
 * Treats the code as flags: 1 or 3 means on. So 3 turns on both this and the occasion preference,
 * while 2 gives off here.
 */
fun Int.pushDeliveryPrefToHeapString(): String {
    return when(this) {
        1, 3 -> "on"
        else -> "off"
    }
}

fun Int.pushOccasionPrefToHeapString(): String {
    return when(this) {
        2, 3 -> "on"
        else -> "off"
    }
}

fun Boolean.surveyPrefToHeapString(): String {
    return if (this) "on" else "off"
}

fun List<ContentPreferences>.contentPrefsToHeapString(): String {
    return joinToString(", ") { it.apiKey }
}

fun PaymentMethodType.toPaymentType(): String = when(this) {
    PaymentMethodType.CARD -> "card"
    PaymentMethodType.IDEAL -> "ideal"
    PaymentMethodType.BANCONTACT -> "bancontact"
    PaymentMethodType.BRAINTREE -> "paypal"
    PaymentMethodType.ANDROID_PAY -> "google_pay"
    else -> "null"
}

/**
 * GiftCardMessage folds into GiftCard, and DeliveryDate builds a new instance on each call.
 */
fun CheckoutModuleEdited.toModuleEdited(): ModuleEdited = when(this) {
    CheckoutModuleEdited.Recipient -> ModuleEdited.Recipient
    CheckoutModuleEdited.GiftCard -> ModuleEdited.GiftCard
    CheckoutModuleEdited.GiftCardMessage -> ModuleEdited.GiftCard
    CheckoutModuleEdited.Postage -> ModuleEdited.Postage
    CheckoutModuleEdited.AddOn-> ModuleEdited.AddOn
    CheckoutModuleEdited.PotOrVases -> ModuleEdited.PotOrVases
    CheckoutModuleEdited.DeliveryDate -> ModuleEdited.DeliveryDate()
    CheckoutModuleEdited.Subscription -> ModuleEdited.Subscription
}

fun Boolean.toRewardsLabel(): String {
    return if(this) "Double points" else ""
}

/**
 * Converts a zero-based index to a one-based label, e.g. 0 becomes "1".
 */
fun Int.toHeapPosition(): String {
    return "${this + 1}"
}
