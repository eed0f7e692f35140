/*
 * Converts a single basket order between its cache and domain forms. The product, the addon keys
 * and values, the recipient and the shipping option are passed to the injected mappers, while
 * plain values are copied across. The addons form a map from addon type to product. The delivery
 * date is saved as its millisecond value. The cached discountedPrice field carries the domain
 * discountAmount in both directions.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.data.datasources.basket.model.LocalBasketOrder
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.data.io.cache.util.toDate
import javax.inject.Inject

class LocalBasketOrderMapper @Inject constructor(
    private val localBasketProductMapper: LocalBasketProductMapper,
    private val localAddonTypeMapper: LocalAddonTypeMapper,
    private val localRecipientMapper: LocalRecipientMapper,
    private val localShippingOptionMapper: LocalShippingOptionMapper
) : CacheMapper<LocalBasketOrder, DomainBasketOrder> {

    override fun mapFromCache(input: LocalBasketOrder): DomainBasketOrder {
        return DomainBasketOrder(
            localId = input.localId,
            orderId = input.orderId,
            product = input.product?.let { localBasketProductMapper.mapFromCache(it) },
            addons = input.addons.entries.associate {
                // associate builds a new map from the converted pairs. If two entries produced the
                // same key, the later one would win, but the addon type mapping is one to one, so
                // no entries are lost.
                localAddonTypeMapper.mapFromCache(it.key) to localBasketProductMapper.mapFromCache(
                    it.value
                )
            },
            duration = input.duration,
            lilyFree = input.lilyFree,
            frequency = input.frequency,
            recipient = localRecipientMapper.mapFromCache(input.recipient),
            deliveryDate = input.deliveryDate.toDate(),
            shippingOption = input.shippingOption?.let { localShippingOptionMapper.mapFromCache(it) },
            shippingNote = input.shippingNote,
            giftMessage = input.giftMessage,
            price = input.price,
            discountAmount = input.discountedPrice,
            token = input.token,
            destroy = input.destroy,
            isRemoteOrder = input.isRemoteOrder
        )
    }

    /**
     * Mirrors mapFromCache. The delivery date becomes Date.time, null when unset, and
     * discountAmount is written to discountedPrice.
     */
    override fun mapToCache(input: DomainBasketOrder): LocalBasketOrder {
        return LocalBasketOrder(
            localId = input.localId,
            orderId = input.orderId,
            product = input.product?.let { localBasketProductMapper.mapToCache(it) },
            addons = input.addons.entries.associate {
                // Both the key and the value of each addon entry are converted back, so the cached
                // map keeps every entry.
                localAddonTypeMapper.mapToCache(it.key) to localBasketProductMapper.mapToCache(
                    it.value
                )
            },
            duration = input.duration,
            lilyFree = input.lilyFree,
            frequency = input.frequency,
            recipient = localRecipientMapper.mapToCache(input.recipient),
            deliveryDate = input.deliveryDate?.time,
            shippingOption = input.shippingOption?.let { localShippingOptionMapper.mapToCache(it) },
            shippingNote = input.shippingNote,
            giftMessage = input.giftMessage,
            price = input.price,
            discountedPrice = input.discountAmount,
            token = input.token,
            destroy = input.destroy,
            isRemoteOrder = input.isRemoteOrder
        )
    }

}
