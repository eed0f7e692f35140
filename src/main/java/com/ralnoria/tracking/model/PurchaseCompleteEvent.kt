/*
 * Tracking event for a finished purchase whose fields are all nullable, so consumers must handle
 * any of them being absent.
 */
package com.ralnoria.tracking.model

import com.ralnoria.auth.model.DomainUser
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.models.PaymentMethodType

data class PurchaseCompleteEvent(
    val purchaseState: PurchaseState?,
    val selectedPaymentMethodType: PaymentMethodType?,
    val user: DomainUser?,
    val mentionMeId: String?,
) : TrackedEvent
