/*
 * Keeps products whose start-to-end date window contains the given date; a missing start or end
 * date is replaced by that date itself before the isBetween check.
 */
package com.ralnoria.browse.filtering.products

import com.ralnoria.models.DomainProduct
import com.ralnoria.utils.isBetween
import com.ralnoria.utils.toLocalDate
import java.time.LocalDate

data class DeliverableFromFilter(val date: LocalDate) : ProductsFilter.Filter() {
    override fun filter(products: List<DomainProduct>): List<DomainProduct> = products
        .filter {
            date.isBetween(
                start = it.startDate?.toLocalDate() ?: date,
                end = it.endDate?.toLocalDate() ?: date
            )
        }
}
