/*
 * Answers delivery questions by combining remote sources, which fetch dates and update deliveries,
 * with a local source that answers from stored data. Domain models are turned into legacy models
 * by mappers before local calls, and local results are mapped back to domain models.
 * getDeliveryDates also stores the dates it fetched in the local source. getNextDelivery can fetch
 * remote dates first, and only after that does it read local data.
 */
package com.ralnoria.data.repository.delivery

import com.ralnoria.data.datasources.dates.remote.RemoteDatesSource
import com.ralnoria.data.datasources.delivery.LocalDeliverySource
import com.ralnoria.data.datasources.delivery.RemoteDeliverySource
import com.ralnoria.data.repository.delivery.mapper.DeliveryDateApiMapper
import com.ralnoria.data.repository.delivery.mapper.LegacyBLWDateMapper
import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.models.DomainNextDelivery
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainRecipient
import com.ralnoria.models.DomainShippingOption
import com.ralnoria.presentation.basket.mapper.LegacyNextDeliveryMapper
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import com.ralnoria.repository.DeliveryRepository
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject

class DeliveryRepositoryImpl @Inject constructor(
    private val remoteDeliverySource: RemoteDeliverySource,
    private val remoteDatesSource: RemoteDatesSource,
    private val localDeliverySource: LocalDeliverySource,
    private val legacyNextDeliveryMapper: LegacyNextDeliveryMapper,
    private val legacyProductMapper: LegacyProductMapper,
    private val legacyRecipientMapper: LegacyRecepientMapper,
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper,
    private val deliveryDateApiMapper: DeliveryDateApiMapper,
    private val legacyBLWDateMapper: LegacyBLWDateMapper,
) : DeliveryRepository {
    /**
     * Returns nothing; callers read the fetched dates through other methods.
     */
    override suspend fun fetchDates(
        shippingCountryId: Int,
        filterDate: Date?,
        postCode: String?,
        productId: Int
    ) {
        remoteDeliverySource.fetchDates(shippingCountryId, filterDate, postCode, productId)
    }

    /**
     * The remote request always passes null as its last argument, so filtering by shippingOptionId
     * happens here. When the response has no data, nothing is stored and an empty list is
     * returned. Dates that pass the filter are stored locally, keyed by country, sku and postcode,
     * with a null postcode stored as "". They are then mapped to domain dates.
     */
    override suspend fun getDeliveryDates(
        skuId: Int,
        shippingCountryId: Int,
        daysLimit: Long?,
        fromDate: LocalDate?,
        postcode: String?,
        shippingOptionId: Int?
    ): List<DomainDeliveryDate> = remoteDatesSource.getDates(
        skuId,
        shippingCountryId,
        daysLimit,
        fromDate,
        postcode,
        null,
    )
        .data
        ?.let { dates ->
            shippingOptionId?.let { optionId ->
                dates.filter { date ->
                    date.attributes?.deliveryDateOptions?.any {
                        // A date is kept only if one of its options matches, and a date with no
                        // attributes or options is dropped. For example, with optionId 3, a date
                        // offering [1, 3] is kept and one offering [1] is removed.
                        it.shippingOptionId == optionId
                    } ?: false
                }
            } ?: dates
        }
        ?.also { dates ->
            localDeliverySource.setBlwDates(
                dates.map(legacyBLWDateMapper::mapFromApi),
                shippingCountryId,
                skuId,
                postcode ?: ""
            )
        }
        ?.map(deliveryDateApiMapper::mapFromApi)
        ?: listOf()

    /**
     * shippingCountryId and postCode are used only for the optional remote fetch, while the local
     * lookup uses the country string.
     */
    override suspend fun getNextDelivery(
        shippingCountryId: Int,
        postCode: String?,
        product: DomainProduct?,
        country: String?,
        startDate: Date?,
        checkIfDeliverable: Boolean?,
        recipient: DomainRecipient?,
        checkDefaultToNonFree: Boolean?,
        checkProductsAvailability: Boolean?,
        forceRefresh: Boolean
    ): DomainNextDelivery {
        // The fetch happens only when both forceRefresh is set and a product is given, because its
        // id is needed for the request.
        if (forceRefresh && product != null) {
            remoteDeliverySource.fetchDates(shippingCountryId, startDate, postCode, product.id.toInt())
        }

        // This runs after the suspended fetch returns, and a null product or recipient is passed
        // through as null.
        return localDeliverySource.getNextDelivery(
            product?.let(legacyProductMapper::mapFromDomain),
            country,
            startDate,
            checkIfDeliverable,
            recipient?.let(legacyRecipientMapper::mapFromDomain),
            checkDefaultToNonFree,
            checkProductsAvailability
        ).let(legacyNextDeliveryMapper::mapToDomain)
    }

    /**
     * Maps the domain product and shipping option to legacy models before asking the local source.
     */
    override fun isDateDeliverable(
        date: Date,
        product: DomainProduct,
        shippingOption: DomainShippingOption
    ): Boolean {
        return localDeliverySource.isDateDeliverable(
            date,
            product.let(legacyProductMapper::mapFromDomain),
            shippingOption.let(legacyShippingOptionMapper::mapFromDomain),
        )
    }

    /**
     * Takes the product's date range and option id directly, with no mapping.
     */
    override fun isDateDeliverable(
        date: Date,
        productStartDate: Date?,
        productEndDate: Date?,
        shippingOptionId: Int?
    ): Boolean = localDeliverySource.isDateDeliverable(
        date,
        productStartDate,
        productEndDate,
        shippingOptionId,
    )

    override fun serverNowTime(): Date = localDeliverySource.serverNowTime()

    /**
     * The trailing let with an empty block discards the remote result, so this returns Unit.
     */
    override suspend fun updateDelivery(
        deliveryId: Number,
        date: LocalDate?,
        giftMessage: String?,
        shouldUpdateAllDeliveries: Boolean,
        shippingOptionId: Int?
    ) =
        remoteDeliverySource.updateDelivery(
            deliveryId,
            date,
            giftMessage,
            shouldUpdateAllDeliveries,
            shippingOptionId
        ).let { }

    /**
     * Returns null when the local source has no replacement for that date and option.
     */
    override fun getReplacementShippingOption(
        date: LocalDate,
        shippingOptionId: Int
    ): DomainShippingOption? =
        localDeliverySource.getReplacementShippingOption(date, shippingOptionId)
            ?.let(legacyShippingOptionMapper::mapToDomain)
}
