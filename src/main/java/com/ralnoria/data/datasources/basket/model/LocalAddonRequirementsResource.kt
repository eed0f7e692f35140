/*
 * Holds nullable min, max and default addon id limits for Moshi JSON.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalAddonRequirementsResource(
  val min: Int?,
  val max: Int?,
  val defaultAddonId: Int?,
)
