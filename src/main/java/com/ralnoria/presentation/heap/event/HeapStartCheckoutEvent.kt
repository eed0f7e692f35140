/*
 * Builds the startCheckout event for one product by combining constructor arguments with values
 * read from HeapStateHelper. The helper-backed properties are lazy, so each helper call runs at
 * most once per instance, and only when the property is first read. By contrast, params is a
 * getter that rebuilds its map and calls getRewardsDoublePoints on every read. A non-null
 * voucherBalance switches discount reporting from the helper's discount code to the rewards
 * voucher fields.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.Product
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapCheckoutType
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGridViewType
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toRewardsLabel

class HeapStartCheckoutEvent(
    private val heapStateHelper: HeapStateHelper,
    private val product: Product,
    private val checkoutType: HeapCheckoutType,
    private val gridViewType: HeapGridViewType = HeapGridViewType.Undefined,
    private val voucherId: Int? = null,
    private val voucherCode: String? = null,
    private val voucherBalance: Double? = null,
    private val carouselType: String? = null
) : HeapEvent() {

    override val eventName: String
        get() = "startCheckout"

    /**
     * Null whenever voucherBalance is set, so a discount code and an automatically applied voucher
     * are never reported on the same event.
     */
    override val heapDiscountCodeInfo: HeapDiscountCode? by lazy { if (voucherBalance == null) heapStateHelper.getDiscountCode() else null }
    override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy { heapStateHelper.getBasketAndDiscount() }
    override val heapProduct: HeapProduct by lazy { heapStateHelper.getProduct(product) }

    override val remoteConfigurationEvent: RemoteConfigurationEvent.StartCheckout = RemoteConfigurationEvent.StartCheckout

    /**
     * Rebuilt on every read. A None checkout type and absent voucher arguments become null values,
     * and rewardsVoucherApplication is "automatic" only when voucherBalance is non-null.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            Pair("checkoutType", if (checkoutType == HeapCheckoutType.None) null else checkoutType.value),
            Pair("gridViewType", gridViewType.value),
            Pair("rewardsVoucherID", voucherId?.toString()),
            Pair("rewardsVoucherCode", voucherCode),
            Pair("rewardsVoucherValue", voucherBalance?.toString()),
            Pair("rewardsVoucherValuePoints", null),
            Pair("rewardsVoucherApplication", if (voucherBalance != null) "automatic" else null),
            Pair("productCardLabel", heapStateHelper.getRewardsDoublePoints(product).toRewardsLabel()),
            Pair("carouselType", carouselType)
        )
}
