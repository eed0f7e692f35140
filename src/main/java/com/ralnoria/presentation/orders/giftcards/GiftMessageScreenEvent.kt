/*
 * Results a gift message screen reports: an error with its cause, or a successful update.
 */
package com.ralnoria.presentation.orders.giftcards

sealed class GiftMessageScreenEvent {
    data class Error(val exception: Throwable) : GiftMessageScreenEvent()
    object GiftMessageUpdated : GiftMessageScreenEvent()
}
