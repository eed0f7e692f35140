/*
 * Holds one order of a locally stored basket, where orderId, product, deliveryDate and similar
 * fields may be null.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use a dedicated adapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class LocalBasketOrder(
      val localId: String,
      val orderId: Int?,
      val product: LocalBasketProduct?,
      val addons: Map<LocalAddonType, LocalBasketProduct>,
      val duration: Int,
      val lilyFree: Boolean,
      val frequency: Int?,
      val recipient: LocalRecipient,
      val deliveryDate: Long?,
      val shippingOption: LocalShippingOption?,
      val shippingNote: String?,
      val giftMessage: String?,
      val price: Double,
      val discountedPrice: Double,
      val token: String?,
      val destroy: Boolean,
      val isRemoteOrder: Boolean
)
