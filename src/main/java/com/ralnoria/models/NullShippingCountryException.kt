/*
 * Exception for a missing shipping country; its message names the product's id and name.
 */
package com.ralnoria.models

data class NullShippingCountryException(val productId: Number, val productName: String):
        Exception("The shipping country is null. Product: $productId - $productName")
