/*
 * Empty model marked for Moshi adapter generation, with no JSON properties.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Skus
