/*
 * Fixed set of delivery states, each with a lowercase string form for the API.
 */
package com.ralnoria.models

enum class DeliveryState {
    PENDING,
    PAUSED,
    BILLED,
    PROCESSING,
    LOCKED,
    PRINTED,
    SHIPPED,
    DELIVERED,
    FULFILLED,
    CANCELLED,
    RESENT,
    FAILED_SHIPPING,
    FAILED,
    UNKNOWN;

    /**
     * Lowercases the constant name, so FAILED_SHIPPING becomes failed_shipping.
     */
    fun apiString() = this.toString().lowercase()
}
