package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Placeholder for default bouquet.
 * */
@JsonClass(generateAdapter = true)
class DefaultBouquet
