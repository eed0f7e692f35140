/*
 * Enumerates type names, each rendered as its entry name in lowercase.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import java.util.Locale

@Suppress("EnumEntryName")
internal enum class JsonApiType {
    ONE_OFFS,
    ORDERS,
    ADDRESSES,
    SHIPPING_OPTIONS,
    SKUS,
    DELIVERIES,
    SHIPPING_METHODS,
    CARRIERS,
    SHIPPING_COUNTRIES;

    /**
     * Locale.ROOT keeps the result independent of the device locale; SHIPPING_OPTIONS becomes
     * shipping_options.
     */
    override fun toString(): String {
        return name.lowercase(Locale.ROOT)
    }
}
