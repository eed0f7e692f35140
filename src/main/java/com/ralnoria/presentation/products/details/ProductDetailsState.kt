/*
 * Immutable UI state for the product details screen; every field has a default, so
 * ProductDetailsState() is a valid starting state with no product, no prices and no order.
 */
package com.ralnoria.presentation.products.details

import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Product

data class ProductDetailsState(
    val product: Product? = null,
    val formattedPrice: String = "",
    val formattedDiscountPrice: String = "",
    val isFavorite: Boolean = false,
    val isFavoriteOriginal: Boolean = false,
    val isLoading: Boolean = false,
    val localOrder: BasketOrder? = null,
    val rewardPoints: Int? = null,
    val bonusPointsActive: Boolean = false,
    val showReviews: Boolean = false,
)
