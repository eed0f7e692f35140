/*
 * Fetches add-on products from the API through runApiSuspend. Two overloads pass different order
 * details to APIClient.getAddons and reduce whatever comes back to a list of Product.
 */
package com.ralnoria.data.datasources.addon

import com.ralnoria.api.APIClient
import com.ralnoria.data.datasources.runApiSuspend
import com.ralnoria.model.Product
import java.util.Date
import javax.inject.Inject

class RemoteAddonSource @Inject constructor(private val apiClient: APIClient) {

    /**
     * A List result keeps only its Product entries. Any other result, null included, becomes an
     * empty list.
     */
    suspend fun fetchAddons(
        product: Product,
        deliveryDate: Date,
        firstItemInPurchase: Boolean,
        shippingCountryId: Int,
        addonIds: List<Number>
    ): List<Product> =
        when (val products =
            runApiSuspend { therms -> apiClient.getAddons(product, deliveryDate, firstItemInPurchase, shippingCountryId, addonIds, therms) }) {
            is List<*> -> products.filterIsInstance<Product>()
            else -> emptyList()
        }

    /**
     * Filters the result the same way as the overload above. This one is keyed by sku id, a
     * delivery date string and a discount code, and it passes addonIds first to getAddons.
     */
    suspend fun fetchAddons(
        shippingCountryId: Int,
        deliveryDate: String,
        skuId: Int,
        addonIds: List<Number>,
        discountCode: String
    ): List<Product> =
        when (val products =
            runApiSuspend { therms -> apiClient.getAddons(addonIds, deliveryDate, skuId, shippingCountryId, discountCode, therms) }) {
            is List<*> -> products.filterIsInstance<Product>()
            else -> emptyList()
        }
}
