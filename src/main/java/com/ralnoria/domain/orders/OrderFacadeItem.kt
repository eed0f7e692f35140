/*
 * Holds the fields of one order row, with a test builder that fills everything except the id with
 * neutral defaults.
 */
package com.ralnoria.domain.orders

import com.ralnoria.models.DomainProduct

/**
 * One order as the orders list shows it.
 */
data class OrderFacadeItem(
    val itemId: Int,
    val googlePlaceId: String?,
    val state: OrderState,
    val recipientName: String,
    val orderReference: String?,
    val displayAddress: String,
    val createdTimestamp: String?,
    val orderProducts: List<DomainProduct>,
) {
    companion object {
        /**
         * For example, buildForTest(7) gives item 7 in the Submitted state with an empty name and
         * address, no reference, timestamp or place id, and no products.
         */
        fun buildForTest(
            itemId: Int,
            googlePlaceId: String? = null,
            state: OrderState = OrderState.Submitted,
            recipientName: String = "",
            orderReference: String? = null,
            displayAddress: String = "",
            createdTimestamp: String? = null,
            orderProducts: List<DomainProduct> = emptyList(),
        ) = OrderFacadeItem(
            itemId, googlePlaceId, state, recipientName, orderReference, displayAddress, createdTimestamp, orderProducts
        )
    }
}
