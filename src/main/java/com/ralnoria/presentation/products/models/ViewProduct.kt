/*
 * Holds product data ready for display: both prices arrive as formatted strings, and the nullable
 * fields with null defaults may be omitted when it is built.
 */
package com.ralnoria.presentation.products.models

import com.ralnoria.models.CardInfo

data class ViewProduct(
    val id: Number,
    val name: String,
    val collectionName: String,
    val rating: Double? = null,
    val ratingCount: Int? = null,
    val imageUrl: String? = null,
    val availableFromInformation: String? = null,
    val formattedPrice: String,
    val formattedDiscountPrice: String,
    val isFavorite: Boolean,
    val cardInfo: CardInfo? = null,
    val isDoubleRewardPoints: Boolean,
)
