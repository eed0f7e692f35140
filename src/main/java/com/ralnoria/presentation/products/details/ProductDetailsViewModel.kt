/*
 * Backs the product details screen. It loads a product from DataManager and turns its prices,
 * favourite status and reward points into a Compose-observed ProductDetailsState, and it reports
 * one-off outcomes (error, age restriction, missing product, order ready to send) through a shared
 * event flow. The UI is expected to call setLocalOrder and init before anything else, since
 * favourite toggling, media and sending all read the product and local order back out of that
 * state. sendProduct picks a delivery date, asks the API for dates, then either updates the order
 * being edited or builds a new basket order, fetches add-ons and emits Send. Most work runs on the
 * injected IO dispatcher, and state is replaced with copy rather than mutated, except the local
 * order object, which is changed in place.
 */
package com.ralnoria.presentation.products.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.api.APIClient
import com.ralnoria.api.BWAppboyEvents
import com.ralnoria.common.BWPreferences
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.model.Product
import com.ralnoria.model.SkuFilter
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.event.HeapFavouritesButtonTappedEvent
import com.ralnoria.presentation.heap.event.HeapProductViewEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.products.AddFavorite
import com.ralnoria.usecases.products.RemoveFavorite
import com.ralnoria.usecases.remote_configuration.feature_flags.IsRewardsDoublePointsEnabled
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProductDetailsViewModel @Inject constructor(
    featureDescription: FeatureDescription,
    private val dataManager: DataManager,
    private val apiClient: APIClient,
    private val deliveryDateManager: DeliveryDateManager,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val ioDispatcher: CoroutineDispatcher,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val isRewardsDoublePointsEnabledUseCase: IsRewardsDoublePointsEnabled,
    private val priceFormatter: PriceFormatter,
    ) : ViewModel() {

    /**
     * No replay and no extra buffer: emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<ProductDetailsEvent>()

    val events: Flow<ProductDetailsEvent> = _events.asSharedFlow()

    /**
     * Backed by mutableStateOf, so composables reading productDetailsState recompose on each
     * reassignment. featureDescription is read only here, at construction, so a later flag change
     * does not reach showReviews.
     */
    private var _productDetailsState: ProductDetailsState by mutableStateOf(
        ProductDetailsState(
            showReviews = featureDescription.isEnabled(Feature.REVIEWS)
        )
    )

    /**
     * Delegates to the private property, so reads always see the latest state while outside code
     * cannot assign it.
     */
    val productDetailsState by this::_productDetailsState

    fun setLocalOrder(localOrderId: String?) {
        // A null id leaves the state untouched, so init and sendProduct then treat the screen as
        // not editing an order.
        val localOrderId = localOrderId ?: return
        // The order fetched from Basket becomes localOrder. A non-null value makes isEditingOrder
        // true and sends sendProduct down its edit branch.
        _productDetailsState = _productDetailsState.copy(localOrder = Basket.getOrder(localOrderId))
    }

    fun isEditingOrder(): Boolean = _productDetailsState.localOrder != null

    fun init(productId: Int?, isTitledGrid: Boolean?) {
        // A null id means nothing is tracked and no product is loaded, so the state keeps its
        // initial empty product.
        val intProductId = productId ?: return
        // View tracking runs in its own coroutine and loads the product again, independent of the
        // load below.
        trackProductView(intProductId, if (isTitledGrid == true) "titledAppGrid" else "originalAppGrid")
        // Each call starts an independent load. If init is called twice, whichever load finishes
        // last sets the state.
        viewModelScope.launch(ioDispatcher) {
            val product = dataManager.getProduct(intProductId)
            if (product == null) {
                productNotFound()
                return@launch
            }
            // The same value seeds isFavorite and isFavoriteOriginal, so hasFavoriteChanged starts
            // out false.
            val isFavourite = BWPreferences.getFavourites().contains(productId)

            val hasLoyaltyMembership = getLoyaltyMembershipId().getOrLog() != null
            // Double points need the remote flag to be exactly true and the product to be marked;
            // a null or false flag counts as off.
            val isDoubleRewardPointsEnabled = isRewardsDoublePointsEnabledUseCase()
                .getOrLog() == true && product.isDoubleRewardPoints
            // For example, a member with the flag on and a marked product gets
            // rewardPointsWithBonus; a member whose product is unmarked gets rewardPoints; a
            // non-member gets null either way, while bonusPointsActive still follows the flag.
            val rewardPoints = if (hasLoyaltyMembership) {
                if (isDoubleRewardPointsEnabled) {
                    product.startPricing?.rewardPointsWithBonus
                } else {
                    product.startPricing?.rewardPoints
                }
            } else {
                null
            }

            // Copies the current state, so a localOrder set earlier by setLocalOrder survives.
            // Both prices use the same startPricing currency.
            _productDetailsState = productDetailsState.copy(
                product = product,
                formattedPrice = priceFormatter.formatPrice(
                    price = product.getStartPrice(false).toDouble(),
                    currency = product.startPricing.currency
                ),
                formattedDiscountPrice = priceFormatter.formatPrice(
                    price = product.getStartPrice(true).toDouble(),
                    currency = product.startPricing.currency
                ),
                isFavorite = isFavourite,
                isFavoriteOriginal = isFavourite,
                rewardPoints = rewardPoints,
                bonusPointsActive = isDoubleRewardPointsEnabled,
            )
        }
    }

    /**
     * Becomes true only after a successful createFavorite or deleteFavorite has moved isFavorite
     * away from the value loaded in init.
     */
    fun hasFavoriteChanged(): Boolean =
        productDetailsState.isFavorite != productDetailsState.isFavoriteOriginal

    fun createFavorite() {
        // Skips launching when nothing is loaded. The product is read again inside the coroutine
        // because the state may have been replaced in between.
        productDetailsState.product ?: return
        viewModelScope.launch(ioDispatcher) {
            val product = productDetailsState.product ?: return@launch
            val productId = product.id ?: return@launch
            // The state changes only when the use case reports success. A failure leaves the UI as
            // it was and emits no event.
            if (addFavorite(productId)) {
                _productDetailsState = productDetailsState.copy(isFavorite = true)
            }
        }
    }

    fun deleteFavorite() {
        productDetailsState.product ?: return
        viewModelScope.launch(ioDispatcher) {
            val product = productDetailsState.product ?: return@launch
            val productId = product.id ?: return@launch
            if (removeFavorite(productId)) {
                // Besides the use case, the id is also removed from the favourites list kept in
                // preferences.
                BWPreferences.deleteFavourites(listOf(productDetailsState.product?.id))
                _productDetailsState = productDetailsState.copy(isFavorite = false)
            }
        }
    }

    fun getProductMedia(): List<String> {
        // Returns an empty list when no product is loaded. Otherwise carousel images come first,
        // then an entry for the arrangement video, then one for the unboxing video; each video id
        // fills the single slot of VIDEO_LINK_TEMPLATE.
        val productMedia = mutableListOf<String>()
        productDetailsState.product?.let {
            it.carouselImageUrls?.let { carouselURLs -> productMedia.addAll(carouselURLs) }
            if (!it.arrangementVideoId.isNullOrEmpty()) {
                productMedia.add(String.format(VIDEO_LINK_TEMPLATE, it.arrangementVideoId))
            }
            if (!it.unboxingVideoId.isNullOrEmpty()) {
                productMedia.add(String.format(VIDEO_LINK_TEMPLATE, it.unboxingVideoId))
            }
        }
        return productMedia
    }

    fun sendProduct(filter: SkuFilter?, refineDeliveryDate: Date?) {
        viewModelScope.launch(ioDispatcher) {
            // The age check comes before any delivery work. A restricted product for a user not
            // known to be over 18 only emits AgeRestriction.
            if (isAgeInvalid()) {
                ageRestriction()
                return@launch
            }

            // With no loaded product, nothing is tracked, fetched or emitted.
            productDetailsState.product?.let { product ->
                BWAppboyEvents.eventSkuAdded(product.name, false)
                BWAppboyEvents.eventSendSku(product)

                var dateToSend: Date? = null
                var postcodeToSend: String? = null

                // Sources are tried in order: the edited local order, the last basket order,
                // Basket.initialDeliveryDate, the filter's date, then refineDeliveryDate, with
                // server time as the last resort. Only the first two supply a postcode. For
                // example, with no orders, no initial date, a filter without a date and a refine
                // date given, that refine date is sent with a null postcode.
                if (productDetailsState.localOrder != null) {
                    dateToSend = productDetailsState.localOrder?.deliveryDate
                    postcodeToSend = productDetailsState.localOrder?.recipient?.postcode
                } else if (Basket.getLastOrder() != null) {
                    dateToSend = Basket.getLastOrder()?.deliveryDate
                    postcodeToSend = Basket.getLastOrder()?.recipient?.postcode
                } else if (Basket.initialDeliveryDate != null) {
                    dateToSend = Basket.initialDeliveryDate
                } else if (filter?.deliveryDate != null) {
                    dateToSend = filter.deliveryDate
                } else if (refineDeliveryDate != null) {
                    dateToSend = refineDeliveryDate
                }

                if (dateToSend == null) {
                    dateToSend = deliveryDateManager.serverNowTime()
                }

                // A date before the product's start or after its end is replaced by the product's
                // start date in both cases.
                if (dateToSend?.before(product.startDate) == true) {
                    dateToSend = product.startDate
                } else if (dateToSend?.after(product.endDate) == true) {
                    dateToSend = product.startDate
                }

                // Cached dates are cleared before new ones are requested, so the lookups below
                // work from this fetch.
                deliveryDateManager.clearDates()

                // Every path out of the callbacks below sets loading back to false.
                loading(true)

                apiClient.getDates(BWPreferences.getShippingCountryId(),
                    dateToSend,
                    postcodeToSend,
                    product.id.toInt()) { e: Exception?, _ ->
                    if (e != null) {
                        loading(false)
                        // The callback is not a suspend function, so a coroutine is launched to
                        // emit the error event.
                        viewModelScope.launch(ioDispatcher) {
                            error(e)
                        }
                        return@getDates
                    }

                    // Keep all current addons, but just change date and product
                    if (productDetailsState.localOrder != null) {
                        // Editing path: the next valid date and shipping option are computed from
                        // the order's own recipient and existing delivery date, not from
                        // dateToSend.
                        val nextDelivery = deliveryDateManager.getNextDeliveryDateAndShippingOption(
                            product,
                            productDetailsState.localOrder?.recipient?.countryCode,
                            productDetailsState.localOrder?.deliveryDate,
                            true, productDetailsState.localOrder?.recipient, false, true
                        )

                        val shippingOption = nextDelivery.getmShippingOption()
                        val validDate = nextDelivery.getmDeliveryDate()

                        // The product is swapped even when no valid date is found. Date and
                        // shipping option are overwritten only when both were found; otherwise the
                        // old ones stay.
                        productDetailsState.localOrder?.setProduct(product)

                        if (validDate != null && shippingOption != null) {
                            productDetailsState.localOrder?.deliveryDate = validDate
                            productDetailsState.localOrder?.shippingOption = shippingOption
                        }

                        loading(false)
                        // Send carries the same local order object, changed in place, so other
                        // holders of that order see the new product and date.
                        productDetailsState.localOrder?.let { localOrder ->
                            viewModelScope.launch(ioDispatcher) {
                                send(product, localOrder)
                            }
                        }
                        return@getDates
                    }

                    val newOrder = BasketOrder()
                    newOrder.setProduct(product)
                    val nextDelivery = deliveryDateManager.getNextDeliveryDateAndShippingOption(
                        product,
                        newOrder.recipient.countryCode,
                        dateToSend,
                        true, null, false, true
                    )

                    // If the first lookup gives no shipping option, the same lookup is retried
                    // with its first boolean argument set to false, and only if the new order has
                    // no shipping option of its own.
                    if (nextDelivery.getmShippingOption() != null) {
                        newOrder.deliveryDate = nextDelivery.getmDeliveryDate()
                        newOrder.shippingOption = nextDelivery.getmShippingOption()
                    } else if (newOrder.shippingOption == null) {
                        val shippingOptionAlt =
                            deliveryDateManager.getNextDeliveryDateAndShippingOption(
                                product,
                                newOrder.recipient.countryCode,
                                dateToSend,
                                false, null, false, true
                            )
                        newOrder.deliveryDate = shippingOptionAlt.getmDeliveryDate()
                        newOrder.shippingOption = shippingOptionAlt.getmShippingOption()
                    }
                    // With still no shipping option, loading is cleared and nothing is emitted. No
                    // error event is sent, and the order is never added to the basket.
                    if (newOrder.shippingOption == null) {
                        loading(false)
                        return@getDates
                    }

                    // The order joins the basket before add-ons are requested, so
                    // Basket.isFirstOrder is evaluated with it already present.
                    Basket.addOrder(newOrder)
                    apiClient.getAddons(
                        product,
                        newOrder.deliveryDate,
                        Basket.isFirstOrder(newOrder),
                        BWPreferences.getShippingCountryId(),
                        null
                    ) { _, _ ->
                        loading(false)
                        // The callback ignores both of its arguments, so free add-ons are set and
                        // Send is emitted whatever the add-on request returned.
                        newOrder.setFreeAddons()
                        viewModelScope.launch(ioDispatcher) {
                            send(product, newOrder)
                        }
                    }
                }
            }
        }
    }

    private fun loading(isLoading: Boolean) {
        // copy keeps every other field, so only the loading flag changes.
        _productDetailsState = productDetailsState.copy(isLoading = isLoading)
    }

    private suspend fun error(e: Exception) {
        // Like the wrappers below, this is a suspend function because emit suspends until
        // collectors have taken the event.
        _events.emit(ProductDetailsEvent.Error(e))
    }

    private suspend fun ageRestriction() {
        _events.emit(ProductDetailsEvent.AgeRestriction)
    }

    private suspend fun productNotFound() {
        _events.emit(ProductDetailsEvent.ProductNotFoundInLocalStorage)
    }

    private suspend fun send(product: Product, basketOrder: BasketOrder) {
        // The event hands the product and the prepared order to the screen, which decides what
        // happens next.
        _events.emit(ProductDetailsEvent.Send(product, basketOrder))
    }


    /**
     * Check for age restricted products
     */
    private fun isAgeInvalid(): Boolean {
        // No loaded product gives false.
        return productDetailsState.product?.isAgeRestricted == true && !BWPreferences.isOver18()
    }

    fun trackErrorMessageThrown(title: String?, message: String) {
        // Launched without ioDispatcher, unlike the other tracking call, so it runs on
        // viewModelScope's default dispatcher.
        viewModelScope.launch {
            val event = HeapErrorMessageThrownEvent(
                heapStateHelper,
                title, message,
            )
            heapTracker.track(event)
        }
    }

    private fun trackProductView(id: Number, carouselType: String) {
        viewModelScope.launch(ioDispatcher) {
            // If the product cannot be loaded, no view event is tracked.
            val product = dataManager.getProduct(id) ?: return@launch
            trackHeap(
                heapTracker,
                HeapProductViewEvent(heapStateHelper, product, carouselType)
            )
        }
    }

    fun trackSavedFavourite(savedFavourite: Boolean) {
        // The fixed event name marks taps made on this screen. savedFavourite comes straight from
        // the caller and is not checked against the state.
        trackHeap(
            heapTracker,
            HeapFavouritesButtonTappedEvent(
                heapEventName = "favouritesButtonTappedProductDetails",
                savedFavourite = savedFavourite
            )
        )
    }

    companion object {
        /**
         * Holds a single %s slot that getProductMedia fills with a video id.
         */
        private const val VIDEO_LINK_TEMPLATE = "http://img.youtube.com/vi/%s/0.jpg"
    }
}
