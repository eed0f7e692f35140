/*
 * Sealed failure types that FetchAddons returns inside its Result: one for a missing product and
 * one for a delivery date it could not resolve.
 */
package com.ralnoria.usecases.products

sealed class FetchAddonsException(override val message: String) : Exception(message) {
    class NullProductException : FetchAddonsException("No product was found in the basket order while fetching addons.")
    class NullDeliveryDateException : FetchAddonsException("No delivery date was found in the basket order while fetching addons.")
}
