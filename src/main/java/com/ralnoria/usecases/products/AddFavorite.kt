/*
 * Injectable use case that suspends while the products repository marks the product with the given
 * id as a favorite.
 */
package com.ralnoria.usecases.products

import com.ralnoria.repository.ProductsRepository

import javax.inject.Inject

class AddFavorite @Inject constructor(
    private val productsRepository: ProductsRepository
) {
    suspend operator fun invoke(productId: Number) = productsRepository.setAsFavorite(productId)
}
