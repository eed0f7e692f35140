/*
 * Holds a locally stored basket: orders, guest user details, payment choice, gift vouchers, the
 * pending purchase screen and backend prices, serialised by Moshi's generated adapter. Every field
 * has a default, so an empty basket needs no arguments. The same defaults fill any keys that are
 * absent from stored JSON when it is read back.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalBasket(
  val orders: List<LocalBasketOrder> = emptyList(),
  val guestUserName: String? = null,
  val guestUserEmail: String? = null,
  val guestUserSlug: String? = null,
  val guestUserEmailPref: Int = 0,
  val newsletterSignUp: Boolean = false,
  val purchaseId: String = "",
  val purchaseToken: String = "",
  val paymentMethod: LocalPaymentMethod? = null,
  val saveCard: Boolean = false,
  val giftVouchers: List<LocalGiftVoucher> = emptyList(),
  val initialDeliveryDate: Long? = null,
  val lastPendingPurchaseScreen: LocalPendingPurchaseScreen = LocalPendingPurchaseScreen.PRODUCTS,
  val backendTotalPrice : Double? = null,
  val backendOriginalPrice : Double? = null
)
