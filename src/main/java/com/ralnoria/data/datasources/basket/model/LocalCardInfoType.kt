/*
 * Distinguishes the two kinds of LocalCardInfo card, serialized by constant name.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LocalCardInfoType {
  IN_APP_MESSAGE,
  SUBSCRIPTION,
}
