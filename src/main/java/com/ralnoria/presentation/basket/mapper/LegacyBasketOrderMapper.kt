/*
 * Converts one basket order between DomainBasketOrder and the legacy BasketOrder, passing the
 * product, addons, recipient and shipping option to their own mappers. mapFromDomain builds a new
 * BasketOrder and fills it through assignments and setter calls. mapToDomain reads it back into a
 * new domain object. Prices are not symmetric: the domain price is stored as the backend total,
 * and on the way back the backend values take priority.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.EDuration
import com.ralnoria.presentation.ViewMapper

import javax.inject.Inject

class LegacyBasketOrderMapper @Inject constructor(
    private val legacyProductMapper: LegacyProductMapper,
    private val legacyRecepientMapper: LegacyRecepientMapper,
    private val legacyAddonsTypeMapper: LegacyAddonsTypeMapper,
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper,
) : ViewMapper<DomainBasketOrder, BasketOrder> {

    override fun mapFromDomain(input: DomainBasketOrder): BasketOrder =
        BasketOrder().apply {
            localId = input.localId
            orderId = input.orderId
            frequency = input.frequency
            lilyFree = input.lilyFree
            recipient = legacyRecepientMapper.mapFromDomain(input.recipient)
            deliveryDate = input.deliveryDate
            shippingOption = input.shippingOption?.let { legacyShippingOptionMapper.mapFromDomain(it) }
            shippingNote = input.shippingNote
            giftMessage = input.giftMessage
            token = input.token
            destroy = input.destroy
            backendTotalPrice = input.price
            backendDiscountedAmount = input.discountAmount
            isRemoteOrder = input.isRemoteOrder

            // Each addon entry has its kind and product converted and is then rebuilt into a map.
            // Because the kind mapping is one-to-one, no two entries collide on the same key.
            setAddons(input.addons
                .map { (type, product) ->
                    legacyAddonsTypeMapper.mapFromDomain(type) to
                            legacyProductMapper.mapFromDomain(product)
                }
                .associate {
                    it.first to it.second
                })
            // EDuration.valueOf needs the exact constant name; any other duration string throws
            // IllegalArgumentException.
            setDuration(EDuration.valueOf(input.duration))

            // When the product is null, setProduct is not called, so the order keeps whatever
            // product BasketOrder starts with.
            input.product?.let {
                setProduct(legacyProductMapper.mapFromDomain(it), true)
            }
        }

    override fun mapToDomain(input: BasketOrder): DomainBasketOrder {
        val addons = input.addonsMap
            .map { (type, product) ->
                legacyAddonsTypeMapper.mapToDomain(type) to
                        legacyProductMapper.mapToDomain(product)
            }
            .associate {
                it.first to it.second
            }
        // Prefer the amounts reported by the backend, falling back to the locally computed ones
        val discountedPriceAmount = input.backendDiscountedAmount ?: input.discountedPriceAmount
        // For example, with no backend total and an original total of 30, price is 30. After
        // mapFromDomain has stored a domain price of 25 as backendTotalPrice, the next mapToDomain
        // returns 25.
        val price = input.backendTotalPrice ?: input.getOriginalTotalPrice()

        return DomainBasketOrder(
            localId = input.localId,
            orderId = input.orderId,
            product = input.product?.let { legacyProductMapper.mapToDomain(it) },
            addons = addons,
            duration = input.duration,
            lilyFree = input.lilyFree,
            frequency = input.frequency,
            recipient = legacyRecepientMapper.mapToDomain(input.recipient),
            deliveryDate = input.deliveryDate,
            shippingOption = input.shippingOption?.let { legacyShippingOptionMapper.mapToDomain(it) },
            shippingNote = input.shippingNote,
            giftMessage = input.giftMessage,
            price = price,
            discountAmount = discountedPriceAmount,
            token = input.token,
            destroy = input.destroy,
            isRemoteOrder = input.isRemoteOrder,
        )
    }
}
