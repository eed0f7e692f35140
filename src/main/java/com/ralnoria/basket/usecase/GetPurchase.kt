/*
 * Loads a purchase's status, checks that it is still usable, and can enrich each order with live
 * prices, addons and shipping details before optionally writing the result back to the basket.
 * invoke runs the steps in a fixed order: resolve the id, fetch the status, reject complete or
 * empty purchases, sort the orders, optionally enrich them, then optionally update the basket.
 * Each rejection clears the basket before it throws, and runCatching turns any exception into a
 * failed Result. Enrichment handles orders concurrently on the IO dispatcher. It may reschedule or
 * delete orders on the server before it fetches pricing, addons and a replacement shipping option
 * in parallel.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.mapper.PendingOrderSkuMapper
import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.basket.model.OrderDuration
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.repository.PurchaseRepository
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainShippingOption
import com.ralnoria.models.OrderType
import com.ralnoria.repository.AddonRepository
import com.ralnoria.repository.DeliveryRepository
import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.unit_sku_pricing.model.SkuPricing
import com.ralnoria.unit_sku_pricing.repository.UnitSkuPricingRepository
import com.ralnoria.usecases.delivery.GetDeliveryDates
import com.ralnoria.utils.toPenniesFromPrice
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class GetPurchase @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val basketRepository: BasketRepository,
    private val updateBasketWithPurchase: UpdateBasketWithPurchase,
    private val addonRepository: AddonRepository,
    private val preferencesRepository: PreferencesRepository,
    private val unitSkuPricingRepository: UnitSkuPricingRepository,
    private val deliveryRepository: DeliveryRepository,
    private val pendingOrderSkuMapper: PendingOrderSkuMapper,
    private val isOrderDeliverable: IsOrderDeliverable,
    private val updatePurchaseOrder: UpdatePurchaseOrder,
    private val deletePurchaseOrder: DeletePurchaseOrder,
    private val clearBasket: ClearBasket,
    private val getDeliveryDates: GetDeliveryDates,
    private val getNextAvailableDeliveryDate: GetNextAvailableDeliveryDate
) {
    /**
     * Thrown when no purchase id resolves, when a COMPLETE purchase is rejected, or when there are
     * no orders; the basket is cleared just before it is thrown.
     */
    internal class NoOngoingPurchaseException : Exception("There is no purchase going on.")

    /**
     * Thrown only by withAllDetails, when every order of a non-empty purchase was dropped.
     */
    internal class NoDeliverableOrders : Exception("All orders are not deliverable.")

    /**
     * A null purchaseId falls back to the id stored in the basket. With requireOngoingPurchase
     * false, a COMPLETE purchase is accepted but must still have orders. includeAllOrderDetails
     * can reschedule or delete orders on the server, not just read them.
     */
    suspend operator fun invoke(
        purchaseId: Int? = null,
        includeAllOrderDetails: Boolean = false,
        updateBasket: Boolean = true,
        requireOngoingPurchase: Boolean = true
    ): Result<PurchaseState> {
        return runCatching {
            val id = preparePurchaseId(purchaseId)
            val state = purchaseRepository.getPurchaseStatus(id)

            // Completion is checked before emptiness; both failures clear the basket and throw the
            // same exception.
            val checkedState = assertNotEmpty(assertNotComplete(state, requireOngoingPurchase))
            // Sorting must happen before enrichment because the order at index 0 of the sorted
            // list is flagged as the first in the purchase.
            val sortedState = sortOrdersByCreation(checkedState)
            val detailedState = if (includeAllOrderDetails) {
                withAllDetails(sortedState)
            } else {
                sortedState
            }
            if (updateBasket) {
                updateBasketWithPurchase(detailedState)
            }

            detailedState
        }
    }

    private suspend fun preparePurchaseId(purchaseId: Int?): Int {
        // The basket holds the id as text; a value that does not parse as an Int resolves to null
        // and is treated as no ongoing purchase.
        val id = purchaseId ?: basketRepository.getPurchaseId().toIntOrNull()
        if (id == null) {
            throwNoOngoingPurchaseException()
        }
        // throwNoOngoingPurchaseException always throws, but its Unit return type hides that from
        // the compiler, so the non-null assertion is needed here.
        return id!!
    }

    private suspend fun assertNotComplete(status: PurchaseState, requireOngoingPurchase: Boolean): PurchaseState {
        // Only COMPLETE counts as finished; every other state counts as ongoing.
        val isOngoing = status.state != PurchaseState.StateType.COMPLETE
        if (requireOngoingPurchase && !isOngoing) {
            throwNoOngoingPurchaseException()
        }
        return status
    }

    private suspend fun assertNotEmpty(status: PurchaseState): PurchaseState {
        if (status.orders.isEmpty()) {
            throwNoOngoingPurchaseException()
        }
        return status
    }

    /**
     * The basket is cleared first, so a rejected purchase leaves no stale basket behind.
     */
    private suspend fun throwNoOngoingPurchaseException() {
        clearBasket()
        throw NoOngoingPurchaseException()
    }

    /**
     * Orders are sorted by ascending id; for example, ids 7, 3, 5 become 3, 5, 7.
     */
    private fun sortOrdersByCreation(status: PurchaseState): PurchaseState {
        val sortedOrders = status.orders.sortedBy { it.id }
        return status.copy(orders = sortedOrders)
    }

    /**
     * Build the pending order list that represents the current purchase
     * with all its skus. This queries the api for skus details
     * and handles orders with ineligible delivery dates.
     * Such orders are moved to the next available date, or removed if there
     * is none, in which case the flag "wereOrdersDeleted" is set to true.
     *
     * @param status : the purchase status with the skus ids.
     */
    private suspend fun withAllDetails(status: PurchaseState): PurchaseState {
        return coroutineScope {
            // Each order runs in its own async block, and awaitAll returns the results in the
            // original sorted order. A null result marks an order as dropped and is filtered out
            // afterwards.
            val updatedOrders = status.orders.mapIndexed { index, originalOrder ->
                async(Dispatchers.IO) {
                    var order = originalOrder
                    // An order without a first delivery date is checked for deliverability from
                    // today.
                    val firstDelivery = order.firstDelivery ?: LocalDate.now()
                    // An order without a sku is dropped here without a server-side delete, yet it
                    // still counts toward wereOrdersDeleted.
                    val skuId = order.sku?.id ?: return@async null
                    //fall back to the purchase's discount code if the order's discount code is missing
                    val skuDiscountCode = order.discounts?.firstOrNull()?.code ?: status.code?.code

                    // A failed date lookup fails the whole call, so the order is not judged
                    // undeliverable from missing data.
                    val deliveryDates = getDeliveryDates(skuId, fromDate = firstDelivery, postcode = order.shippingAddress?.postcode, shippingOptionId = order.shippingOption?.id).getOrThrow()
                    val isDeliverable = isOrderDeliverable(firstDelivery, deliveryDates)

                    if (!isDeliverable) {
                        // A failed lookup is treated the same as having no next date, so the order
                        // is deleted.
                        val nextQualifiedDate = getNextAvailableDeliveryDate(deliveryDates).getOrNull()
                        if (nextQualifiedDate == null) {
                            // order has no more possible delivery
                            order.id?.let { deletePurchaseOrder(it) }
                            return@async null
                        } else {
                            // order has been rescheduled to the soonest date
                            order = order.copy(firstDelivery = nextQualifiedDate.date, wasDeliveryDateUpdated = true)
                            // The rescheduled order is saved before pricing and addon lookups, so
                            // those lookups use the new date.
                            updatePurchaseOrder(order)
                        }
                    }
                    // This flag must be set before getSkuPricing, which passes it as
                    // isFirstItemInPurchase.
                    order = setIsFirstItemInPurchase(order, index)

                    // These child coroutines inherit the IO dispatcher and run in parallel; all
                    // three are awaited before the order is assembled.
                    val skuPricing = async {
                        getSkuPricing(order, skuDiscountCode)
                    }
                    val addons = async {
                        getOrderAddons(order, skuDiscountCode)
                    }
                    val replacementOption = async {
                        getReplacementShippingOption(order)
                    }
                    setShippingOption(
                        setAddons(setSkuPrices(order, skuPricing.await()), addons.await()),
                        replacementOption.await()
                    )
                }
            }.awaitAll().filterNotNull()

            // Dropping every order is an error rather than an empty purchase.
            if (updatedOrders.isEmpty() && status.orders.isNotEmpty()) {
                throw NoDeliverableOrders()
            }
            // wereOrdersDeleted is true when any order was dropped, whether it was deleted as
            // undeliverable or skipped for having no sku.
            status.copy(orders = updatedOrders, wereOrdersDeleted = updatedOrders.size < status.orders.size)
        }
    }

    private fun setIsFirstItemInPurchase(order: DomainPendingOrder, index: Int): DomainPendingOrder {
        return order.copy(
            isFirstOrderInPurchase = index == 0
        )
    }

    /**
     * The order type defaults to ONE_OFF and the duration to 0 deliveries when they are missing.
     */
    private suspend fun getSkuPricing(order: DomainPendingOrder, discountCode: String?): SkuPricing {

        val skuId = order.sku?.id ?: 0
        val shippingCountryId = preferencesRepository.getShippingCountryID()

        return unitSkuPricingRepository.getSkuPrices(
                skuId = skuId,
                shippingCountryId = shippingCountryId,
                isFirstItemInPurchase = order.isFirstOrderInPurchase,
                orderType = order.productType ?: OrderType.ONE_OFF,
                orderProductDuration = order.productDuration?.deliveryCount ?: 0,
                discountCode = discountCode
        )
    }

    private suspend fun getOrderAddons(order: DomainPendingOrder, discountCode: String?): List<DomainProduct> {
        val shippingCountryId = preferencesRepository.getShippingCountryID()
        // The delivery date is sent in LocalDate's ISO text form and falls back to today. A
        // missing discount code is sent through orEmpty.
        return addonRepository.getAddons(shippingCountryId, (order.firstDelivery ?: LocalDate.now()).toString(), order.sku?.id ?: 0, order.addonSkuIds ?: emptyList(), discountCode.orEmpty())
    }

    private fun getReplacementShippingOption(
        order: DomainPendingOrder
    ): DomainShippingOption? {
        // Without a first delivery date, no replacement shipping option is looked up.
        val firstDelivery = order.firstDelivery ?: return null
        return deliveryRepository.getReplacementShippingOption(firstDelivery, order.shippingOption?.id ?: 0)
    }

    /**
     * Only the two price fields on the sku and the order currency change. If the order has no sku,
     * the sku stays null but the currency is still set.
     */
    private fun setSkuPrices(order: DomainPendingOrder, skuPricing: SkuPricing): DomainPendingOrder {
        return order.copy(
            sku = order.sku?.copy(
                price = skuPricing.price,
                pricePreDiscount = skuPricing.pricePreDiscount
            ),
            currency = skuPricing.currency
        )
    }

    private fun setAddons(order: DomainPendingOrder, addons: List<DomainProduct>): DomainPendingOrder {
        // Each addon already on the order is matched by id against the fetched addons. Any field
        // the fetched addon lacks keeps its old value, so an addon with no match is left
        // unchanged.
        val newAddonSkus = (order.addons?.map { sku ->
            val newAddon = addons.firstOrNull { addon ->
                addon.id == sku.id
            }
            sku.copy(
                price = newAddon?.startPriceDiscounted?.toDouble() ?: sku.price,
                pricePreDiscount = newAddon?.startPrice?.toDouble() ?: sku.pricePreDiscount,
                imageUrl = newAddon?.upsellImageUrl ?: sku.imageUrl,
                addonKind = newAddon?.addonKind ?: sku.addonKind,
            )
        } ?: emptyList()).toMutableList()

        // insert the standard gift card if the order has no gift card yet
        if (newAddonSkus.none { it.isGiftCard } && preferencesRepository.areStandardGiftCardsEnabled()) {
            // Only the first fetched addon of kind STANDARD_GIFT_CARD is added, and only when the
            // order has no gift card and the preference is on.
            val standardGiftCard = addons.firstOrNull { it.addonKind == DomainAddonType.STANDARD_GIFT_CARD }
            if (standardGiftCard != null) {
                newAddonSkus.add(pendingOrderSkuMapper.mapFromDomainProduct(standardGiftCard))
            }
        }

        // Vase and pot addons are offered only for orders whose duration is not ONGOING and only
        // when such an addon was fetched.
        val freeVase = order.productDuration != OrderDuration.ONGOING &&
                       addons.any { it.addonKind == DomainAddonType.VASE }

        val freePot = order.productDuration != OrderDuration.ONGOING &&
                      addons.any { it.addonKind == DomainAddonType.POT }

        // Bundle-only or single-only skus allow default addons only if one was fetched; other skus
        // always allow them. Without a sku, the fetched list alone decides.
        val includeDefaultAddon = order.sku?.let { sku ->
            if (sku.bundleOnly || sku.singleOnly) {
                addons.any { it.addonKind == DomainAddonType.DEFAULT }
            } else {
                true
            }
        } ?: addons.any { it.addonKind == DomainAddonType.DEFAULT }

        // The sku's addons become the full fetched list, while the order's own addons keep the
        // selected ones built above.
        return order.copy(
            sku = order.sku?.copy(
                addons = addons.map { pendingOrderSkuMapper.mapFromDomainProduct(it) }
            ),
            addons = newAddonSkus,
            canPickVaseAddons = freeVase,
            canPickPotAddons = freePot,
            canPickDefaultAddons = includeDefaultAddon
        )
    }

    private fun setShippingOption(order: DomainPendingOrder, replacementOption: DomainShippingOption?): DomainPendingOrder {
        // Each field takes the replacement's value when present, else the existing one. An order
        // with no shipping option keeps none, even if a replacement was found. The replacement
        // price is converted to pennies and then to an Int.
        return order.copy(
            shippingOption = order.shippingOption?.copy(
                id = replacementOption?.id ?: order.shippingOption.id,
                collectionId = replacementOption?.collectionId?.toInt() ?: order.shippingOption.collectionId,
                shippingMethodId = replacementOption?.shippingMethodId?.toInt() ?: order.shippingOption.shippingMethodId,
                pricePennies = replacementOption?.price?.toPenniesFromPrice()?.toInt() ?: order.shippingOption.pricePennies,
                name = replacementOption?.shippingMethod?.name ?: order.shippingOption.name,
                noteLength = replacementOption?.shippingMethod?.noteLength ?: order.shippingOption.noteLength,
                phoneNumberRequired = replacementOption?.shippingMethod?.phoneNumberRequired ?: order.shippingOption.phoneNumberRequired,
                showGiftCardFields = replacementOption?.shippingMethod?.showGiftCardFields ?: order.shippingOption.showGiftCardFields,
                showPhoneNumberField = replacementOption?.shippingMethod?.showPhoneNumberField ?: order.shippingOption.showPhoneNumberField
            )
        )
    }

}
