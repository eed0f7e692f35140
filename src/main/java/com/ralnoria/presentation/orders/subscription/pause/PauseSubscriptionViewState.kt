/*
 * Immutable snapshot of the pause screen, where a null means no order set or no reason chosen yet.
 */
package com.ralnoria.presentation.orders.subscription.pause

import com.ralnoria.models.DomainReason

data class PauseSubscriptionViewState(
    val orderId: Int? = null,
    val reasons: List<DomainReason> = emptyList(),
    val selectedReasonId: Int? = null,
    val isLoading: Boolean = false,
)
