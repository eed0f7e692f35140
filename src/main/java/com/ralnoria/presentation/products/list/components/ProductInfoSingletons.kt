/*
 * Provides two ProductInfo composables with the same fixed sample data that differ only in
 * showRating. The 4.9 rating and 123 reviews are passed in both cases, whether or not display is
 * flagged.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.runtime.Composable

object ProductInfoSingletons {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    ProductInfo(
      name = "The Jessica with Posh Chocolates",
      description = "Letterbox Flowers",
      showRating = false,
      rating = 4.9,
      reviewCount = 123,
      availability = "12 May",
    )
  }

  @JvmField
  val lambda2: @Composable () -> Unit = {
    ProductInfo(
      name = "The Jessica with Posh Chocolates",
      description = "Letterbox Flowers",
      showRating = true,
      rating = 4.9,
      reviewCount = 123,
      availability = "12 May",
    )
  }
}
