/*
 * Defines the base shape of an analytics event: a name, event-specific params and a fixed set of
 * automatic params. Subclasses supply whichever optional data objects they have, and
 * automaticParams flattens them into string values. canBeTracked lets a subclass veto sending the
 * event.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGiftVouchers
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate

/**
 * Subclasses must provide eventName and may override any data property, params,
 * remoteConfigurationEvent or canBeTracked.
 */
abstract class HeapEvent {

    /**
     * Each data object defaults to null, so an event that overrides none of them still yields
     * every automatic key, all with null values.
     */
    protected open val heapAddon: HeapAddon? = null
    protected open val heapBasketAndDiscount: HeapBasketAndDiscount? = null
    protected open val heapDiscountCodeInfo: HeapDiscountCode? = null
    protected open val heapGiftVouchers: HeapGiftVouchers? = null
    protected open val heapOrderProperties: HeapOrderProperties? = null
    protected open val heapProduct: HeapProduct? = null
    protected open val heapShippingOptionAndDate: HeapShippingOptionAndDate? = null
    /**
     * Stays null unless a subclass provides a matching remote-configuration event.
     */
    open val remoteConfigurationEvent: RemoteConfigurationEvent? = null

    abstract val eventName: String

    /**
     * Holds only the subclass's own keys, and is empty unless overridden; it is a getter, so it is
     * rebuilt on every read.
     */
    open val params: Map<String, String?>
        get() = mapOf()

    /**
     * Every key is always present, whether or not its data object exists; a value is null when its
     * object or field is null. Numbers such as purchaseAmount are turned into strings with
     * toString.
     */
    val automaticParams: Map<String, String?>
        get() = mapOf(
            "purchaseAmount" to heapBasketAndDiscount?.purchaseAmount?.toString(),
            "purchaseCurrency" to heapBasketAndDiscount?.purchaseCurrency,
            "purchaseID" to heapBasketAndDiscount?.purchaseId,
            "paymentMethod" to heapBasketAndDiscount?.paymentMethod,
            "basketLength" to heapBasketAndDiscount?.basketLength?.toString(),
            "greetingCardPrice" to heapBasketAndDiscount?.greetingCardPrice?.toString(),
            "productAvgRating" to heapProduct?.productAvgRating?.toString(),
            "productCurrency" to heapProduct?.productCurrency,
            "productName" to heapProduct?.productName,
            "productNumReviews" to heapProduct?.productNumReviews?.toString(),
            "productPrice" to heapProduct?.productPrice?.toString(),
            "productSKU" to heapProduct?.productId?.toString(),
            "productCategory" to heapProduct?.productCategory,
            "addonCurrency" to heapAddon?.addonCurrency,
            "addonKind" to heapAddon?.addonKind,
            "addonName" to heapAddon?.addonName,
            "addonPrice" to heapAddon?.addonPrice?.toString(),
            "addonSKU" to heapAddon?.addonId?.toString(),
            "orderAmount" to heapOrderProperties?.orderAmount?.toString(),
            "greetingCardPrice" to (heapBasketAndDiscount?.greetingCardPrice?.toString()
                ?: heapOrderProperties?.greetingCardPrice?.toString()),
            "orderBundle" to heapOrderProperties?.orderBundle?.toString(),
            "orderBundleFrequency" to heapOrderProperties?.orderFrequency?.toString(),
            "orderBundleDuration" to heapOrderProperties?.orderDuration?.toString(),
            "orderCurrency" to heapOrderProperties?.orderCurrency,
            "orderID" to heapOrderProperties?.orderId?.toString(),
            "orderType" to heapOrderProperties?.orderType,
            "discountCode" to heapDiscountCodeInfo?.discountCode,
            "discountCodeApplication" to heapDiscountCodeInfo?.discountCodeApplication,
            "discountCodeDetail" to heapDiscountCodeInfo?.discountCodeDetail,
            "discountCodeType" to heapDiscountCodeInfo?.discountCodeType,
            "rewardsVoucherCode" to heapGiftVouchers?.giftVoucherCode,
            "rewardsVoucherValue" to heapGiftVouchers?.giftVoucherValue,
            "rewardsVoucherID" to heapGiftVouchers?.giftVoucherId,
            "rewardsVoucherValuePoints" to heapGiftVouchers?.giftVoucherValuePoints,
            "rewardsVoucherApplication" to heapGiftVouchers?.giftVoucherApplication,
            "shippingCountry" to heapShippingOptionAndDate?.shippingCountry,
            "shippingPostcode" to heapShippingOptionAndDate?.shippingPostcode,
            "shippingDate" to heapShippingOptionAndDate?.shippingDate,
            "shippingOption" to heapShippingOptionAndDate?.shippingOption,
            "shippingOptionPrice" to heapShippingOptionAndDate?.shippingOptionPrice?.toString(),
        )

     /**
      * Returns true by default; a subclass overrides it to stop the event from being tracked.
      */
     open fun canBeTracked(): Boolean {
        return true
    }
}
