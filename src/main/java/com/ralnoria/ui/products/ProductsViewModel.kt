/*
 * Backs the products list screen. Products are loaded on the IO dispatcher, passed through a fixed
 * chain of insert, filter, sort and prioritise steps, refined by the user's filters, mapped to
 * ViewProduct and published to the Compose-observed `products` list and `productsState`. A single
 * fetch runs in order: it cancels the previous job, loads remote feature flags on the first load,
 * optionally restores the stored basket, fetches the products, and may show the multi-order
 * discount snackbar once. The same class also validates discount codes, throttles config and
 * SKU-filter refreshes, and reports analytics events to Heap, holding carousel events in a queue
 * while the list is hidden. Writes to `products` are serialised by a mutex and run on the main
 * dispatcher. One-shot outcomes reach the UI through `events`, `snackbarEvent` and callbacks
 * posted on the main dispatcher.
 */
package com.ralnoria.ui.products

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ralnoria.BWAppState
import com.ralnoria.api.APIClient
import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.usecase.GetPurchase
import com.ralnoria.basket.usecase.IsBasketValid
import com.ralnoria.basket.usecase.PrepareDataForBasketValidation
import com.ralnoria.basket.usecase.RetrieveBasket
import com.ralnoria.basket.usecase.StoreBasket
import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.ProductsFilter
import com.ralnoria.browse.filtering.usecases.RefineProducts
import com.ralnoria.common.BWClosureHelper
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.common.PriceFilterUtil
import com.ralnoria.common.Utils
import com.ralnoria.common.getErrorJson
import com.ralnoria.common.iams.carouselitems.CarouselItemIAMParser
import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountInformationError
import com.ralnoria.data.repository.payment.mappers.ApiDiscountInformationErrorMapper
import com.ralnoria.domain.ValidateDiscountUseCase
import com.ralnoria.flags.usecase.HasDisplayedMultiOrderDiscount
import com.ralnoria.flags.usecase.SetHasDisplayedMultiOrderDiscount
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.model.Product
import com.ralnoria.model.SkuFilter
import com.ralnoria.models.DiscountInformation
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.preferences.usecase.GetOptInEmailPreference
import com.ralnoria.presentation.basket.mapper.LegacyBasketMapper
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.HeapCheckoutType
import com.ralnoria.presentation.heap.HeapGridViewType
import com.ralnoria.presentation.heap.HeapProductFindingMethod
import com.ralnoria.presentation.heap.event.HeapCarouselEvent
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.HeapExperimentActiveEvent
import com.ralnoria.presentation.heap.event.HeapFavouritesButtonTappedEvent
import com.ralnoria.presentation.heap.event.HeapProductImpressionEvent
import com.ralnoria.presentation.heap.event.HeapRefineFilterAppliedEvent
import com.ralnoria.presentation.heap.event.HeapRefineOpenedEvent
import com.ralnoria.presentation.heap.event.HeapSwitchGridViewEvent
import com.ralnoria.presentation.heap.event.bottombar.HeapShopOpenedEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.products.list.filter.filterNonSubscriptions
import com.ralnoria.presentation.products.list.filter.prioritizeByPredicate
import com.ralnoria.presentation.products.list.filter.sortByTag
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.presentation.products.models.mappers.ViewProductMapper
import com.ralnoria.presentation.utils.NetworkManager
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.presentation.utils.trackStartCheckout
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.ui.custom.FilterBarFragment
import com.ralnoria.ui.getDefaultDiscountAmount
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.products.AddFavorite
import com.ralnoria.usecases.products.CreateCustomCardObject
import com.ralnoria.usecases.products.GetDisplayProduct
import com.ralnoria.usecases.products.GetProduct
import com.ralnoria.usecases.products.GetProducts
import com.ralnoria.usecases.products.GetProductsLegacy
import com.ralnoria.usecases.products.GetShippingCountries
import com.ralnoria.usecases.products.GetSubscriptionMessage
import com.ralnoria.usecases.products.RemoveFavorite
import com.ralnoria.usecases.remote_configuration.feature_flags.GetCheckoutIterationFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.GetNewCheckoutFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.GetSearchFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.IsRewardsDoublePointsEnabled
import com.ralnoria.utils.toDate
import com.ralnoria.utils.toLocalDate
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt builds this with all of its use cases injected. `ioDispatcher` runs the network, storage
 * and use-case work, and `mainDispatcher` runs UI callbacks and every change to `products`.
 */
