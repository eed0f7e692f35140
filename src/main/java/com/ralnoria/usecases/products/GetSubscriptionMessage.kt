/*
 * Returns the subscription message, shaped as a DomainProduct, straight from the repository
 * without suspending.
 */
package com.ralnoria.usecases.products

import com.ralnoria.models.DomainProduct
import com.ralnoria.repository.ProductsRepository
import javax.inject.Inject

class GetSubscriptionMessage @Inject constructor(
    private val productsRepository: ProductsRepository
) {
    operator fun invoke(): DomainProduct = productsRepository.getSubscriptionMessage()
}
