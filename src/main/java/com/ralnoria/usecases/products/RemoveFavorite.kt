/*
 * Removes the product from favorites through the products repository and returns the repository's
 * Boolean result unchanged.
 */
package com.ralnoria.usecases.products

import com.ralnoria.repository.ProductsRepository
import javax.inject.Inject

class RemoveFavorite @Inject constructor(
    private val productsRepository: ProductsRepository,
) {
    suspend operator fun invoke(productId: Number): Boolean {
        return productsRepository.removeFromFavorites(productId)
    }
}
