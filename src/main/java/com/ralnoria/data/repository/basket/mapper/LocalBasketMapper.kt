/*
 * Converts a whole basket between its flat cached record and the domain model. In the domain
 * model, the guest, payment, voucher, date and price fields sit in a separate configs object.
 * Orders, the payment method and gift vouchers are handed to the injected mappers. The delivery
 * date and the pending purchase screen are converted inline. The two directions mirror each other
 * field by field, so a field added on one side needs a matching line on the other.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.data.datasources.basket.model.LocalBasket
import com.ralnoria.data.datasources.basket.model.LocalPendingPurchaseScreen
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.data.io.cache.util.toDate
import com.ralnoria.models.PendingPurchaseScreen
import javax.inject.Inject

class LocalBasketMapper @Inject constructor(
    private val localBaskerOrderMapper: LocalBasketOrderMapper,
    private val localPaymentMethodMapper: LocalPaymentMethodMapper,
    private val localGiftVoucherMapper: LocalGiftVoucherMapper
) : CacheMapper<LocalBasket, DomainBasket> {

    /**
     * Builds the configs object from the record's top-level fields. Orders and vouchers are mapped
     * one at a time, keeping their list order. The pending purchase screen is matched by constant
     * name through valueOf, which throws IllegalArgumentException when the cache enum holds a name
     * the domain enum lacks.
     */
    override fun mapFromCache(input: LocalBasket): DomainBasket {
        return DomainBasket(
            orders = input.orders.map { localBaskerOrderMapper.mapFromCache(it) },
            basketConfigs = DomainBasketConfigs(
                guestUserName = input.guestUserName,
                guestUserEmail = input.guestUserEmail,
                guestUserSlug = input.guestUserSlug,
                guestUserEmailPref = input.guestUserEmailPref,
                newsletterSignUp = input.newsletterSignUp,
                purchaseId = input.purchaseId,
                purchaseToken = input.purchaseToken,
                paymentMethod = input.paymentMethod?.let {
                    // The payment method is optional, and the let skips the mapper, so a null
                    // stays null.
                    localPaymentMethodMapper.mapFromCache(
                        it
                    )
                },
                saveCard = input.saveCard,
                giftVouchers = input.giftVouchers.map { localGiftVoucherMapper.mapFromCache(it) },
                initialDeliveryDate = input.initialDeliveryDate.toDate(),
                lastPendingPurchaseScreen = PendingPurchaseScreen.valueOf(input.lastPendingPurchaseScreen.name),
                backendOriginalPrice = input.backendOriginalPrice,
                backendTotalPrice = input.backendTotalPrice
            )
        )
    }

    /**
     * Flattens the configs object back onto the record. The delivery date is stored as Date.time,
     * in milliseconds since the epoch, and stays null when no date is set. The screen name goes
     * through valueOf again, so both enums must share every constant name.
     */
    override fun mapToCache(input: DomainBasket): LocalBasket {
        return LocalBasket(
            orders = input.orders.map { localBaskerOrderMapper.mapToCache(it) },
            guestUserName = input.basketConfigs.guestUserName,
            guestUserEmail = input.basketConfigs.guestUserEmail,
            guestUserSlug = input.basketConfigs.guestUserSlug,
            guestUserEmailPref = input.basketConfigs.guestUserEmailPref,
            newsletterSignUp = input.basketConfigs.newsletterSignUp,
            purchaseId = input.basketConfigs.purchaseId,
            purchaseToken = input.basketConfigs.purchaseToken,
            paymentMethod = input.basketConfigs.paymentMethod?.let {
                // Here too, a missing payment method is stored as null without calling the mapper.
                localPaymentMethodMapper.mapToCache(
                    it
                )
            },
            saveCard = input.basketConfigs.saveCard,
            giftVouchers = input.basketConfigs.giftVouchers.map { localGiftVoucherMapper.mapToCache(it) },
            initialDeliveryDate = input.basketConfigs.initialDeliveryDate?.time,
            lastPendingPurchaseScreen = LocalPendingPurchaseScreen.valueOf(input.basketConfigs.lastPendingPurchaseScreen.name),
            backendOriginalPrice = input.basketConfigs.backendOriginalPrice,
            backendTotalPrice = input.basketConfigs.backendTotalPrice
        )
    }
}
