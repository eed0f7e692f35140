/*
 * Non-suspending use case that asks the products repository for the display product matching a
 * slug and a country code.
 */
package com.ralnoria.usecases.products

import com.ralnoria.repository.ProductsRepository

import javax.inject.Inject

class GetDisplayProduct @Inject constructor(
    private val productsRepository: ProductsRepository
) {
    operator fun invoke(slug: String, countryCode: String) = productsRepository.getDisplayProduct(slug, countryCode)
}
