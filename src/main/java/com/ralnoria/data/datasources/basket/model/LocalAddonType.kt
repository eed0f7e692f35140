/*
 * Lists addon kinds, left to Moshi's built-in enum handling, not a generated adapter.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LocalAddonType {
  DEFAULT,
  VASE,
  POT,
  STANDARD_GIFT_CARD,
  PREMIUM_GIFT_CARD
}
