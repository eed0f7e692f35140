/*
 * Sealed subset of payment methods exposing nullable id, token, name, lastUpdated and isTemporary.
 */
package com.ralnoria.payment_method.model

import java.util.Date

sealed class StorablePaymentMethod : DomainPaymentMethod() {
    abstract val id: Number?
    abstract val token: String?
    abstract val name: String?
    abstract val lastUpdated: Date?
    abstract val isTemporary: Boolean?
}
