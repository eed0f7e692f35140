/*
 * Declares Charges with no properties, marked for a Moshi adapter class.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Charges
