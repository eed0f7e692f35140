/*
 * Holds one delivery date for display, with an optional shipping option and price text.
 */
package com.ralnoria.presentation.orders.deliverydate

import java.time.LocalDate

data class ViewDeliveryDate(
  val date: LocalDate,
  val isDateDeliverable: Boolean,
  val shippingOptionId: Int? = null,
  val price: String? = null,
)
