/*
 * Declares no properties, so instances carry no data from JSON.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderErrors
