/*
 * Builds a subscription UI model from a product by converting each price's day count to a
 * frequency.
 */
package com.ralnoria.ui.pay.subscription

import com.ralnoria.model.Product

fun Product.toSubscriptionUiModel(): SubscriptionUiModel {
    return SubscriptionUiModel(
        imageUrls = this.carouselImageUrls,
        frequencies = this.getFrequencies(),
        lilyFree = false,
    )
}

fun Product.getFrequencies(): List<SubscriptionFrequencyUiModel> {
    return this.prices
        .mapNotNull { it.frequency.toSubscriptionFrequency() }
}
