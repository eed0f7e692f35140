/*
 * Holds one process-wide checkout basket: a list of BasketOrder entries plus guest-user details,
 * card choice, gift vouchers, purchase identifiers and backend-supplied totals. Totals come from
 * backendTotalPrice or backendOriginalPrice when set; otherwise they are summed from the orders
 * and reduced by user credit and voucher balances. updatePricings chains asynchronous calls: a
 * pricing request, the first order's addons, a second pricing request, then addon loads for each
 * later order. The caller's Response is invoked at the end of the chain, or earlier when a pricing
 * request fails. resumingPendingOrder freezes lastVisitedScreenScreen, and shouldSkipScreen uses
 * both to skip earlier steps.
 */
package com.ralnoria.model

import android.text.TextUtils
import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.basket.model.GiftVoucher
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.models.PendingPurchaseScreen
import com.ralnoria.utils.discount
import java.util.Date
import org.json.JSONObject

object Basket {

    /**
     * getOrders returns this same list, and restoreOrders appends to it, so order position
     * matters: isFirstOrder and the pricing chain treat index 0 differently.
     */
    val orders = ArrayList<BasketOrder>()
    var guestUserName: String? = null
        private set
    var guestUserEmail: String? = null
        private set
    var guestUserSlug: String? = null
        private set
    var guestUserEmailPref: Int = 0
        private set
    var newsletterSignUp: Boolean = false

    var purchaseId: String = ""
    var purchaseToken: String = ""

    // While a pending order is being resumed the last visited screen stays fixed
    var lastVisitedScreenScreen: PendingPurchaseScreen = PendingPurchaseScreen.PRODUCTS
    get() {
        // With no orders in the basket, each read resets the stored screen to PRODUCTS.
        if(getLastOrder() == null)
            field = PendingPurchaseScreen.PRODUCTS
        return field
    }
    set(value) {
        // Writes are dropped while a pending order is being resumed.
        if(!resumingPendingOrder)
           field = value
    }

    var card: Card? = null
        set(value) {
            field = value
            // A temporary card clears saveCard only when no order is subscription-only. Otherwise
            // saveCard keeps the true value that addOrder set.
            if(value != null && value.isTemporary() && !hasSubscriptions)
                saveCard =false
        }

    var saveCard: Boolean = false
    var initialDeliveryDate : Date? = null
    var priceChecksumTolerance : Int? = null
    private var mNewsletterSignUp = false
    var giftVouchers: List<GiftVoucher> = emptyList()
    var resumingPendingOrder = false
    var backendTotalPrice : Double? = null
    var backendOriginalPrice : Double? = null
    var areRewardsAvaialble = false
    var totalLoyaltyPoints = 0

    fun isEmpty(): Boolean {
        return orders.isEmpty()
    }

    fun clearOrders() {
        orders.clear()
    }

    @JvmOverloads
    fun clear(clearPurchaseInfo: Boolean = true) {
        clearOrders()
        guestUserName = null
        guestUserEmail = null
        guestUserSlug = null
        guestUserEmailPref = 0
        newsletterSignUp = false
        if (clearPurchaseInfo) {
            purchaseId = ""
            purchaseToken = ""
        }
        card = null
        saveCard = false
        mNewsletterSignUp = false
        initialDeliveryDate = null
        giftVouchers = emptyList()
        resumingPendingOrder = false
        backendTotalPrice = null
        backendOriginalPrice = null
    }

    @JvmOverloads
    fun getTotalPrice(checkCredit: Boolean = true): Double {
        // A backend total wins over everything, even when checkCredit is false.
        if (backendTotalPrice != null) {
            return backendTotalPrice!!
        }

        var price = 0.0
        for (order in orders) {
            price += order.getTotalPrice()
        }

        // Credit applies only when checkCredit is set, the credit preference is on and the user's
        // credit is positive. Credit is applied before any voucher, and vouchers follow in list
        // order.
        if (checkCredit && BWPreferences.useCredit() && User.getInstance().credit > 0) {
            price = discount(price, User.getInstance().credit.toDouble())
        }

        for (voucher in giftVouchers) {
            price = discount(price, voucher.balance)
        }

        return price
    }

