/*
 * Builds analytics property objects for Heap from the injected Basket, stored discount and
 * shipping preferences, past orders, and experiment and user state. Overloads that take an order
 * id look the BasketOrder up in the basket and hand it to the overload that takes the object,
 * which maps each nullable field. Where the id gives no order, most id overloads return an empty
 * default object. Only getBasketAndDiscount reads the basket under a lock; the other methods read
 * it without one.
 */
package com.ralnoria.presentation.heap.state.helper

import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.EAddonKind
import com.ralnoria.model.Product
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.HeapAddon.HeapAddonPlacement
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGiftVouchers
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.toHeapString
import com.ralnoria.presentation.orders.models.ViewOrder
import com.ralnoria.util.amount.PercentileAmount
import com.ralnoria.util.amount.TotalAmount
import com.ralnoria.utils.toPenniesFromPrice

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance holds the injected Basket, so every caller reads the same basket state.
 */
@Singleton
class HeapStateHelper @Inject constructor(
    private val basket: Basket
) {

    /**
     * Locks on this helper, so two callers of this method never build the snapshot at the same
     * time; the other methods do not take the lock. An explicit paymentMethod wins over the one
     * taken from the basket's card.
     */
    fun getBasketAndDiscount(paymentMethod: String? = null) =
        synchronized(this) {
            val paymentDetails = basket.totalPrice
            val lastOrder = basket.lastOrder
            // The second argument treats a basket total of exactly 0.0 as missing and falls back
            // to the last order's total. For example, 0.0 with a last order of 24.99 gives 24.99,
            // and 0.0 with no last order gives null. The fourth argument passes the raw total, 0.0
            // included, and the last argument takes the gift card price from the first order that
            // has a premium gift card addon.
            val basketAndDiscount = HeapBasketAndDiscount(
                basket.purchaseId,
                (if (paymentDetails == 0.0) null else paymentDetails) ?: lastOrder?.getTotalPrice(),
                basket.lastOrder?.currencyCode,
                basket.totalPrice,
                paymentMethod ?: when {
                    // The checks run in this order and the first match wins; with no card, or none
                    // of these kinds, the method is null.
                    basket.card?.isCard() == true -> "card"
                    basket.card?.isPaypal() == true -> "paypal"
                    basket.card?.isBancontact() == true -> "bancontact"
                    basket.card?.isIdeal() == true -> "ideal"
                    basket.card?.isGooglePay() == true -> "google_pay"
                    else -> null
                },
                basket.ordersSize,
                basket.orders.firstNotNullOfOrNull { it.addons.find { addon -> addon.addonKind == EAddonKind.PREMIUM_GIFT_CARD } }?.startPricing?.amount
            )
            basketAndDiscount
        }

    /**
     * With no stored code this returns an empty HeapDiscountCode. A true discount type means a
     * fixed value, giving TotalAmount and "value"; false gives PercentileAmount and "percentage".
     * The detail is the amount's toString, and the application is always "manual".
     */
    fun getDiscountCode(): HeapDiscountCode {
        val code = BWPreferences.getDiscountCode() ?: return HeapDiscountCode()
        val amount = if (BWPreferences.getDiscountType()) {
            TotalAmount(BWPreferences.getDiscountAmount().toDouble())
        } else {
            PercentileAmount(BWPreferences.getDiscountAmount().toDouble())
        }
        return HeapDiscountCode(
            discountCode = code,
            discountCodeType = if (BWPreferences.getDiscountType()) "value" else "percentage",
            discountCodeApplication = "manual",
            discountCodeDetail = amount.toString()
        )
    }

    /**
     * Any non-null discountCodeType gives "percentage", whatever its value (10.0 and 0.0 alike).
     * Only null gives "value".
     */
    fun getNewCheckoutDiscountCode(
        discountCode: String?,
        discountCodeType: Double?,
        discountDescription: String?
    ): HeapDiscountCode {
        return HeapDiscountCode(
            discountCode = discountCode,
            discountCodeType = if (discountCodeType != null) "percentage" else "value",
            discountCodeApplication = "manual",
            discountCodeDetail = discountDescription
        )
    }

    /**
     * Builds parallel comma-joined lists in basket order. Two vouchers with codes A and B give
     * "A,B", and "manual" is repeated once per voucher so every list has the same count.
     */
    fun getGiftVouchers(): HeapGiftVouchers {
        if (basket.giftVouchers.isEmpty())
            return HeapGiftVouchers()

        val giftVouchers = basket.giftVouchers
        val rewardIds = giftVouchers.map { it.rewardId }
        val codes = giftVouchers.map { it.code }
        val values = giftVouchers.map { it.balance }
        val methods = codes.map { "manual" }
        return HeapGiftVouchers(
            giftVoucherId = rewardIds.joinToString(","),
            giftVoucherCode = codes.joinToString(","),
            giftVoucherValue = values.joinToString(","),
            giftVoucherValuePoints = null,
            giftVoucherApplication = methods.joinToString(",")
        )
    }

    /**
     * A null id, an unknown order, or an order with no product all yield an empty HeapProduct.
     */
    fun getProduct(orderId: Int?): HeapProduct {
        val product =
            orderId?.let { basket.getOrder(it)?.product?.let { product -> getProduct(product) } }
        return product ?: HeapProduct()
    }

    /**
     * With a null product every field is null; the price comes from getStartPrice(true).
     */
    fun getProduct(product: Product?): HeapProduct {
        val heapProduct = HeapProduct(
            productId = product?.id,
            productName = product?.name,
            productPrice = product?.getStartPrice(true),
            productCurrency = product?.startPricing?.currency,
            productAvgRating = product?.rating,
            productNumReviews = product?.ratingCount,
            productCategory = product?.collectionName
        )
        return heapProduct
    }

    /**
     * Uses the discounted start price and the domain model's currency field.
     */
    fun getProduct(product: DomainProduct?): HeapProduct {
        val heapProduct = HeapProduct(
            productId = product?.id,
            productName = product?.name,
            productPrice = product?.startPriceDiscounted,
            productCurrency = product?.pricingCurrency,
            productAvgRating = product?.rating,
            productNumReviews = product?.ratingCount,
            productCategory = product?.collectionName
        )
        return heapProduct
    }

    /**
     * Placement is reduced to its value, and the kind to its string form.
     */
    fun getAddon(addon: Product?, placement: HeapAddonPlacement? = null): HeapAddon {
        return HeapAddon(
            addonId = addon?.id,
            addonName = addon?.name,
            addonPrice = addon?.getStartPrice(true),
            addonCurrency = addon?.startPricing?.currency,
            addonPlacement = placement?.value,
            addonKind = addon?.addonKind?.toString()
        )
    }

    /**
     * The looked-up BasketOrder resolves to the BasketOrder overload below, which chooses among
     * the order's addons.
     */
    fun getAddon(orderId: Int? = null, placement: HeapAddonPlacement? = null): HeapAddon {
        val addon = orderId?.let { basket.getOrder(it) }
        return getAddon(addon, placement)
    }

    fun getAddon(order: BasketOrder? = null, placement: HeapAddonPlacement? = null): HeapAddon {
        // Prefer the default addon, then the vase, then the pot
        val addon = order?.getAddon(EAddonKind.DEFAULT)
            ?: order?.getAddon(EAddonKind.VASE)
            ?: order?.getAddon(EAddonKind.POT)
        // Passes the chosen addon, or null when none of the three kinds exists, along with the
        // placement.
        return getAddon(addon, placement)
    }

    /**
     * A null id or an order missing from the basket gives an empty HeapOrderProperties.
     */
    fun getOrderProperties(orderId: Int?): HeapOrderProperties {
        val orderProperties =
            orderId?.let { basket.getOrder(it) }?.let { orderProperties -> getOrderProperties(orderProperties) }
        return orderProperties ?: HeapOrderProperties()
    }

    /**
     * Subscription-only wins the type check. Otherwise duration 1 gives "OneOff", and anything
     * else, including a null order, gives "Bundle". Duration 3 gives orderBundle true and
     * "Bundle". greetingCardPrice defaults to 0.0 when there is no premium gift card.
     */
    fun getOrderProperties(order: BasketOrder?): HeapOrderProperties {
        return HeapOrderProperties(
            orderId = order?.orderId,
            orderBundle = order?.let { it.duration != 1 },
            orderFrequency = order?.frequency,
            orderDuration = order?.duration,
            orderType = if (order?.isSubscriptionOnly == true) "Subscription" else if (order != null && order.duration == 1) "OneOff" else "Bundle",
            orderAmount = order?.getTotalPrice(),
            greetingCardPrice = order?.addons?.find { addon -> addon.addonKind == EAddonKind.PREMIUM_GIFT_CARD }?.startPricing?.amount
                ?: 0.0,
            orderCurrency = order?.currencyCode
        )
    }

    /**
     * orderBundle compares with BUNDLE, so a null pastOrder gives false rather than null. The
     * amount is the original total, and the gift card start price is converted to Double,
     * defaulting to 0.0.
     */
    fun getOrderProperties(pastOrder: ViewOrder?): HeapOrderProperties {
        return HeapOrderProperties(
            orderId = pastOrder?.id,
            orderBundle = pastOrder?.orderType == OrderType.BUNDLE,
            orderFrequency = pastOrder?.frequency,
            orderDuration = pastOrder?.product?.duration,
            orderType = pastOrder?.orderType?.toHeapString(),
            orderAmount = pastOrder?.price?.total?.original,
            greetingCardPrice = pastOrder?.addons?.find { addon -> addon.addonKind == DomainAddonType.PREMIUM_GIFT_CARD }?.startPrice?.toDouble()
                ?: 0.0,
            orderCurrency = pastOrder?.currency
        )
    }

    /**
     * A null or unknown id still yields an object, with the shipping country read from
     * preferences.
     */
    fun getShippingOptionAndDate(orderId: Int?): HeapShippingOptionAndDate {
        val order = orderId?.let { basket.getOrder(it) }
        return getShippingOptionAndDate(order)
    }

    /**
     * The country always comes from preferences, not from the order. A formatting failure on the
     * date becomes null through runCatching. Empty method names and postcodes become null, and the
     * price is converted to pennies.
     */
    fun getShippingOptionAndDate(order: BasketOrder?): HeapShippingOptionAndDate {
        return HeapShippingOptionAndDate(
            shippingCountry = BWPreferences.getShippingCountry()?.countryCode,
            shippingDate = runCatching { order?.deliveryDate?.let { Utils.shortStringFromDate(it) } }.getOrNull(),
            shippingOption = order?.shippingOption?.getmShippingMethod()?.name?.ifEmpty { null },
            shippingOptionPrice = order?.shippingOption?.price?.toPenniesFromPrice(),
            shippingPostcode = order?.recipient?.postcode?.ifEmpty { null }
        )
    }

    /**
     * Uses the product of the looked-up order, or null when there is no order.
     */
    fun getRewardsDoublePoints(orderId: Int?): Boolean {
        return getRewardsDoublePoints(orderId?.let { basket.getOrder(it)?.product })
    }

    /**
     * True only when all three hold: the product is flagged for double points, the experiment
     * value exists and is the variant, and a current user has a loyalty membership id.
     */
    fun getRewardsDoublePoints(product: Product?): Boolean {
        return product?.isDoubleRewardPoints == true && HeapStateManager.Experiments.doubleRewardsPointsExperiment.get()?.isVariant() == true && User.getInstance()?.loyaltyMembershipId != null
    }
}
