/*
 * Display data for a product's subscription options and the lily-free flag.
 */
package com.ralnoria.ui.pay.subscription

data class SubscriptionUiModel(
    val imageUrls: List<String>,
    val frequencies: List<SubscriptionFrequencyUiModel>,
    val lilyFree: Boolean,
)
