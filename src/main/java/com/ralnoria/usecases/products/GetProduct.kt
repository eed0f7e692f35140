/*
 * Suspending use case that loads one product by id from the products repository and returns that
 * call's result directly.
 */
package com.ralnoria.usecases.products

import com.ralnoria.repository.ProductsRepository

import javax.inject.Inject

class GetProduct @Inject constructor(
    private val productsRepository: ProductsRepository
) {
    suspend operator fun invoke(productId: Number) = productsRepository.getProduct(productId)
}
