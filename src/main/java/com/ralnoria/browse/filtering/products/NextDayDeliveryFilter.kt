/*
 * Sort option that puts products deliverable by tomorrow first, then later ones by start date.
 */
package com.ralnoria.browse.filtering.products

import com.ralnoria.models.DomainProduct
import com.ralnoria.utils.toLocalDate
import java.time.LocalDate

data object NextDayDeliveryFilter : ProductsFilter.Sort() {
    override fun filter(products: List<DomainProduct>): List<DomainProduct> {

        val tomorrow = LocalDate.now().plusDays(1)

        val isDeliveringTomorrow: MutableList<DomainProduct> = mutableListOf()

        val isScheduledForLater: MutableList<DomainProduct> = mutableListOf()

        products.forEach { product: DomainProduct ->
            val deliveryDateStartLocal = product.startDate?.toLocalDate()
            // Tomorrow itself counts as not later, so a product starting tomorrow, earlier, or
            // with no start date stays in the first group in its input order.
            if (deliveryDateStartLocal != null && deliveryDateStartLocal.isAfter(tomorrow)) {
                isScheduledForLater.add(product)
            } else {
                isDeliveringTomorrow.add(product)
            }
        }

        // Only the later group is reordered, by ascending start date, so if tomorrow is the 11th,
        // products starting the 14th and 12th end up ordered 12th then 14th.
        isScheduledForLater.sortWith(nullsLast(compareBy { it.startDate }))

        val combinedProducts = isDeliveringTomorrow + isScheduledForLater

        return combinedProducts


    }
}