@HiltViewModel
@Suppress("LongParameterList", "TooManyFunctions")
class ProductsViewModel @Inject internal constructor(
    private val validateDiscount: ValidateDiscountUseCase,
    private val discountInformationErrorMapper: ApiDiscountInformationErrorMapper,
    private val apiClient: APIClient,
    private val closureHelper: BWClosureHelper,
    internal val basket: Basket,
    private val featureDescription: FeatureDescription,
    private val deliveryDateManager: DeliveryDateManager,
    private val remoteConfig: BWRemoteConfig,
    private val getProducts: GetProducts,
    private val getProductsLegacy: GetProductsLegacy,
    private val getProduct: GetProduct,
    private val dataManager: DataManager,
    private val getDisplayProduct: GetDisplayProduct,
    private val getSubscriptionMessage: GetSubscriptionMessage,
    private val createCustomCardObject: CreateCustomCardObject,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite,
    private val viewProductMapper: ViewProductMapper,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val storeBasket: StoreBasket,
    private val retrieveBasket: RetrieveBasket,
    private val prepareDataForBasketValidation: PrepareDataForBasketValidation,
    private val isBasketValid: IsBasketValid,
    private val legacyBasketMapper: LegacyBasketMapper,
    private val updatePendingPurchase: UpdatePendingPurchase,
    private val networkManager: NetworkManager,
    private val getShippingCountries: GetShippingCountries,
    private val refineProducts: RefineProducts,
    private val getNewCheckoutFeatureFlag: GetNewCheckoutFeatureFlag,
    private val getOptInEmailPreference: GetOptInEmailPreference,
    private val getPurchase: GetPurchase,
    private val hasDisplayedMultiOrderDiscountFlag: HasDisplayedMultiOrderDiscount,
    private val setHasDisplayedMultiOrderDiscountFlag: SetHasDisplayedMultiOrderDiscount,
    private val trackEvent: TrackEvent,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val isRewardsDoublePointsEnabledUseCase: IsRewardsDoublePointsEnabled,
    private val getMultiOrderDiscount: GetMultiOrderDiscount,
    private val getSearchFeatureFlagUseCase: GetSearchFeatureFlag,
    private val priceFormatter: PriceFormatter,
    private val getCheckoutIterationFeatureFlagUseCase: GetCheckoutIterationFeatureFlag,
) : ViewModel() {

    // Every change replaces the whole value with a `copy`, so Compose sees a new state. It holds
    // the filters, the fetch counter, the list view type, the upgrade popup and whether the email
    // popup is visible.
    var productsState: ProductsState by mutableStateOf(ProductsState())
        private set

    // Kept apart from `productsState` so that scrolling does not touch product state.
    // `triggerScrollPosition` always resets the offset to 0, while `updateScrollPosition` stores
    // the offset reported by the UI.
    var productsScrollState: ProductsScrollState by mutableStateOf(ProductsScrollState())
        private set

    // The setter requests a scroll to index 0 before storing the value, even when the same tag is
    // set again. `getTags`, `getProductsUseCase` and `handleSortByTag` all read this tag.
    var tag: String? = null
        set(value) {
            triggerScrollPosition(0)
            field = value
        }

    // Compose reads this snapshot list. It is changed only inside `updateProducts`, and reads
    // elsewhere, such as the index lookups, happen outside that lock.
    val products: SnapshotStateList<ViewProduct> = mutableStateListOf()
    // Taken only by `updateProducts`, so two pending list edits never interleave.
    private val mutex = Mutex()

    /**
     * Products as loaded before any refinement was applied.
     */
    val productsBeforeRefine = mutableListOf<DomainProduct>()

    // Position of the inserted custom card or subscription message, or null. It is reset to null
    // at the start of each `handleFetchedProducts` and checked through `isCampaignIndex`.
    private var campaignIndex: Int? = null

    // Filled from preferences by `showEmailDiscount` just before the popup is shown.
    var emailDiscountCode: String by mutableStateOf("")
        private set

    var emailDiscountAmount: String by mutableStateOf("")
        private set

    // When set, the screen is editing this order. It changes `firstItemInPurchase`,
    // `deliveryDate`, `editOrderLocalId` and whether subscriptions are filtered out.
    var editOrder: BasketOrder? = null

    // With no replay and one extra buffer slot, `emit` returns at once while the slot is free. An
    // event emitted while the LiveData below has no active observer is not kept for later
    // observers.
    private val _events: MutableSharedFlow<ProductsEvent> =
        MutableSharedFlow(extraBufferCapacity = 1)

    // `asLiveData` collects the flow only while the LiveData has active observers, and `value`
    // holds the last event it delivered.
    val events = _events.asLiveData()

    // `fetchProducts` refuses to start while this is true, unless `ignoreLoading` is set. It is
    // cleared on success, in the catch block and by `coroutineExceptionHandler`.
    private val _isLoading = MutableStateFlow(false)

    val isLoading = _isLoading.asLiveData()

    // Written only by `handleNewCheckoutFlag`, so it stays false until `fetchFeatureFlags` has
    // run.
    private val _isNewCheckout = MutableStateFlow(false)

    val isNewCheckout = _isNewCheckout.asLiveData()

    // Mirrors the app-wide validation flow that the collector started in `init` also listens to.
    val hasValidatedDiscount: LiveData<Boolean> = BWAppState.wasDiscountValidated.asLiveData()

    val wasDiscountAppliedInCurrentSession: Boolean
        get() = BWAppState.wasDiscountAppliedInCurrentSession

    // Read from preferences on every access, so it follows a country change without any refresh
    // here.
    val countryEmoji: String?
        get() = BWPreferences.getShippingCountry()?.emoji

    /** This product needs to be the first in the list. */
    var startProductId: Number? = null
    /** Product to scroll to once the products are loaded; cleared after use. */
    var aboutProductId: Number? = null
    /** This product (by slug) needs to be the first in the list; it is fetched separately if it is not in the list. */
    var startProductSlug: String? = null
    // Set after the first successful product fetch. Until then every non-titled-grid fetch loads
    // the feature flags first.
    var isProductsLoadedOnce = false
    // Makes sure `trackShopOpened` sends its event at most once for this ViewModel.
    private var shopOpenedAlreadyTracked = false
    var hasProductHeapBeenCalled = false
    // The last code that `isDiscountDifferentFromPrevious` reported as new. It is reset to null
    // whenever discount validation fails, so the same code counts as new again.
    private var previousDiscountCode: String? = null
    // When true, `fetchProducts` always forces a refresh, and the legacy products call receives
    // `false` in its `!isFutureProducts` argument.
    var isFutureProducts: Boolean = false

    val discountCode: String?
        get() = BWPreferences.getDiscountCode()

    // Seeded from the basket's order count at construction and not derived from it afterwards;
    // later changes to the basket's orders show here only when a new value is assigned.
    internal val _basketOrdersSize = MutableStateFlow(basket.ordersSize)
    val basketOrdersSize = _basketOrdersSize.asLiveData()

    // Read once at construction, so a later change to the feature does not show here while this
    // ViewModel lives.
    @JvmField
    val showReviews: Boolean = featureDescription.isEnabled(Feature.REVIEWS)

    // Holds only the latest fetch. `fetchProducts` cancels it before starting another, so only one
    // fetch writes the list at a time.
    private var fetchProductsJob: Job? = null

    /** Whether we're fetching products by specific tag only. */
    var isTagOnly: Boolean = false

    // Whether the products list is currently visible.
    private var isListVisible = AtomicBoolean(true)

    // Heap events raised while the list is hidden, sent once it becomes visible, in first-in,
    // first-out order.
    val heapEventsQueue: Queue<HeapEvent> = LinkedList()
    // Updated only after a successful config fetch. Starting at 0 lets the first call always pass
    // the one-minute throttle.
    private var lastConfigCallTimestamp = 0L

    // Backed by the `SingleShotEvent` delegate and used for the multi-order discount message.
    val snackbarEvent: SingleShotEvent<SnackbarEvent> by SingleShotEvent<SnackbarEvent>()

    // Set by `setDoubleRewardPointsStatus`. It is true only when the remote flag is on and a
    // loyalty membership id exists.
    var isRewardsDoublePointsEnabled: Boolean by mutableStateOf(false)
        private set
    // Set from the search feature flag in `fetchFeatureFlags`.
    var isSearchEnabled: Boolean by mutableStateOf(false)
        private set

    // True only when the checkout iteration flag is a variant. That flag also turns on
    // `_isNewCheckout`.
    private val _isCheckoutIterationEnabled = MutableStateFlow(false)
    val isCheckoutIterationEnabled: StateFlow<Boolean> =
        _isCheckoutIterationEnabled.asStateFlow()

    // Attached to the fetch job. It clears the loading flag so that an unexpected crash does not
    // leave later `fetchProducts` calls blocked, and it logs the error. Cancellation does not
    // reach this handler.
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        _isLoading.value = false
        Timber.e(e)
    }

    init {
        // Each time the app-wide discount state drops to not validated (a new discount code),
        // the stored code is validated again.
        viewModelScope.launch(ioDispatcher) {
            // This collection lasts as long as `viewModelScope` and runs on the IO dispatcher.
            BWAppState.wasDiscountValidated.collect(DiscountValidationCollector(this@ProductsViewModel))
        }

        // Must run after the property initialisers above, because it copies the `productsState`
        // they created.
        setInitialListViewType()
    }

    // Picks the grid when START_ON_GRID_VIEW is enabled and the single list otherwise. All other
    // state fields are kept.
    private fun setInitialListViewType() {
        val isGridEnabled = featureDescription.isEnabled(Feature.START_ON_GRID_VIEW)
        productsState =
            productsState.copy(
                listViewType = if (isGridEnabled) ProductsListViewType.GRID else ProductsListViewType.SINGLE,
            )
    }

    // Returns early only when the last delivered event is already Idle. A null value, meaning
    // nothing has been delivered yet, still leads to an Idle emit.
    fun clearEvent() {
        if (events.value is ProductsEvent.Idle) {
            return
        } else {
            // _events has no replay, so when nothing is collecting, this Idle is dropped rather
            // than kept.
            viewModelScope.launch(ioDispatcher) {
                _events.emit(ProductsEvent.Idle)
            }
        }
    }

    // Asks the discount use case whether the stored code is valid, passing whether a deeplink
    // brought it. Every outcome clears the deeplink flag. A valid code marks the app-wide state as
    // validated. An invalid code or a thrown error removes the stored code and forgets
    // `previousDiscountCode`, so the next code set counts as new in
    // `isDiscountDifferentFromPrevious`.
    internal suspend fun handleDiscountValidation() {
        try {
            val isFromDeeplink = BWAppState.isFromDeeplink.value
            validateDiscount(isFromDeeplink).also { isValid ->
                if (isValid) {
                    BWAppState.onDiscountValidated()
                    BWAppState.onDeeplinkTriggered(false)
                } else {
                    BWPreferences.setDiscountCode(null)
                    BWAppState.onDeeplinkTriggered(false)
                    previousDiscountCode = null
                }
            }
        } catch (cause: Exception) {
            // Only the error path reports to tracking and emits an event; a plain invalid result
            // is silent here.
            trackExceptionThrown(
                exception = cause,
                message = "A discount validation error has happened",
            )
            BWPreferences.setDiscountCode(null)
            BWAppState.onDeeplinkTriggered(false)
            previousDiscountCode = null
            // Picks between a detailed DiscountInvalid event and a generic Error event.
            handleDiscountInvalid(cause)
        }
    }

    // Converts the shared default discount amount to text; no state of this ViewModel is involved.
    fun getDiscountMessage(): String {
        return getDefaultDiscountAmount().toString()
    }

    // Tries to read an error body from the exception and parse it with Moshi into
    // ApiDiscountInformationError, then maps that to DiscountInformation. A missing body, a null
    // parse result or any throwable during parsing or mapping leaves `parsedError` null, which
    // leads to the generic Error event.
    private suspend fun handleDiscountInvalid(cause: Exception) {
        val json = getErrorJson(cause)
        var parsedError: DiscountInformation? = null
        if (json != null) {
            parsedError =
                try {
                    val moshi = Moshi.Builder().build()
                    moshi
                        .adapter(ApiDiscountInformationError::class.java)
                        .fromJson(json)
                        ?.let { apiError ->
                            discountInformationErrorMapper.mapFromApi(apiError)
                        }
                } catch (throwable: Throwable) {
                    Timber.e(throwable, "Error parsing and mapping json")
                    null
                }
        }
        // ensure code isn't empty
        if (parsedError != null && parsedError.code.isNotEmpty()) {
            _events.emit(ProductsEvent.DiscountInvalid(cause, parsedError))
        } else {
            _events.emit(ProductsEvent.Error(cause))
        }
    }

    // true when a discount code is set and differs from the last one seen,
    // which is then remembered as the previous one
    fun isDiscountDifferentFromPrevious(): Boolean {
        val currentDiscount = BWPreferences.getDiscountCode()
        // Examples: previous "A" and current "A" gives false; current "B" gives true and stores
        // "B" as the previous code; a null or empty current code gives false and leaves the
        // previous code unchanged.
        return (
            currentDiscount.isNullOrEmpty().not() &&
                (
                    previousDiscountCode == null ||
                        currentDiscount != previousDiscountCode
                )
        ).also { isDiscountDifferentFromPrevious ->
            if (isDiscountDifferentFromPrevious) {
                previousDiscountCode = BWPreferences.getDiscountCode()
            }
        }
    }

    // `MutableStateFlow.emit` never suspends; it only sets the value, and equal values are merged.
    internal suspend fun loading(isLoading: Boolean) {
        this._isLoading.emit(isLoading)
    }

    // Raises the retry counter kept in `productsState`. `fetchProductsInternally` resets it to 0
    // once the fetch limit stops a fetch.
    internal fun incrementFetchCounter() {
        val fetchCounter = productsState.fetchCounter + 1
        productsState = productsState.copy(fetchCounter = fetchCounter)
    }

    private fun resetFetchCounter() {
        productsState = productsState.copy(fetchCounter = 0)
    }

    // Replaces the whole filter list. The new filters take effect at the next
    // `handleFetchedProducts`, which refines with them.
    fun setFilters(filters: List<ProductsFilter>) {
        productsState = productsState.copy(filters = filters)
    }

    // replaces any existing delivery date filter with the given date
    fun setDefaultDeliveryDateFilter(date: Date?) {
        // A null date leaves the existing filters untouched.
        if (date == null) {
            return
        }
        productsState =
            productsState.copy(
                filters =
                    productsState.filters.toMutableList().apply {
                        // Only the first DeliverableFromFilter is removed, and the new one goes to
                        // the end. For example, [A, Deliverable(d1), B] with d2 becomes [A, B,
                        // Deliverable(d2)].
                        val index = indexOfFirst { it is DeliverableFromFilter }
                        if (index != -1) {
                            removeAt(index)
                        }
                        add(DeliverableFromFilter(date.toLocalDate()))
                    },
            )
    }

    // The date of the first delivery filter only, or null if none is set.
    val refineDeliveryDate: Date?
        get() = (productsState.filters.firstOrNull { it is DeliverableFromFilter } as? DeliverableFromFilter)
            ?.date
            ?.toDate()

    // Null when no order is being edited.
    val editOrderLocalId: String?
        get() = editOrder?.localId

    // Sent to the product use cases. With new checkout on, it is true only when the tracked order
    // count is 0. Otherwise an edited order is checked with `Basket.isFirstOrder`, and with no
    // edit the basket must be empty.
    private val firstItemInPurchase: Boolean
        get() {
            if (_isNewCheckout.value) {
                return _basketOrdersSize.value == 0
            }
            val order = editOrder
            return if (order != null) Basket.isFirstOrder(order) else Basket.isEmpty()
        }

    // Uses the edited order's date first, then the basket's last order, then the basket's initial
    // date; it is null only when all three are missing.
    private val deliveryDate: Date?
        get() = editOrder?.deliveryDate ?: basket.getLastOrder()?.deliveryDate ?: basket.initialDeliveryDate

    // without a tag the selected filter's tags are used; a tag is only used when tag-only
    private fun getTags(selectedFilter: SkuFilter?): List<String>? {
        val tag = tag
        // Worked cases: no tag and a filter with tags [a, null, b] gives [a, b]. Tag "x" with
        // tag-only on gives ["x"]. Tag "x" with tag-only off gives null. No tag, no filter and
        // tag-only on gives an empty list.
        return if (tag == null && selectedFilter != null) {
            selectedFilter.tags?.filterNotNull()
        } else if (isTagOnly) {
            listOfNotNull(tag)
        } else {
            null
        }
    }

    // Picks the source of the order count in order: the stored basket's orders first; then, if a
    // purchase id is known, the fetched purchase; and otherwise the local basket. An empty local
    // purchase id counts as unknown, because `takeIf` turns it into null.
    private suspend fun updateBasketOrdersSize(storedBasket: DomainBasket?) {
        // Falls back to the local basket's purchase id when the stored basket has none
        val purchaseId = storedBasket?.basketConfigs?.purchaseId ?: basket.purchaseId.takeIf { it.isNotEmpty() }
        val storedOrders = storedBasket?.orders
        if (storedOrders != null) {
            _basketOrdersSize.value = storedOrders.size
        } else if (purchaseId != null) {
            // `runCatching` wraps both the purchase call and `getOrLog`, so a throw or a null
            // purchase falls back to the local basket's order count.
            _basketOrdersSize.value = runCatching { getPurchase(updateBasket = false).getOrLog("Failed to fetch purchase to update basket order size") }
                .getOrNull()?.orders?.size ?: basket.ordersSize
        } else {
            _basketOrdersSize.value = basket.ordersSize
        }
    }

    // With new checkout off, the callback gets false at once on the caller's thread. Otherwise the
    // stored basket is read on the IO dispatcher, and the comparison and the callback run on the
    // main dispatcher.
    fun shouldRefreshOnBasketDifference(onFinish: (Result: Boolean?) -> Unit) {
        if (!isNewCheckoutEnabled()) return onFinish(false)
        viewModelScope.launch(ioDispatcher) {
            val storedBasket = retrieveBasket()
            withContext(mainDispatcher) {
                // The caller is told to refresh when the stored or the local basket's order
                // count differs from the tracked one.
                checkBasketDifference(onFinish, storedBasket, this@ProductsViewModel)
            }
        }
    }

    // Loads feature flags, the stored basket and the products for the selected filter,
    // then shows the multi-order discount once; failures are emitted as an error event
    // with a retry action.
    internal suspend fun fetchProductsInternally(
        forceRefresh: Boolean,
        selectedFilter: SkuFilter?,
        scrollToTop: Boolean,
        onProductsUpdated: ((Int) -> Unit)?,
        filterBarRef: WeakReference<FilterBarFragment>?,
        restoreBasket: Boolean,
        onBasketRestored: (() -> Unit)?,
        isTitledGrid: Boolean
    ) {
        // Once the retry limit is reached, this fetch stops. The counter is reset so a later fetch
        // can try again, and NoProductsFound is emitted instead.
        if (productsState.isFetchLimitReached) {
            loading(false)
            resetFetchCounter()
            _events.emit(ProductsEvent.NoProductsFound)
            return
        }

        // Set before the try block. Success clears it in `handleFetchedProducts`, and a failure
        // clears it in the catch block below.
        loading(true)

        try {
            // Flags are loaded before the basket step so that `isNewCheckoutEnabled` already
            // reflects them in this same fetch. The titled grid never triggers the flag load.
            if (!isProductsLoadedOnce && !isTitledGrid) fetchFeatureFlags()

            // The stored basket is read only when restoring; otherwise null flows into the
            // order-count and resume steps.
            val storedBasket = if (restoreBasket) retrieveBasket() else null
            if (isNewCheckoutEnabled()) {
                updateBasketOrdersSize(storedBasket)
            }

            val tags = getTags(selectedFilter)
            // Tags come from `getTags`; which of the two product use cases runs depends on the
            // SKU_ORDERING feature.
            val products = getProductsUseCase(forceRefresh, tags)

            // Set before the list is processed, so an empty result still stops later fetches from
            // reloading the flags.
            isProductsLoadedOnce = true

            // Runs after the products arrive, so a basket restore failure is logged but does not
            // stop the list from showing.
            handleResumePendingOrder(restoreBasket, storedBasket, onBasketRestored)

            // Run when no product is left: reports it and retries, counting the retries.
            val fetchProductsCallback: suspend () -> Unit = {
                handleNoProductFound(
                    forceRefresh,
                    this,
                    selectedFilter,
                    scrollToTop,
                    onProductsUpdated,
                    filterBarRef,
                    restoreBasket,
                    onBasketRestored
                )
            }

            // On an empty refined result, `handleFetchedProducts` calls `fetchProductsCallback`
            // instead of filling the list.
            handleFetchedProducts(
                products,
                selectedFilter,
                scrollToTop,
                fetchProductsCallback,
                onProductsUpdated
            )

            // The snackbar needs a visible list and at least one order. The shown flag is stored
            // even when no discount or formatted price came back, so the check runs at most once
            // until that flag is reset.
            if (isListVisible.get() && _basketOrdersSize.value > 0) {
                val hasDisplayedMultiOrderDiscount = hasDisplayedMultiOrderDiscountFlag()
                if (!hasDisplayedMultiOrderDiscount) {
                    getMultiOrderDiscount()?.let {
                        priceFormatter.formatPrice(it)
                    }?.let {
                        snackbarEvent.emit(SnackbarEvent.MultiorderDiscountApplied(it))
                    }

                    setHasDisplayedMultiOrderDiscountFlag(true)
                }
            }
        } catch (e: Exception) {
            // A newer fetch cancelled this one: not a failure.
            if (e is CancellationException) throw e
            // Cleared first so that the retry below is not rejected by the loading check in
            // `fetchProducts`.
            loading(false)
            trackExceptionThrown(e, "Fetching products failed!")
            // The Error event carries a retry action that does nothing while offline. The retry
            // passes only `forceRefresh`, the filter and the filter bar, so `scrollToTop` is true,
            // `restoreBasket` is false and `ignoreLoading` is false again.
            _events.emit(
                value = ProductsEvent.Error(e) {
                    if (!networkManager.isNetworkAvailable()) return@Error
                    fetchProducts(
                        forceRefresh = forceRefresh,
                        selectedFilter = selectedFilter,
                        filterBarRef = filterBarRef ?: WeakReference(null)
                    )
                }
            )
        }
    }

    // Restores the stored basket only when asked and when one exists. A valid basket is mapped
    // into the legacy basket, trimmed to one order under the old checkout, and reported through
    // `onBasketRestored` on the main dispatcher. An invalid basket is cleared and recounted.
    // Exceptions are logged and tracked but not rethrown, so the product fetch continues.
    private suspend fun handleResumePendingOrder(
        restoreBasket: Boolean,
        storedBasket: DomainBasket?,
        onBasketRestored: (() -> Unit)?
    ) {
        if (!restoreBasket || storedBasket == null) {
            Timber.tag(RESUME_PENDING_ORDER_TAG).i("RestoreBasket is false")
            return
        }

        try {
            val validData = prepareDataForBasketValidation(storedBasket)
            if (isBasketValid(validData)) {
                legacyBasketMapper.mapFromDomain(validData)
                // Multi-order baskets are kept only under the new checkout.
                if (!isNewCheckoutEnabled()) removeMultiOrders()

                Timber.tag(RESUME_PENDING_ORDER_TAG).i("Restored basket")
                Timber.v(Basket.toString())
                onBasketRestored?.let {
                    viewModelScope.launch(
                        context = mainDispatcher,
                        block = { it() }
                    )
                }
            } else {
                Timber.tag(RESUME_PENDING_ORDER_TAG)
                    .w("Invalid basket, skipped resuming pending order and cleared basket")

                // The order count is recomputed from the local basket, since a null stored basket
                // skips the stored and remote sources only when no purchase id is set.
                basket.clear()
                if (isNewCheckoutEnabled()) {
                    updateBasketOrdersSize(null)
                }
            }
        } catch (e: Exception) {
            Timber.tag(RESUME_PENDING_ORDER_TAG).e(e, "Could not restore the basket")
            trackExceptionThrown(e, "Could not restore the basket")
        }
    }

    // Keeps only the first order: the others are flagged for deletion, synced, then dropped locally.
    private suspend fun removeMultiOrders() {
        // Baskets with zero or one order are left alone.
        if (basket.ordersSize < 2) return

        // Example with 3 orders: orders at indexes 1 and 2 get `destroy` set, the pending purchase
        // is updated with those flags, and the loop then runs for i = 2 and 1, removing the last
        // order each time so one order remains. Flagging must happen before the update so the sync
        // still sees the orders being deleted.
        basket.getOrders().subList(1, basket.ordersSize).forEach { it.destroy = true }
        updatePendingPurchase()

        for (i in basket.getOrders().lastIndex downTo 1) basket.removeLastOrder()
    }

    // Public entry point for loading the list. It is ignored while loading unless `ignoreLoading`
    // is set, replaces any running fetch, and runs on the IO dispatcher with the crash handler.
    // The caller's `onProductsUpdated` is wrapped into a callback that receives the product count.
    fun fetchProducts(
        forceRefresh: Boolean = false,
        selectedFilter: SkuFilter? = null,
        scrollToTop: Boolean = true,
        filterBarRef: WeakReference<FilterBarFragment> = WeakReference(null),
        ignoreLoading: Boolean = false,
        restoreBasket: Boolean = false,
        onBasketRestored: (() -> Unit)? = null,
        onProductsUpdated: (() -> Unit)? = null,
        isTitledGrid: Boolean = false,
    ) {
        // `isLoading.value` is the LiveData copy and can be null before anything has observed it;
        // only an exact true blocks the call.
        if (!ignoreLoading && isLoading.value == true) return

        // Cancelling the old job makes its `fetchProductsInternally` rethrow the cancellation
        // instead of reporting an error.
        fetchProductsJob?.cancel()
        fetchProductsJob = null
        fetchProductsJob = viewModelScope.launch(ioDispatcher + coroutineExceptionHandler) {
            // Future-product mode always skips any cache by forcing a refresh.
            val force = forceRefresh || isFutureProducts
            // Called by `handleFetchedProducts` only after new products are added. It stores the
            // count in the Heap carousel state, tracks the shop-opened and carousel events while
            // the filter bar fragment is still alive, and posts both the filter bar update and the
            // caller's callback to the main dispatcher.
            val setCarouselLength: (Int) -> Unit = {
                HeapStateManager.Carousel.carouselLength.set(it)
                filterBarRef.get()?.let { filterBar ->
                    trackShopOpened()
                    trackCarousel(filterBar.selectedFiltersNames)
                    viewModelScope.launch(
                        context = mainDispatcher,
                        block = { updateFilterBarFlag(filterBar) }
                    )
                }
                viewModelScope.launch(
                    context = mainDispatcher,
                    block = { onProductsUpdated?.invoke() }
                )
            }
            fetchProductsInternally(
                force, selectedFilter, scrollToTop, setCarouselLength, filterBarRef,
                restoreBasket, onBasketRestored,
                isTitledGrid
            )
        }
    }

    // With SKU_ORDERING on, the newer use case gets a single tag (this ViewModel's tag, else the
    // first of `tags`), the tag-only flag and the start slug, and it reports segment ids into the
    // Heap carousel state. Otherwise the legacy use case gets the full tag list, the
    // future-products flag, the delivery date and the shipping country code.
    private suspend fun getProductsUseCase(
        forceRefresh: Boolean,
        tags: List<String>?
    ): List<DomainProduct> {
        return if (featureDescription.isEnabled(Feature.SKU_ORDERING)) {
            getProducts(
                forceRefresh,
                tag = tag ?: tags?.firstOrNull(),
                isTagonly = isTagOnly,
                bouquet = startProductSlug,
                firstItemInPurchase = firstItemInPurchase,
                deliveryDate = deliveryDate,
            ) { segmentId, userSegmentId ->
                HeapStateManager.Carousel.addUserSegmentIDAndSegmentIDHeapData(userSegmentId, segmentId)
            }
        } else {
            getProductsLegacy(
                forceRefresh,
                firstItemInPurchase,
                tags,
                !isFutureProducts,
                deliveryDate,
                null,
                BWPreferences.getShippingCountryCode(),
                null
            )
        }
    }

    private suspend fun handleFetchedProducts(
        fetchedProducts: List<DomainProduct>,
        selectedFilter: SkuFilter?,
        scrollToTop: Boolean,
        onEmpty: suspend () -> Unit,
        onProductsUpdated: ((Int) -> Unit)? = null,
    ) {
        // Records the refresh time on the fragment's companion and resets `campaignIndex`, so the
        // steps below can set it again.
        ProductsFragment.dateOfLastRefresh = Date()
        campaignIndex = null

        // The visible list is emptied before processing, so it stays empty while the new list is
        // built.
        updateProducts { products.clear() }

        // The order of these steps matters. The custom card is inserted first, so it goes through
        // the later filters and sorts. The start-id step runs before the start-slug step, so a
        // slug match ends up ahead of the id match. The subscription message step runs last and
        // can replace the whole list.
        var sortedProducts = ArrayList(fetchedProducts)
        sortedProducts = appendCampaignAndOffersProducts(sortedProducts)
        sortedProducts = handleNonSubscriptions(sortedProducts)
        sortedProducts = handleSortByTag(sortedProducts)
        sortedProducts = handlePrioritizeByStartProductId(sortedProducts)
        sortedProducts = handlePrioritizeByStartProductSlug(sortedProducts)
        sortedProducts = handleSubscriptionMessage(selectedFilter, sortedProducts)

        // Set products before refining so they can be refined.
        setProductsBeforeRefine(sortedProducts)

        // Refining works on a copy of the current filters, so a filter change during refining does
        // not affect this pass.
        val refinedProducts = refineProducts(sortedProducts, productsState.filters.toList())

        // Returns before `loading(false)`, leaving the flag and the retry decision to `onEmpty`.
        if (refinedProducts.isEmpty()) {
            onEmpty()
            return
        }

        val viewProducts = refinedProducts.map { viewProductMapper.mapFromDomain(it) }

        // With the list cleared above, a non-empty result normally differs from it, so the
        // products are added and the count callback runs.
        if (viewProducts != products) {
            updateProducts { products.addAll(viewProducts) }
            onProductsUpdated?.invoke(viewProducts.count())
        }

        // Scrolling to the "about" product takes precedence; the list goes back to the top only
        // when no such scroll happened and `scrollToTop` is true.
        if (!handleAboutProductId() && scrollToTop) {
            triggerScrollPosition(0)
        }

        // These follow-up steps run only after a non-empty result has been published.
        loading(false)
        handlePriceFilter()
        handleTagOnly()
        handleSoftUpgrade()
    }

    // The list is copied element by element, so later changes to the caller's list do not affect
    // it.
    private fun setProductsBeforeRefine(products: List<DomainProduct>) {
        productsBeforeRefine.clear()
        productsBeforeRefine.addAll(products)
    }

    fun clearProductsBeforeRefine() {
        productsBeforeRefine.clear()
    }

    // Any active price filter makes the filter bar drop its selection after each successful load.
    private suspend fun handlePriceFilter() {
        if (PriceFilterUtil.priceFilter != null) {
            _events.emit(ProductsEvent.ClearFilterBarSelection)
        }
    }

    private suspend fun handleTagOnly() {
        if (isTagOnly) {
            _events.emit(ProductsEvent.SelectFilterBarTag)
        }
    }

    // Without a tag, or in tag-only mode where the fetch already used the tag, the list is
    // returned unchanged. Otherwise the filter bar selection is cleared and the list is reordered
    // by the tag.
    private suspend fun handleSortByTag(
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        tag ?: return sortedProducts
        if (isTagOnly) return sortedProducts
        _events.emit(ProductsEvent.ClearFilterBarSelection)
        ArrayList(sortedProducts.sortByTag(tag!!))
    }

    // With no edited order, `editOrder?.product?.isSubscriptionOnly == false` is false, so only
    // the remote config decides.
    private fun handleNonSubscriptions(
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        // Subscriptions are filtered out when they are switched off remotely or when editing an order for a non-subscription product.
        if (!remoteConfig.showSubscriptions() || editOrder?.product?.isSubscriptionOnly == false) {
            ArrayList(sortedProducts.filterNonSubscriptions())
        } else {
            sortedProducts
        }
    }

    // The found flag from `prioritizeByPredicate` is ignored here; with no start id the list
    // passes through unchanged.
    private fun handlePrioritizeByStartProductId(
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        startProductId?.let {
            val (_, products) = sortedProducts.prioritizeByPredicate { it.id == startProductId }
            ArrayList(products)
        } ?: sortedProducts
    }

    // The slug is matched without regard to case. When no product matches, the product is fetched
    // by slug and shipping country and put in front. If that fetch returns null, the result is an
    // unchanged copy.
    private fun handlePrioritizeByStartProductSlug(
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        if (!startProductSlug.isNullOrEmpty()) {
            val (hasFoundProduct, products) = sortedProducts.prioritizeByPredicate { product ->
                product.slug.equals(startProductSlug, ignoreCase = true)
            }
            if (hasFoundProduct) ArrayList(products) else {
                val shippingCountryCode = BWPreferences.getShippingCountryCode()
                val domainProduct = getDisplayProduct(startProductSlug ?: return sortedProducts, shippingCountryCode)
                ArrayList<DomainProduct>().apply {
                    domainProduct?.let {
                        add(0, it)
                    }
                    addAll(sortedProducts)
                }
            }
        } else {
            sortedProducts
        }
    }

    // Example: with the feature on and a filter id of "Subscriptions", the list becomes the single
    // subscription message item and `campaignIndex` becomes 0. Any other id, or no filter, keeps
    // the list.
    private fun handleSubscriptionMessage(
        selectedFilter: SkuFilter?,
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        // Gated by the SUBSCRIPTION_MESSAGE feature flag.
        if (featureDescription.isEnabled(Feature.SUBSCRIPTION_MESSAGE)) {
            selectedFilter?.id?.let {
                if (it.equals("subscriptions", ignoreCase = true)) {
                    campaignIndex = 0
                    arrayListOf(getSubscriptionMessage())
                } else sortedProducts
            } ?: sortedProducts
        } else {
            sortedProducts
        }
    }

    // Uses `aboutProductId` once: it is cleared before the lookup, so a product that is missing or
    // not in the list is not tried again. It returns true only when a matching row was found and
    // the scroll was requested. It runs after the new items are added, so indexes refer to the
    // current list.
    private suspend fun handleAboutProductId() : Boolean = run {
        aboutProductId?.let {
            aboutProductId = null
            val product = getProduct(it)
            if (product != null) {
                val index = products.indexOfFirst { viewProduct -> viewProduct.id == product.id }
                if (index != -1) {
                    triggerScrollPosition(index)
                    return true
                }
            }
        }
        return false
    }

    // Each successful fetch overwrites the popup, setting it to null when preferences turn the
    // soft upgrade off.
    private fun handleSoftUpgrade() {
        val verySoftUpgrade = if (!BWPreferences.showSoftUpgrade()) { null }
        else {
            ProductsUpgradePopup(remoteConfig.getVerySoftUpgrade())
        }
        productsState = productsState.copy(
            upgradePopup = verySoftUpgrade
        )
    }

    // True only for the position recorded during the last list build; null matches no index.
    fun isCampaignIndex(index: Int): Boolean {
        return campaignIndex == index
    }

    // Reloads one product, for example after a favourite change, and replaces its row. The index
    // is looked up before mapping to skip the work when the row is absent, and again inside the
    // lock because the list may have changed in between.
    fun refreshProductItem(productId: Int) {
        viewModelScope.launch(ioDispatcher) {
            val updatedProduct = getProduct.invoke(productId)
            if (updatedProduct != null) {
                val index = products.indexOfFirst { it.id == productId }.takeIf { it != -1 } ?: return@launch
                val viewProduct = viewProductMapper.mapFromDomain(updatedProduct)
                updateProducts {
                    products.indexOfFirst { it.id == productId }.takeIf { it != -1 }?.let { current ->
                        products[current] = viewProduct
                    }
                }
            }
        }
    }

    // The in-app message state is reset at once on the caller's thread, while the row removal
    // happens later. The second index lookup inside the lock covers changes made in between.
    fun deleteCampaignFromList(productId: Int) {
        CarouselItemIAMParser.resetInAppMessage()
        viewModelScope.launch(ioDispatcher) {
            val index = products.indexOfFirst { it.id == productId }.takeIf { it != -1 } ?: return@launch
            campaignIndex = null
            updateProducts {
                products.indexOfFirst { it.id == productId }.takeIf { it != -1 }?.let { current ->
                    products.removeAt(current)
                }
            }
        }
    }

    // The callback runs on the main dispatcher and only when the product is found; a null result
    // means it is never called.
    fun fetchProduct(productId: Number, onSuccess: (Product) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val product = dataManager.getProduct(productId)
            if (product != null) {
                viewModelScope.launch(mainDispatcher) {
                    onSuccess(product)
                }
            }
        }
    }

    fun dismissNewVersionPopup() {
        productsState = productsState.copy(upgradePopup = null)
    }

    // Always resets the offset to 0, so the target row is shown at its top edge.
    fun triggerScrollPosition(index: Int) {
        productsScrollState = productsScrollState.copy(
            scrollPosition = index,
            scrollPositionOffset = 0
        )
        println("triggering scroll position to $index")
    }

    // Stores both values as reported by the UI so the position can be restored later.
    fun updateScrollPosition(index: Int, offset: Int) {
        productsScrollState = productsScrollState.copy(
            scrollPosition = index,
            scrollPositionOffset = offset
        )
    }

    // Valid only for an index within [0, size). For example, with 5 products, position 5 is
    // invalid and both getters below return 0.
    private fun isScrollPositionValid(): Boolean {
        return !products.isEmpty() && productsScrollState.scrollPosition >= 0 &&
                productsScrollState.scrollPosition < (products.size)
    }

    val scrollPosition: Int
        get() = if (isScrollPositionValid()) productsScrollState.scrollPosition else 0

    val scrollOffset: Int
        get() = if (isScrollPositionValid()) productsScrollState.scrollPositionOffset else 0

    // Reads the code and amount before setting the popup visible, so the popup has both values
    // when it appears.
    fun showEmailDiscount() {
        emailDiscountCode = BWPreferences.getEmailDiscountCode()
        emailDiscountAmount = BWPreferences.getEmailDiscountAmount()
        productsState = productsState.copy(isEmailDiscountPopupVisible = true)
    }

    fun dismissEmailDiscount() {
        productsState = productsState.copy(isEmailDiscountPopupVisible = false)
    }

    // Inserts the in-app custom card when card info exists, the list is not empty and no card is
    // present; it removes a stale card when the info is gone. The index is clamped to the list:
    // carouselIndex 10 with 4 products gives 3, and a missing index gives 0. When the card asks
    // for index 0, its id becomes `startProductId`, so the start-id step keeps it first.
    private fun appendCampaignAndOffersProducts(sortedProducts: ArrayList<DomainProduct>): ArrayList<DomainProduct> {
        val customCard = Utils.getCustomCardFromProductsArray(sortedProducts)
        if (CarouselItemIAMParser.cardInfo != null
            && sortedProducts.isNotEmpty()
            && customCard == null
        ) {
            val customCardDomain = createCustomCardObject()
            val cardIndex = customCardDomain.cardInfo?.carouselIndex ?: 0
            val newIndex = cardIndex.coerceIn(0, sortedProducts.size - 1)
            sortedProducts.add(newIndex, customCardDomain)
            campaignIndex = newIndex
            CarouselItemIAMParser.cardInfo?.let { cardInfo ->
                if (cardInfo.carouselIndex == 0)
                    startProductId = customCardDomain.id
            }
        } else if (CarouselItemIAMParser.cardInfo == null && customCard != null) {
            sortedProducts.remove(customCard)
        }

        return sortedProducts
    }

    // Refreshes config and then SKU filters, at most once every 60000 ms unless the fragment
    // forces a refresh; the force flag is read when the call is made. For example, after a success
    // at time t, an unforced call at t + 30000 does nothing. A closure result invokes its callback
    // and skips the SKU filters, while a config error is tracked and the SKU filters still load.
    fun updateConfigData(
        onShowProductsClosure: (() -> Unit)? = null,
        onSkuFiltersLoaded: (() -> Unit)? = null
    ) {
        val forceRefresh = ProductsFragment.mForceRefresh
        viewModelScope.launch(ioDispatcher) {
            val currentTimestamp = Date().time
            // Config is refetched at most once a minute unless a refresh is forced
            if (currentTimestamp - lastConfigCallTimestamp > 60000
                || forceRefresh
            ) {
                apiClient.getConfigData { configError, _ ->
                    if (configError == null) {
                        lastConfigCallTimestamp = currentTimestamp
                        if (closureHelper.showProductsClosure(BWPreferences.getShippingCountry())) {
                            viewModelScope.launch(mainDispatcher) {
                                onShowProductsClosure?.invoke()
                            }
                            return@getConfigData
                        }
                    } else trackExceptionThrown(
                        configError,
                        "An error has happened while fetching config data"
                    )

                    // `onSkuFiltersLoaded` runs on the main dispatcher whether or not the SKU
                    // request failed; an error is only tracked.
                    apiClient.getSkuFilters({ skuError, _ ->
                        viewModelScope.launch(mainDispatcher) {
                            onSkuFiltersLoaded?.invoke()
                        }
                        skuError?.let {
                            trackExceptionThrown(
                                skuError,
                                "An error has happened while fetching sku filters from contents in the products list"
                            )
                        }
                    }, null)
                }
            }
        }
    }

    // Reloads the SKU filters. `onFinish` runs on the main dispatcher only on success; on failure
    // the error is tracked and the callback is never called.
    fun getUpdatedEmailDiscountCode(onFinish: (() -> Unit)? = null) {
        viewModelScope.launch(ioDispatcher) {
            apiClient.getSkuFilters(null) { skuError, _ ->
                if (skuError == null) {
                    viewModelScope.launch(mainDispatcher) {
                        onFinish?.invoke()
                    }
                } else {
                    trackExceptionThrown(
                        skuError,
                        "An error has happened while fetching sku filters from contents"
                    )
                }
            }
        }
    }

    // The row is refreshed only when the use case reports success, so a failed add leaves it
    // unchanged.
    fun addFavorite(productId: Int) {
        viewModelScope.launch(ioDispatcher) {
            val success = addFavorite.invoke(productId)
            if (success) {
                refreshProductItem(productId)
            }
        }
    }

    fun removeFavorite(productId: Int) {
        viewModelScope.launch(ioDispatcher) {
            if (removeFavorite.invoke(productId)) {
                refreshProductItem(productId)
            }
        }
    }

    // Becoming visible sends the queued Heap events right away; hiding the list only changes the
    // flag.
    fun setIsListVisible(isVisible: Boolean) = isListVisible.set(isVisible).also {
        if (isVisible) executePendingHeapEvents()
    }

    private fun trackShopOpened() {
        if (shopOpenedAlreadyTracked) return
        trackHeap(heapTracker, HeapShopOpenedEvent())
        shopOpenedAlreadyTracked = true
    }

    // The current visibility is passed to `trackHeap`. While the list is hidden, the event is also
    // queued so `setIsListVisible(true)` can send it later.
    fun trackCarousel(selectedFiltersNames: String?) {
        HeapCarouselEvent(heapStateHelper, selectedFiltersNames, "originalAppGrid")
            .apply {
                trackHeap(heapTracker, this, isListVisible.get())
                if (!isListVisible.get()) heapEventsQueue.add(this)
            }
    }

    fun trackStartCheckoutFromProducts(
        product: Product,
        checkoutType: HeapCheckoutType,
        carouselType: String
    ) =
        trackStartCheckout(
            product,
            checkoutType,
            HeapGridViewType.getValueFromProductsViewType(productsState.listViewType),
            carouselType
        )

    // The finding method is set at once, while the impression is sent later on the IO dispatcher.
    // An index outside the list, or a product that `dataManager` cannot find, sends nothing.
    fun trackProductImpression(
        productIndex: Int,
        isTitleGrid: Boolean,
        selectedFiltersNames: String?
    ) {
        val carouselType =
            if (isTitleGrid) "titledAppGrid" else "originalAppGrid"
        HeapStateManager.Product.productFindingMethod.set(
            if (isTitleGrid) HeapProductFindingMethod.WhatsNew else HeapProductFindingMethod.Carousel
        )
        viewModelScope.launch(ioDispatcher) {
            products.getOrNull(productIndex)?.id?.let { id ->
                dataManager.getProduct(id)?.let {
                    trackHeap(
                        heapTracker,
                        HeapProductImpressionEvent(
                            heapStateHelper,
                            deliveryDateManager,
                            it,
                            carouselType,
                            selectedFiltersNames
                        )
                    )
                }
            }
        }
    }

    fun trackRefineOpened() {
        trackHeap(heapTracker, HeapRefineOpenedEvent())
    }

    fun trackRefineFilterApplied() {
        trackHeap(heapTracker, HeapRefineFilterAppliedEvent(productsState.filters))
    }

    fun trackSavedFavourite(eventName: String, savedFavourite: Boolean, carouselType: String) {
        trackHeap(heapTracker, HeapFavouritesButtonTappedEvent(carouselType, eventName, savedFavourite))
    }

    // `poll` removes the head each time, so the queue is empty afterwards and events go out in the
    // order they were queued.
    private fun executePendingHeapEvents() {
        while (heapEventsQueue.isNotEmpty()) {
            heapEventsQueue.poll()?.let { trackHeap(heapTracker, it) }
        }
    }
    private fun isSet(number: Number?) = number != null && number != 0

    // A start product counts as set when its id passes `isSet` or its slug has non-blank text.
    fun isStartProductSet() =
        isSet(startProductId) || !startProductSlug.isNullOrBlank()

    // Returns the job so callers can wait until the in-memory basket is cleared and an empty
    // basket is stored.
    fun clearAndPersistBasket(): Job {
        return viewModelScope.launch(ioDispatcher) {
            basket.clear()
            storeBasket(DomainBasket())
        }
    }

    // Changes the layout and reports the switch to Heap in the same call.
    fun setProductsListView(type: ProductsListViewType) {
        productsState = productsState.copy(listViewType = type)
        trackHeap(
            heapTracker,
            HeapSwitchGridViewEvent(HeapGridViewType.getValueFromProductsViewType(type))
        )
    }

    // The loading flag is shown only when the cached list is empty and a second fetch, called with
    // true, is needed. `onFinish` runs on the main dispatcher in both cases.
    fun checkShippingCountries(onFinish: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            if (getShippingCountries().isEmpty()) {
                loading(true)
                getShippingCountries(true)
                loading(false)
            }
            withContext(mainDispatcher) {
                onFinish()
            }
        }
    }

    // Checkout is tracked here only for products without non-default add-ons. Shipping countries
    // are loaded before the fragment sends the product with the refine filter's delivery date.
    // After sending, the list scrolls to whatever position `calculateNextScrollPositionAfterSend`
    // returns, if any.
    fun sendProduct(
        context: Context,
        product: Product,
        editOrder: BasketOrder? = null,
        skuFilter: SkuFilter? = null,
        sentIndex: Int,
        isTitleGrid: Boolean
    ) {
        val carouselType = if (isTitleGrid) "titledAppGrid" else "originalAppGrid"
        if (!product.checkForNonDefaultAddons()) {
            trackStartCheckoutFromProducts(product, HeapCheckoutType.Carousel, carouselType)
        }
        checkShippingCountries {
            ProductsFragment.sendProduct(
                context,
                product,
                editOrder,
                skuFilter,
                refineDeliveryDate,
                { _, _ ->
                    // Move the list to the next scroll position after the product was sent.
                    calculateNextScrollPositionAfterSend(sentIndex, products.size)?.let {
                        triggerScrollPosition(it)
                    }
                }, isNewCheckoutEnabled())
        }
    }

    fun shouldShowProductsClosure(): Boolean =
        closureHelper.showProductsClosure(BWPreferences.getShippingCountry())

    /**
     * Reads the backing flow directly, so the value is current even while the LiveData mirror is
     * not observed or not yet updated.
     */
    fun isNewCheckoutEnabled(): Boolean = _isNewCheckout.value

    // Each flag is read through `getOrLog`, so a failure becomes null without stopping the others.
    // The search flag is tracked as an active experiment only when the new checkout flag is a
    // variant.
    private suspend fun fetchFeatureFlags() {
        val checkoutFeatureFlag =
            getOrLog(
                result = getNewCheckoutFeatureFlag.invoke(),
                tag = "Failed to fetch checkout flag"
            )
        val checkoutIterationFeatureFlag =
            getOrLog(
                result = getCheckoutIterationFeatureFlagUseCase.invoke(),
                tag = "Failed to fetch checkout iteration flag"
            )
        val searchFlag =
            getOrLog(
                result = getSearchFeatureFlagUseCase.invoke(),
                tag = "Failed to fetch search flag"
            )

        handleNewCheckoutFlag(
            newCheckoutFeatureFlag = checkoutFeatureFlag,
            checkoutIterationFeatureFlag = checkoutIterationFeatureFlag
        )
        handleSearchFlag(searchFlag)

        val flagsToTrack =
            listOfNotNull(
                checkoutFeatureFlag,
                checkoutIterationFeatureFlag,
                searchFlag.takeIf { checkoutFeatureFlag?.isVariant() == true }
            )

        trackExperimentActive(flagsToTrack)
    }

    // Examples: no new checkout flag and a variant iteration flag gives new checkout true and
    // iteration true. A variant new checkout flag and no iteration flag gives true and false. Two
    // null flags give false and false.
    private fun handleNewCheckoutFlag(
        newCheckoutFeatureFlag: RemoteFeatureFlag.Default?,
        checkoutIterationFeatureFlag: RemoteFeatureFlag.Default?
    ) {
        _isNewCheckout.update {
            (newCheckoutFeatureFlag?.isVariant() == true) ||
                (checkoutIterationFeatureFlag?.isVariant() == true)
        }
        _isCheckoutIterationEnabled.update { checkoutIterationFeatureFlag?.isVariant() == true }
    }

    private fun handleSearchFlag(flag: RemoteFeatureFlag.Default?) {
        isSearchEnabled = flag?.isVariant() == true
    }

    // A flag without an experiment name sends no event, so null flags are skipped too.
    private fun trackExperimentActive(flags: List<RemoteFeatureFlag.Default?>) {
        flags.forEach { flag ->
            if (flag?.experimentName != null) {
                trackHeap(heapTracker, HeapExperimentActiveEvent(flag))
            }
        }
    }

    fun fetchOptInEmailPreference(): EmailPreference = getOptInEmailPreference()

    // Fire-and-forget on the IO dispatcher; callers do not wait for the event to be sent.
    internal fun trackExceptionThrown(exception: Exception, message: String) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent.invoke(
                ErrorEvent.ExceptionThrown(
                    exception = exception,
                    metadata = ErrorEvent.ExceptionThrown.Metadata(
                        data = mapOf("message" to message)
                    )
                )
            )
        }
    }

    // Examples: a false, null or failed flag sets the value to false without looking up
    // membership. A true flag sets it to true only when a membership id is returned.
    fun setDoubleRewardPointsStatus() {
        viewModelScope.launch(ioDispatcher) {
            val isRewardsPointsDoubleEnabled =
                getOrLog(
                    result = isRewardsDoublePointsEnabledUseCase.invoke(),
                    tag = "Failed to fetch rewards double points flag"
                )
            if (isRewardsPointsDoubleEnabled != true) return@launch run { isRewardsDoublePointsEnabled = false }
            val membershipId =
                getOrLog(
                    result = getLoyaltyMembershipId.invoke(),
                    tag = "Failed to fetch membership ID"
                )

            isRewardsDoublePointsEnabled = membershipId != null
        }
    }

    // Each block also runs on the main dispatcher, so every change to the snapshot list happens on
    // the same dispatcher.
    private suspend fun updateProducts(updateBlock: () -> Unit) {
        // Use a mutex to protect against multiple threads updating products
        // at the same time. If multiple threads call this method, only the
        // first one will be allowed in the critical section at a time
        // while other threads wait for their turn
        mutex.withLock {
            withContext(mainDispatcher) {
                updateBlock()
            }
        }
    }

    fun setHeapProductFindingMethod(
        productId: Number,
        isTitleGrid: Boolean
    ) {
        // A match with `aboutProductId` counts as direct access and is checked before the grid
        // type.
        when {
            // The product is the one already loaded, so it was reached directly
            aboutProductId != null && aboutProductId == productId -> HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.DirectAccess)
            isTitleGrid -> HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.WhatsNew)
            else -> HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.Carousel)
        }
    }

    // Carries the discount already formatted by `priceFormatter` as text.
    sealed interface SnackbarEvent {
        data class MultiorderDiscountApplied(
            val multiOrderDiscount: String
        ) : SnackbarEvent
    }

    companion object {
        /**
         * Log tag for every message in `handleResumePendingOrder`, so the restore logs can be
         * filtered together.
         */
        const val RESUME_PENDING_ORDER_TAG = "ResumePendingOrder"
        private const val TAG = "ProductsViewModel"
    }

}
