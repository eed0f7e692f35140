/*
 * Collects Boolean values and calls the model's discount-validation handling only for each false
 * value emitted.
 */
package com.ralnoria.ui.products

import kotlinx.coroutines.flow.FlowCollector

internal class DiscountValidationCollector(
    private val model: ProductsViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value.not()) {
            model.handleDiscountValidation()
        }
    }
}
