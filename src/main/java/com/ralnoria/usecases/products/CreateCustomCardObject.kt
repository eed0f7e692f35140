/*
 * Injectable use case that returns whatever the products repository's createCustomCardObject
 * builds, with no arguments and no suspension.
 */
package com.ralnoria.usecases.products

import com.ralnoria.repository.ProductsRepository

import javax.inject.Inject

class CreateCustomCardObject @Inject constructor(
    private val productsRepository: ProductsRepository
) {
    operator fun invoke() = productsRepository.createCustomCardObject()
}