    fun getOriginalTotalPrice(): Double {
        // Local fallback sums each order's original price and applies no credit or vouchers.
        if (backendOriginalPrice != null) {
            return backendOriginalPrice!!
        }

        var price = 0.0;
        for (order in orders) {
            price += order.getOriginalTotalPrice()
        }

        return price;
    }

    val ordersSize: Int
        get() = orders.size

    val analyticsLabel: String get() {
        // Concatenates each order's label and appends the count. For example, orders labelled "a"
        // and "b" give "ab t2".
        var analytics = ""
        for (order in orders)
            analytics += order.analyticsLabel
        analytics += " t" + orders.size
        return analytics
    }

    private val hasSubscriptions: Boolean get() {
        for (order in orders)
            // Looks at the product's flag, so orders without a product never count.
            if (order.product?.isSubscriptionOnly == true)
                return true
        return false
    }

    fun restoreOrders(savedOrders: List<BasketOrder>) {
        orders.addAll(savedOrders)
    }

    fun addOrder(order: BasketOrder) {
        orders.add(order)
        // Subscription-only products force the card to be saved.
        if (order.product?.isSubscriptionOnly == true)
            saveCard = true
    }

    fun removeLastOrder() {
        if (orders.isNotEmpty()) {
            orders.removeAt(orders.lastIndex)
        }
    }

    fun removeOrder(order: BasketOrder) {
        orders.remove(order)
    }

    fun getOrder(localId: String?): BasketOrder? {
        for (order in orders)
            if (order.localId == localId)
                return order
        return null
    }

    fun getOrder(orderId: Int): BasketOrder? {
        for (order in orders)
            if (order.orderId == orderId)
                return order
        return null
    }

    fun isFirstOrder(order: BasketOrder?): Boolean {
        return if (order != null)
            // When order is non-null, the basket must not be empty, because first() throws on an
            // empty list.
            orders.first() == order
        else
            false
    }

    val lastOrder: BasketOrder?
        @JvmName("lastOrder") get() = getLastOrder()

    val totalPrice: Double
        @JvmName("totalPrice") get() = getTotalPrice()

    fun getLastOrder(): BasketOrder? {
        return if (orders.isNotEmpty()) orders.last() else null
    }

    fun getFirstOrder(): BasketOrder? {
        return if (orders.isNotEmpty()) orders.first() else null
    }

    fun setGuestUser(name: String?, email: String?, slug: String?, emailPref: Int) {
        guestUserName = name
        guestUserEmail = email
        guestUserSlug = slug
        guestUserEmailPref = emailPref
    }

    fun updateDateOnOrder(orderId: Int, date: Date) {
        getOrder(orderId)?.deliveryDate = date
    }

    fun updateDateOnOrder(localOrderId: String, date: Date) {
        getOrder(localOrderId)?.deliveryDate = date
    }

    fun updateShippingOptionOnOrder(localOrderId: String, shippingOption: ShippingOption) {
        getOrder(localOrderId)?.shippingOption = shippingOption
    }

    fun updateGiftMessageOnOrder(orderId: Int, message: String) {
        getOrder(orderId)?.giftMessage = message
    }

    fun hasGuestUser(): Boolean {
        // Both name and email must be non-empty; the slug is not checked.
        return !TextUtils.isEmpty(guestUserName) && !TextUtils.isEmpty(guestUserEmail)
    }

    fun hasOngoingSubscription(): Boolean {
        for (o in orders)
            if(o.isSubscriptionOnly)
                return true
        return false
    }

    fun getIdWithJSONFallback(json: JSONObject): Number {
        // With no stored purchaseId, the id is read from the "data" object as a string (default
        // "0") when present, otherwise from the top-level "id" (default 0). A non-numeric string
        // makes toLong throw.
        if (purchaseId.isEmpty()) {
            if (json.optJSONObject("data") != null)
                return json.optJSONObject("data").optString("id", "0").toLong()
            else
                return json.optLong("id", 0)
        }

        // A stored purchaseId must parse as an Int, or parseInt throws NumberFormatException.
        return Integer.parseInt(purchaseId)
    }

