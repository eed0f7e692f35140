/*
 * Builds the older BLWDate model from the same delivery-date resource that DeliveryDateApiMapper
 * reads. It keeps the id as a raw string instead of parsing it into a date. Each option goes
 * through LegacyBLWDateOptionMapper.
 */
package com.ralnoria.data.repository.delivery.mapper

import com.ralnoria.data.datasources.ResourceData
import com.ralnoria.data.datasources.dates.remote.model.DeliveryDateAttributes
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.model.BLWDate
import com.ralnoria.usecases.products.GetCurrentShippingCountryID
import javax.inject.Inject

class LegacyBLWDateMapper @Inject constructor(
    private val legacyBLWDateOptionMapper: LegacyBLWDateOptionMapper,
    private val getCurrentShippingCountryID: GetCurrentShippingCountryID
) : ApiMapper<ResourceData<DeliveryDateAttributes>, BLWDate> {
    override fun mapFromApi(input: ResourceData<DeliveryDateAttributes>): BLWDate {
        val blwDate = BLWDate()
        blwDate.dateId = input.id
        // The country is read when the mapping runs, so the result depends on the shipping country
        // current at that moment.
        blwDate.shippingCountryId = getCurrentShippingCountryID()
        blwDate.date_options = input.attributes?.deliveryDateOptions?.map {
            legacyBLWDateOptionMapper.mapFromApi(it)
        } ?: emptyList()
        return blwDate
    }
}
