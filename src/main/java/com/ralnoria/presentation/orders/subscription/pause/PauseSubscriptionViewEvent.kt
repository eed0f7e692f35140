/*
 * One-off outcomes of a pause attempt: failure with its exception, or success with the reason.
 */
package com.ralnoria.presentation.orders.subscription.pause

sealed class PauseSubscriptionViewEvent {

    data class Error(val exception: Exception) : PauseSubscriptionViewEvent()

    data class SubscriptionPausedSuccessfully(
        val reason: String
    ) : PauseSubscriptionViewEvent()
}
