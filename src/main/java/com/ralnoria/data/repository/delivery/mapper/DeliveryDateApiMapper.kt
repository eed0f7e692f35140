/*
 * Turns one delivery-date resource from the API into a DomainDeliveryDate. The resource id becomes
 * the date, the attributes decide whether the date is deliverable, and each option is passed to
 * DeliveryDateOptionApiMapper.
 */
package com.ralnoria.data.repository.delivery.mapper

import com.ralnoria.data.datasources.ResourceData
import com.ralnoria.data.datasources.dates.remote.model.DeliveryDateAttributes
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DomainDeliveryDate
import java.time.LocalDate
import javax.inject.Inject

class DeliveryDateApiMapper @Inject constructor(
    private val deliveryDateOptionApiMapper: DeliveryDateOptionApiMapper,
) : ApiMapper<ResourceData<DeliveryDateAttributes>, DomainDeliveryDate> {
    override fun mapFromApi(input: ResourceData<DeliveryDateAttributes>): DomainDeliveryDate {
        return DomainDeliveryDate(
            date = input.id.parseDate(),
            isDateDeliverable = input.attributes.isDateDeliverable(),
            deliveryDateOptions = input.attributes?.deliveryDateOptions?.map {
                deliveryDateOptionApiMapper.mapFromApi(it)
            } ?: emptyList()
        )
    }

    // Falls back to today when the id is not a parseable date.
    private fun String?.parseDate() = try {
        LocalDate.parse(this)
    } catch (e: Throwable) {
        null
    } ?: LocalDate.now()

    /**
     * True only when the flag is true, at least one option exists and hasStock is true. A null
     * attributes object or any null flag gives false.
     */
    private fun DeliveryDateAttributes?.isDateDeliverable(): Boolean = this?.dateIsDeliverable == true &&
            !deliveryDateOptions.isNullOrEmpty() &&
            hasStock == true
}