    fun signUpToNewsletter(signUp: Boolean) {
        // Keeps the private flag and the public one in step.
        mNewsletterSignUp = signUp
        newsletterSignUp = signUp
    }

    @JvmName("getOrderList")
    fun getOrders(): List<BasketOrder> {
        return orders
    }

    fun updatePricings(response: Response?) {
        // Uses the stored discount code.
        updatePricings(BWPreferences.getDiscountCode(), response)
    }

    // Refreshes the price of each order from orderIndex on, loading its addons first when it has any
    private fun updateNextPricings(orderIndex: Int, response: Response?) {
        // Past the last order, the chain ends by reporting success as (null, null).
        if (orderIndex >= ordersSize) {
           response?.onResponse(null, null)
            return
        }

        val order : BasketOrder = orders[orderIndex]
        order.updatePrice()
        if (order.hasAddons()) {
            // Passes true as the first-order flag only for index 0. Errors from the addon callback
            // are ignored: the price is recomputed and the chain moves on either way.
            APIClient.getInstance().getAddons(order.product, order.deliveryDate, orderIndex == 0, BWPreferences.getShippingCountryId(), order.addonIds) { _, _ ->
                order.updatePrice()
                updateNextPricings(orderIndex + 1, response);
            }
        } else
            updateNextPricings(orderIndex + 1, response)
    }

    private fun updateCompletePricings(response: Response?) {
        // A basket with zero or one orders needs no second pass, so the call finishes at once.
        if (ordersSize <= 1) {
            response?.onResponse(null, null)
            return;
        }

        // The second pricing request passes false where the first passes true. With three orders,
        // the flow is: first pricing and order 0, then this request, then orders 1 and 2, then the
        // response.
        APIClient.getInstance().getPricing(BWPreferences.getDiscountCode(), false, null, null, null, null, BWPreferences.getShippingCountryId()) { e, o ->
            if (e != null) {
                response?.onResponse(e, o)
                return@getPricing
            }
            updateNextPricings(1, response);
        }
    }

    fun updatePricings(discountCode: String?, response: Response?) {
        // Entry point of the chain. Only this request and the one in updateCompletePricings can
        // end it early with an error.
        APIClient.getInstance().getPricing(discountCode, true, null, null, null, null, BWPreferences.getShippingCountryId()) { e, o ->
            if (e != null) {
                response?.onResponse(e, o)
                return@getPricing
            }

            if (orders.isEmpty()) {
                response?.onResponse(e, o)
                return@getPricing
            }

            val order = orders.firstOrNull() ?: return@getPricing

            // The first order's price is refreshed before its addons load and again after they
            // arrive.
            order.updatePrice()
            if (order.hasAddons()) {
                APIClient.getInstance().getAddons(order.product, order.deliveryDate, true, BWPreferences.getShippingCountryId(), order.addonIds) { _, _ ->
                    order.updatePrice()
                    updateCompletePricings(response);
                }

            }
            else
                updateCompletePricings(response);
        }
    }

    fun isFree(): Boolean {
        // Compares the credit- and voucher-adjusted total against exactly 0.0.
        if(getTotalPrice() == 0.0)
            return true
        return false
    }
    fun clearCard() {
        card = null
    }

    fun shouldSkipScreen(purchaseScreen : PendingPurchaseScreen) : Boolean {
        if (  resumingPendingOrder == false)
            return false

        // Skips only screens that come before the last visited one. For example, with the last
        // visited step at 3, step 2 is skipped, while steps 3 and 4 are shown.
        if(purchaseScreen.stepNumber >= lastVisitedScreenScreen.stepNumber)
            return false

        return true
    }

    override fun toString(): String {
        // Prints one bracketed line per field, then one indented line per order.
        val sb = StringBuilder("\n")

        sb.append("[Purchase ID = $purchaseId]").append('\n')
        sb.append("[Purchase token = $purchaseToken]").append('\n')
        sb.append("[LastScreen = ${lastVisitedScreenScreen}]").append('\n')
        sb.append("[Card set = ${card?.cardType}]").append('\n')
        sb.append("[N. Orders = ${ordersSize}]").append('\n')
        for(it in orders)
            sb.append("  -> ${it.toString()}").append('\n')

        return sb.toString()
    }
}
