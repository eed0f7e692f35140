/*
 * Declares an empty class annotated for Moshi adapter generation.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShippingOptions
