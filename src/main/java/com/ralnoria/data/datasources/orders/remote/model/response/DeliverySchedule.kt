/*
 * Declares DeliverySchedule, an empty class with no JSON properties to map.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliverySchedule
