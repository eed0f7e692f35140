/*
 * Lets the user pick one gift card for a single basket order and writes that choice back to the
 * basket. loadCards records which order to use, fills the observable card list from that order's
 * premium addons (plus standard ones when the flag is on), and preselects the order's current
 * card. selectGiftCard toggles the selection and recomputes the formatted total in the screen
 * state. save then writes the chosen card, or its removal, to the basket order on the IO
 * dispatcher, updates a pending purchase if there is one, and calls onFinish on the main
 * dispatcher. Every lookup goes through getOrderFromBasket, so loadCards must run before the other
 * calls.
 */
package com.ralnoria.presentation.orders.giftcards

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.EAddonKind
import com.ralnoria.model.Product
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.event.HeapAddonAddedEvent
import com.ralnoria.presentation.heap.event.HeapAddonImpressionEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.orders.giftcards.models.GiftCardsScreenState
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItem
import com.ralnoria.presentation.orders.giftcards.models.mapper.ViewGiftCardItemMapper

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftCardsViewModel @Inject constructor(
    private val basket: Basket,
    private val viewGiftCardItemMapper: ViewGiftCardItemMapper,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val updatePendingPurchase: UpdatePendingPurchase,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    featureDescription: FeatureDescription,
    private val priceFormatter: PriceFormatter
) : ViewModel() {

    /**
     * Set only by loadCards and used as the second choice when getOrderFromBasket looks up the
     * order.
     */
    var localOrderId: String? = null
        private set
    /**
     * When non-null, this id is tried first for the order lookup, makes save call
     * updatePendingPurchase, and is sent as the order id in tracking events.
     */
    var pendingOrderId: Int? = null
        private set

    /**
     * Read once at construction. When false, standard cards are neither listed nor findable by id,
     * and unselecting a card leaves nothing selected.
     */
    val areStandardGiftCardsEnabled = featureDescription.isEnabled(Feature.STANDARD_GIFT_CARDS)

    private val stateHolder = mutableStateOf(GiftCardsScreenState())
    private fun setState(state: GiftCardsScreenState) {
        stateHolder.value = state
    }

    val state: GiftCardsScreenState get() = stateHolder.value

    /**
     * Compose snapshot list that loadGiftCards clears and refills on each loadCards call.
     */
    val giftCards = mutableStateListOf<ViewGiftCardItem>()

    /**
     * Both ids must be stored before loading, because both loaders resolve the order through them.
     */
    fun loadCards(localOrderId: String?, pendingOrderId: Int?) {
        this.localOrderId = localOrderId
        this.pendingOrderId = pendingOrderId
        loadGiftCards()
        loadSelectedGiftCard()
    }

    /**
     * Picking the card that is already selected unselects it. Example: the order costs 20.0
     * without a gift card and the card costs 5.0, so picking it shows 25.0 and picking it again
     * shows 20.0.
     */
    fun selectGiftCard(giftCard: ViewGiftCardItem) {
        var totalPrice = getOrderPriceWithoutGiftcard()

        val selectedGiftCardId: Number? = if (giftCard.id != state.selectedGiftCardId) {
            // We selected other gift cards. Increment the total price accordingly and set the selected
            // gift card id.
            totalPrice += giftCard.price.totalPrice
            giftCard.id
        } else {
            // We unselected the gift card, so the total price stays without it. With standard gift
            // cards enabled, the card is removed from the order and the order's remaining one is used.
            if (areStandardGiftCardsEnabled) {
                // This removal changes the basket order at once, not at save, and the id the order
                // then returns from getGiftCard(true) becomes the selection.
                getOrderFromBasket()?.removeGiftCard()
                getOrderFromBasket()?.getGiftCard(true)?.id
            } else {
                null
            }
        }

        setState(state.copy(totalPrice = priceFormatter.formatPrice(totalPrice), selectedGiftCardId = selectedGiftCardId))
    }

    /**
     * The selection is held only as an id, so it is turned back into a product here. A null result
     * means no card is saved.
     */
    fun save(onFinish: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val addon = findGiftCardAsProduct()
            // We have our updated order either way. We simply need to persist it to the basket.
            if (addon != null) {
                // We trigger Heap event for adding an addon.
                trackAddonAdded(addon)
                getOrderFromBasket()?.setGiftCard(addon)
            } else {
                // Since there is no selected gift card, just remove the current one (if any) and
                // remove the gift message.
                getOrderFromBasket()?.removeGiftCard()
                getOrderFromBasket()?.giftMessage = null
            }

            // Only orders opened with a pending id have a pending purchase to update.
            if (pendingOrderId != null) {
                updatePendingPurchase()
            }

            // Runs after the basket writes, so the caller sees the saved order.
            withContext(mainDispatcher) {
                onFinish()
            }
        }
    }

    private fun getOrderPriceWithoutGiftcard(): Double {
        // With no order in the basket, the total falls back to 0.0.
        return getOrderFromBasket()?.totalPriceWithoutGiftcard ?: 0.0
    }

    /**
     * There is no need to keep track of the whole addon object in the state.
     * We are fine with simply keeping track of the id and retrieve the addon whenever we need
     * it.
     */
    private fun findGiftCardAsProduct(id: Int? = null): Product? {
        val standardGiftCard: List<Product> =
            if (areStandardGiftCardsEnabled) getGiftCards(EAddonKind.STANDARD_GIFT_CARD) else emptyList()

        val premiumGiftCard: List<Product> = getGiftCards(EAddonKind.PREMIUM_GIFT_CARD)

        val addons: List<Product> = premiumGiftCard + standardGiftCard

        // If no id is passed, the current selection is used. The result is null when that is null
        // or matches no listed addon.
        val addonId = id ?: state.selectedGiftCardId

        return addons.find { addon ->
            addon.id == addonId
        }
    }

    private fun loadGiftCards() {
        val standardGiftCard: List<Product> =
            if (areStandardGiftCardsEnabled) getGiftCards(EAddonKind.STANDARD_GIFT_CARD) else listOf()

        val premiumGiftCard: List<Product> = getGiftCards(EAddonKind.PREMIUM_GIFT_CARD)

        val allCards = premiumGiftCard + standardGiftCard
        // Premium cards come first before the sort, and sortedBy is stable, so on equal weight
        // premium cards stay ahead of standard ones.
        val views = allCards.sortedBy { giftCard ->
            giftCard.weight
        }.map { domainItem ->
            viewGiftCardItemMapper.mapFromDomain(domainItem)
        }
        giftCards.clear()
        giftCards.addAll(views)
    }

    /**
     * Uses the product's addon list for this kind. If that is empty or missing, it falls back to
     * the single addon of this kind already on the order. With neither, or with no order, the list
     * is empty.
     */
    private fun getGiftCards(addonKind: EAddonKind): List<Product> {
        val order = getOrderFromBasket()
        return buildList {
            val giftCards = order?.product?.getAddons(addonKind)
            if (!giftCards.isNullOrEmpty()) {
                addAll(giftCards)
            } else {
                val giftCard = order?.getAddon(addonKind)
                if (giftCard != null) {
                    add(giftCard)
                }
            }
        }
    }

    private fun loadSelectedGiftCard() {
        getOrderFromBasket()?.let { order ->
            order.getGiftCard(false)?.let { giftCard ->
                val viewGiftCardItem = viewGiftCardItemMapper.mapFromDomain(giftCard)
                // selectGiftCard also sets the total, so the return skips the plain total below.
                selectGiftCard(viewGiftCardItem)
                return
            }
        }
        setState(state.copy(totalPrice = priceFormatter.formatPrice(getOrderPriceWithoutGiftcard())))
    }

    private fun getOrderFromBasket(): BasketOrder? {
        // Lookup order is the pending id, then the local id, then the last order. A miss on one
        // step falls through to the next.
        return pendingOrderId?.let {
            basket.getOrder(orderId = it)
        } ?: localOrderId?.let { basket.getOrder(localId = it) } ?: basket.getLastOrder()
    }

    fun trackAddonImpression(giftCardId: Number) {
        // Only tracks ids that match a listed addon, so an unknown id sends no event.
        viewModelScope.launch {
            findGiftCardAsProduct(id = giftCardId.toInt()).let { addon ->
                if (addon != null) {
                    val event = HeapAddonImpressionEvent(
                        heapStateHelper = heapStateHelper,
                        addon = addon,
                        placement = HeapAddon.HeapAddonPlacement.ConfigModal,
                        orderId = pendingOrderId
                    )
                    heapTracker.track(event)
                }
            }
        }
    }

    private fun trackAddonAdded(addon: Product) {
        // Launched on viewModelScope's own dispatcher, separately from save's IO coroutine, so
        // tracking does not delay the basket write.
        viewModelScope.launch {
            val event = HeapAddonAddedEvent(
                heapStateHelper = heapStateHelper,
                orderId = pendingOrderId,
                addon = addon,
                placement = HeapAddon.HeapAddonPlacement.ConfigModal
            )
            heapTracker.track(event)
        }
    }
}
