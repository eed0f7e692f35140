/*
 * BasketOrder holds one entry of a shopping basket: a main product, at most one addon per addon
 * kind, a recipient, a delivery date and shipping option, and cached item prices. setProduct is
 * the main entry point. It stores the product, picks the duration and asks DeliveryDateManager for
 * the next delivery date and shipping option. It reports missing values to Bugsnag and
 * Crashlytics, then calls updatePrice. updatePrice reloads product and addons from DataManager for
 * local orders and recomputes the undiscounted and locally discounted item prices, which the
 * total-price getters combine with backend totals, user credit and shipping. Separate lock objects
 * guard the addons, setProduct, the recipient and the prices.
 */
package com.ralnoria.model

import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.utils.discount
import com.bugsnag.android.Bugsnag
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BasketOrder {

    /**
     * A fresh random UUID per instance; equals compares it, so two baskets with identical contents
     * are unequal unless localId is copied across.
     */
    var localId : String = UUID.randomUUID().toString()
    var orderId : Int? = null
    var product : Product? = null
        private set
    private val _addons = ConcurrentHashMap<EAddonKind, Product>()
    /**
     * Number of deliveries the order covers; it multiplies shipping in getTotalPrice and selects
     * the product price tier.
     */
    var duration : Int = EDuration.SINGLE.deliveryCount!!
        private set
    var lilyFree = false
    var frequency : Int? = null
    private var _recipient : Recipient? = null
    var deliveryDate : Date? = null
    var shippingOption : ShippingOption? = null
    var shippingNote : String? = null
    var giftMessage : String? = null
    var isRemoteOrder : Boolean = false
    var token: String? = null
    /**
     * Item prices without shipping, recomputed only by updatePrice: price is undiscounted and
     * discountedPrice includes local discounts.
     */
    private var price = 0.0
    private var discountedPrice = 0.0
    /**
     * Set from the backend; when present it overrides the locally computed totals in the public
     * price getters.
     */
    var backendTotalPrice : Double? = null
    var backendDiscountedAmount : Double? = null
    var destroy : Boolean = false

    /**
     * setProduct holds orderLock, then recipientLock and priceLock, and updatePrice takes
     * addonsLock inside priceLock through setAddon, so nested locks are taken in that order.
     */
    private val addonsLock = Any()
    private val orderLock = Any()
    private val recipientLock = Any()
    private val priceLock = Any()

    var recipient : Recipient
        get() {
            // Reading the recipient never returns null: the first read creates an empty Recipient
            // and stores it.
            synchronized(recipientLock) {
                _recipient?.let {
                    return it
                } ?: run {
                    return Recipient().also { _recipient = it }
                }
            }
        }
        set(value) {
            synchronized(recipientLock) { _recipient = value }
        }

    /**
     * Used by getTotalPrice to price every delivery after the first.
     */
    val originalShippingOption : ShippingOption?
        get() = DeliveryDateManager.getInstance().getOriginalShippingOption(deliveryDate, shippingOption)

    /**
     * A read-only view of the live concurrent map, not a copy, and read without addonsLock.
     */
    val addonsMap get() = _addons as Map<EAddonKind, Product>

    val addons : List<Product>
        get() = synchronized(addonsLock) {
            return _addons.values.toList()
        }

    val addonIds : List<Number?>
        get() = synchronized(addonsLock) { addons.map { it.id } }

    fun hasAddons() : Boolean = !_addons.isEmpty()

    val analyticsLabel: String
        get() = "id${ product?.id } p${ BWGoogleAnalytics.carouselPosition }"

    val currencyCode get() = DataManager.getInstance().getShippingCountryForCountryCode(shippingOption?.countryCode)?.currencyCode

    val isSubscriptionOnly get() = product?.isSubscriptionOnly ?: false

    val productThumbUrl: String?
        get() {
            // The first addon in map iteration order with a combination image supplies the
            // thumbnail in place of the product thumbnail.
            addonsMap.entries.find { it.value.isCombinationImage }?.let { return it.value.upsellImageUrl }
            return product?.thumbImageUrl
        }

    val totalPriceWithoutGiftcard: Double
        get() = synchronized(priceLock) {
            var p = getTotalPrice()
            getAddon(EAddonKind.PREMIUM_GIFT_CARD)?.let { gc ->
                p -= gc.getStartPrice(true)?.toDouble() ?: 0.0
            }
            return p
        }

    /**
     * Falls back to the local saving: price 40 and discountedPrice 32 give 8.
     */
    val discountedPriceAmount: Double get() = synchronized(priceLock) { backendDiscountedAmount ?: (price - discountedPrice) }

    @JvmOverloads
    fun setProduct(product: Product, resumingPendingOrder: Boolean = false) {
        synchronized(orderLock) {
            this.product = product
            if (!resumingPendingOrder) clearAddons()
            // Bundle-only products carry their own delivery count; everything else is a single
            // delivery.
            duration = if (product.isBundleOnly) product.duration.toInt() else EDuration.SINGLE.deliveryCount!!
            // Frequency is only ever set here for multi-delivery orders; for a single delivery any
            // earlier value is left as it was.
            if (duration > 1) frequency = Utils.EFrequency.MONTHLY.value
            val countryCode = recipient.countryCode
            if (!resumingPendingOrder) {
                // The next delivery date is computed from the server's clock rather than the
                // device clock.
                val response = DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(product, countryCode, DeliveryDateManager.getInstance().serverNowTime(), true, null, true, true)
                shippingOption = response.getmShippingOption()
                deliveryDate = response.getmDeliveryDate()
            }
            // A missing date is reported with the product and country details and then replaced,
            // so deliveryDate is non-null after this block.
            if (deliveryDate == null) {
                val map = HashMap<String, Any?>().apply {
                    put("product_name", product.name)
                    put("product_id", product.id)
                    put("recipient_country_code", countryCode)
                    put("shipping_option_id", shippingOption?.id ?: "null")
                }
                val throwable = Exception("no_delivery_date")
                Bugsnag.notify(throwable) { event ->
                    event.addMetadata("details", "order", map); true }
                FirebaseCrashlytics.getInstance().log(map.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)

                // Fallback: tomorrow (UTC)
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                cal.time = Utils.getDateOnly(Date(), false)
                // Adds one day to today's date in a UTC calendar.
                cal.add(Calendar.DATE, 1)
                deliveryDate = cal.time
            }
            // A missing shipping option is only reported; it stays null, so totals then carry no
            // delivery cost.
            if (shippingOption == null) {
                val map = HashMap<String, Any?>().apply {
                    put("product_name", product.name)
                    put("product_id", product.id)
                    put("recipient_country_code", countryCode)
                    put("delivery_date", deliveryDate ?: "null")
                }
                val throwable = Exception("no_shipping_option")
                Bugsnag.notify(throwable) { event -> event.addMetadata("details", "order", map); true }
                FirebaseCrashlytics.getInstance().log(map.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            updatePrice()
        }
    }

    /**
     * Compares ids within the slot of the addon's own kind, so a different product of the same
     * kind gives false.
     */
    fun containsAddon(addon: Product) = getAddon(addon.addonKind)?.id == addon.id

    fun getAddon(addonKind: EAddonKind) = addonsMap[addonKind]

    fun addAddon(addon: Product) {
        // Each kind holds one addon, so adding one replaces any existing addon of that kind.
        setAddon(addon.addonKind, addon)
        updatePrice()
    }

    fun removeAddon(addonKind: EAddonKind) {
        synchronized(addonsLock) { _addons.remove(addonKind) }
        updatePrice()
    }

    fun setGiftCard(addon: Product) {
        // Clearing both gift card kinds first keeps at most one gift card in the basket. Each
        // removal and the add call updatePrice, so prices are recomputed three times.
        removeGiftCard()
        addAddon(addon)
    }

    fun removeGiftCard() {
        removeAddon(EAddonKind.STANDARD_GIFT_CARD)
        removeAddon(EAddonKind.PREMIUM_GIFT_CARD)
    }

    fun getGiftCard(addDefaultGiftCard: Boolean): Product? {
        val standardGiftCard = getAddon(EAddonKind.STANDARD_GIFT_CARD)
        val premiumGiftCard = getAddon(EAddonKind.PREMIUM_GIFT_CARD)

        val isGiftCard = standardGiftCard != null || premiumGiftCard != null
        // With addDefaultGiftCard true this getter changes the basket by adding the product's
        // first standard gift card. hasGiftCard and getGiftCardImageUrl inherit that side effect.
        if (!isGiftCard && addDefaultGiftCard) {
            product?.getAddons(EAddonKind.STANDARD_GIFT_CARD)?.firstOrNull()?.let { c ->
                addAddon(c)
                return c
            }
        }
        // A premium card takes precedence when both kinds are present.
        return if (premiumGiftCard != null) { premiumGiftCard } else { standardGiftCard }
    }

    fun getGiftCardImageUrl(addDefaultGiftCard: Boolean): String? {
        return getGiftCard(addDefaultGiftCard)?.upsellImageUrl
    }

    fun hasGiftCard(addDefaultGiftCard: Boolean) = getGiftCard(addDefaultGiftCard) != null

    // Sets the required addons (vase and pot) and the single free default addon, if any
    fun setFreeAddons() {
        setRequiredAddon(EAddonKind.VASE)
        setRequiredAddon(EAddonKind.POT)
        setFreeAddon()
    }

    private fun setRequiredAddon(kind: EAddonKind) {
        // Nothing is added when the slot is filled, the kind is optional for the product, there is
        // no default id, or that id is not among the product's addons of that kind.
        if (getAddon(kind) != null) return

        product?.let { product ->
            if (product.isOptionalAddonKind(kind)) return
            val addonId = product.getDefaultAddonId(kind) ?: return
            product.getAddons(kind)?.find { it.id == addonId }?.let {
                setAddon(kind, it)
                updatePrice()
            }
        }
    }

    private fun setFreeAddon() {
        if (getAddon(EAddonKind.DEFAULT) != null) return
        product?.getAddons(EAddonKind.DEFAULT)?.let { addons ->
            var foundAddon: Product? = null
            // Only a unique zero-priced default addon is chosen. With prices 5 and 0 the second is
            // set; with 0, 5 and 0 nothing is, and with no zero price nothing is either.
            for (addon in addons) {
                if (addon.getStartPrice(true) == 0.0) {
                    if (foundAddon == null) {
                        foundAddon = addon
                    }
                    else {
                        foundAddon = null
                        break
                    }
                }
            }
            foundAddon?.let {
                setAddon(EAddonKind.DEFAULT, it)
            }
        }
    }

    fun setDuration(duration: EDuration) {
        this.duration = duration.deliveryCount!!
        updatePrice()
    }

    /**
     * Returns Unit? only because the body is a synchronized block; callers ignore the value.
     */
    fun updatePrice(): Unit?
    {
        return synchronized(priceLock) {
            if (!isRemoteOrder) {
                // Local orders take fresh product and addon data from the DataManager catalogue.
                // If the product lookup returns null, product becomes null and the price fields
                // keep their previous values.
                product = DataManager.getInstance().getProduct(product?.id)
                for (addonKind in addonsMap.keys) {
                    val addon = addonsMap[addonKind] ?: continue
                    addon.id?.let {
                        // Replacing values for existing keys while iterating is allowed by
                        // ConcurrentHashMap's weakly consistent iterators.
                        DataManager.getInstance().getProduct(it)?.let { p ->
                            setAddon(addonKind, p)
                        }
                    }
                }
            }

            product?.let { product ->
                val addons = addons

                // Addons add their start price once, not per delivery: a product at 30 for this
                // duration plus addons at 5 and 3 gives 38.
                price = product.getPrice(duration, false).toDouble()
                for (addon in addons) {
                    price += addon.getStartPrice(false)?.toDouble() ?: 0.0
                }

                discountedPrice = product.getPrice(duration, true).toDouble()
                for (addon in addons) {
                    discountedPrice += addon.getStartPrice(true)?.toDouble() ?: 0.0
                }
            }
        }
    }

    /**
     * The amount BEFORE backend discounts
     */
    @JvmOverloads
    fun getOriginalTotalPrice(includeDelivery : Boolean = true): Double {
        synchronized(priceLock) {
            // Backend total wins whenever it is set; otherwise this is the local undiscounted
            // total.
            backendTotalPrice?.let { return it }
            return getTotalPrice(includeDelivery = includeDelivery, applyLocalDiscount = false)
        }
    }

    /**
     * The final price the user will be charged (includes backend and local discounts)
     */
    @JvmOverloads
    fun getTotalPrice(includeDelivery : Boolean = true, useCredit : Boolean = false): Double {
        synchronized(priceLock) {
            val backendTotal = backendTotalPrice ?: 0.0
            val backendDiscount = backendDiscountedAmount ?: 0.0
            // Backend figures are used only when total minus discount is positive, for example 50
            // − 10 = 40. That path ignores includeDelivery and useCredit; otherwise the local
            // discounted total is used.
            return if (backendTotal - backendDiscount > 0) backendTotal - backendDiscount else getTotalPrice(includeDelivery = includeDelivery, applyLocalDiscount = true, useCredit = useCredit)
        }
    }

    /**
     * The amount BEFORE local discounts
     */
    @JvmOverloads
    fun getLocalOriginalTotalPrice(includeDelivery : Boolean = true): Double {
        synchronized(priceLock) {
            return getTotalPrice(includeDelivery = includeDelivery, applyLocalDiscount = false)
        }
    }

    /**
     * The price after local discounts (i.e. we don't know if backend discounts apply)
     */
    @JvmOverloads
    fun getLocalTotalPrice(includeDelivery : Boolean = true, useCredit : Boolean = false): Double {
        synchronized(priceLock) {
            return getTotalPrice(includeDelivery = includeDelivery, applyLocalDiscount = true, useCredit = useCredit)
        }
    }

    private fun getTotalPrice(useCredit : Boolean = false, applyLocalDiscount : Boolean, includeDelivery : Boolean = true) : Double {
        synchronized(priceLock) {
            // User credit is applied to the item price before shipping is added, so it never
            // reduces shipping.
            var p = if (applyLocalDiscount) discountedPrice else price

            if (useCredit && BWPreferences.useCredit() && User.getInstance().credit > 0.0) {
                p = discount(p, User.getInstance().credit.toDouble())
            }

            // The first delivery uses the current option's price and later ones the original
            // option's price. Duration 3 with current 4 and original 6 gives 4 + 12 = 16; without
            // an original option it gives 4 × 3 = 12.
            if (includeDelivery) {
                shippingOption?.let {
                    originalShippingOption?.let { osp ->
                        p += it.price + osp.price * (duration - 1)
                    } ?: run {
                        p += it.price * duration
                    } }
            }
            return p
        }
    }

    private fun clearAddons() {
        synchronized(addonsLock) { _addons.clear() }
    }

    private fun setAddon(kind: EAddonKind, addon: Product) {
        synchronized(addonsLock) { _addons[kind] = addon }
    }

    fun setAddons(addons : Map<EAddonKind, Product>) {
        // Merges into existing addons without clearing them and without recomputing prices.
        synchronized(addonsLock) { _addons.putAll(addons) }
    }

    //region Equality

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Addons are compared only by whether any exist, and backend prices and isRemoteOrder are
        // not compared.
        if (javaClass != other?.javaClass) return false

        other as BasketOrder

        if (localId != other.localId) return false
        if (orderId != other.orderId) return false
        if (product != other.product) return false
        if (hasAddons() != other.hasAddons()) return false
        if (duration != other.duration) return false
        if (lilyFree != other.lilyFree) return false
        if (frequency != other.frequency) return false
        if (_recipient != other._recipient) return false
        if (deliveryDate != other.deliveryDate) return false
        if (shippingOption != other.shippingOption) return false
        if (shippingNote != other.shippingNote) return false
        if (giftMessage != other.giftMessage) return false
        if (price != other.price) return false
        if (discountedPrice != other.discountedPrice) return false
        if (token != other.token) return false
        if (destroy != other.destroy) return false
        if (currencyCode != other.currencyCode) return false
        if (isSubscriptionOnly != other.isSubscriptionOnly) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals, so equal orders produce equal hashes.
        var result = localId.hashCode()
        result = 31 * result + (orderId ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + hasAddons().hashCode()
        result = 31 * result + duration
        result = 31 * result + lilyFree.hashCode()
        result = 31 * result + (frequency ?: 0)
        result = 31 * result + (_recipient?.hashCode() ?: 0)
        result = 31 * result + (deliveryDate?.hashCode() ?: 0)
        result = 31 * result + (shippingOption?.hashCode() ?: 0)
        result = 31 * result + (shippingNote?.hashCode() ?: 0)
        result = 31 * result + (giftMessage?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + discountedPrice.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + destroy.hashCode()
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + isSubscriptionOnly.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only identifying fields, the addon count and the recipient name, not prices.
        return listOf("[Local ID = $localId]", "[Order ID = $orderId]", "[Product = ${product?.slug}]", "[Delivery date = $deliveryDate]", "[Shipping option = ${shippingOption?.getmShippingMethod()?.name}]", "[N. Addons = ${addons.size}]", "[Recipient = ${_recipient?.name}]").joinToString(" ")
    }

    //endregion
}
