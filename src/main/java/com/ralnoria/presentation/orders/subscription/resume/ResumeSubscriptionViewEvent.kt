/*
 * One-shot outcomes emitted by the resume view model: a wrapped failure, or success carrying the
 * requested date, which may be null.
 */
package com.ralnoria.presentation.orders.subscription.resume

import java.time.LocalDate

sealed class ResumeSubscriptionViewEvent {
    data class Error(val exception: Exception) : ResumeSubscriptionViewEvent()
    data class SubscriptionResumedSuccessfully(val date: LocalDate?) : ResumeSubscriptionViewEvent()
}
