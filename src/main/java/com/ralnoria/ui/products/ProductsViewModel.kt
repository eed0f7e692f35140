package com.ralnoria.ui.products

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ralnoria.api.APIClient
import com.ralnoria.basket.usecase.GetPurchase
import com.ralnoria.basket.usecase.IsBasketValid
import com.ralnoria.basket.usecase.PrepareDataForBasketValidation
import com.ralnoria.basket.usecase.RetrieveBasket
import com.ralnoria.basket.usecase.StoreBasket
import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.browse.filtering.usecases.RefineProducts
import com.ralnoria.common.BWClosureHelper
import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.data.repository.payment.mappers.ApiDiscountInformationErrorMapper
import com.ralnoria.domain.ValidateDiscountUseCase
import com.ralnoria.flags.usecase.HasDisplayedMultiOrderDiscount
import com.ralnoria.flags.usecase.SetHasDisplayedMultiOrderDiscount
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.models.DomainProduct
import com.ralnoria.preferences.usecase.GetOptInEmailPreference
import com.ralnoria.presentation.basket.mapper.LegacyBasketMapper
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.presentation.products.models.mappers.ViewProductMapper
import com.ralnoria.presentation.utils.NetworkManager
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount
import com.ralnoria.tracking.usecase.TrackEvent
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
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProductsViewModel(
    internal val basket: Basket,
    private val apiClient: APIClient,
    private val closureHelper: BWClosureHelper,
    private val dataManager: DataManager,
    private val deliveryDateManager: DeliveryDateManager,
    private val featureDescription: FeatureDescription,
    private val remoteConfig: BWRemoteConfig,
    private val getProducts: GetProducts,
    private val getProductsLegacy: GetProductsLegacy,
    private val getProduct: GetProduct,
    private val getDisplayProduct: GetDisplayProduct,
    private val getSubscriptionMessage: GetSubscriptionMessage,
    private val createCustomCardObject: CreateCustomCardObject,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite,
    private val viewProductMapper: ViewProductMapper,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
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
    private val validateDiscount: ValidateDiscountUseCase,
    private val discountInformationErrorMapper: ApiDiscountInformationErrorMapper
) : ViewModel() {

    // Assigned only inside this class; Compose recomposes readers on each change.
    var productsState by mutableStateOf<ProductsListState>(ProductsListState.Loading)
        private set

    var productsScrollState by mutableStateOf(0)
        private set

    private var tag: String? = null

    // Compose-observed list of products. Writers take the mutex so that whole-list rewrites do not
    // interleave.
    private val products = mutableStateListOf<ViewProduct>()
    private val mutex = Mutex()

    /**
     * Products as loaded before any refinement was applied.
     */
    private val productsBeforeRefine = mutableListOf<DomainProduct>()

    private var campaignIndex: Int? = null
    // Held as Compose state so that hasValidatedDiscount and any composable reading it are updated
    // on change.
    private var emailDiscountCode by mutableStateOf<String?>(null)
    private var emailDiscountAmount by mutableStateOf<String?>(null)

    private var editOrder: BasketOrder? = null

    // With no replay, events emitted while nothing collects are dropped. The single extra slot
    // lets one emission be buffered for a slow collector instead of suspending the emitter.
    private val _events: MutableSharedFlow<ProductsEvent> =
        MutableSharedFlow(extraBufferCapacity = 1)

    // asLiveData collects only while the LiveData has an active observer, so events sent at other
    // times never reach the screen.
    val events = _events.asLiveData()

    private val _isLoading = MutableStateFlow(false)

    val isLoading = _isLoading.asLiveData()

    private val _isNewCheckout = MutableStateFlow(false)

    val isNewCheckout = _isNewCheckout.asLiveData()

    // snapshotFlow re-reads emailDiscountCode whenever that Compose state changes, so this becomes
    // true once a code is stored and false again when it is cleared to null.
    val hasValidatedDiscount: LiveData<Boolean> =
        snapshotFlow { emailDiscountCode != null }.asLiveData()

    private var startProductId: Number? = null
    private var aboutProductId: Number? = null
    private var startProductSlug: String? = null
    private var isProductsLoadedOnce = false
    private var shopOpenedAlreadyTracked = false
    private var hasProductHeapBeenCalled = false
    private var previousDiscountCode: String? = null
    private var isFutureProducts: Boolean = false

    // Seeded from the basket's order count at construction and not derived from it afterwards;
    // later changes to basket.orders show here only when a new value is assigned.
    internal val _basketOrdersSize = MutableStateFlow(basket.orders.size)
    val basketOrdersSize = _basketOrdersSize.asLiveData()

    @JvmField
    val showReviews: Boolean = remoteConfig.showReviews

    private var fetchProductsJob: Job? = null

    private var isTagOnly: Boolean = false

    // Whether the products list is currently visible.
    private var isListVisible = AtomicBoolean(true)

    // Events wait here in first-in, first-out order.
    val heapEventsQueue: Queue<HeapEvent> = LinkedList()
    private var lastConfigCallTimestamp = 0L

    private val snackbarEvent by SingleShotEvent()

    private var isRewardsDoublePointsEnabled by mutableStateOf(false)
    private var isSearchEnabled by mutableStateOf(false)

    private val _isCheckoutIterationEnabled = MutableStateFlow(true)

    // Every emission rewrites the flag on each loaded product under the shared mutex. Eagerly
    // starts collecting at once in viewModelScope, so the rewrite happens even with no observer;
    // readers get false until the first value arrives.
    val isCheckoutIterationEnabled = _isCheckoutIterationEnabled
        .onEach {
            mutex.withLock {
                // Elements are only replaced, never added or removed, so every index stays within
                // the list's size for the whole loop.
                products.forEachIndexed { index, viewProduct ->
                    products[index] = viewProduct.copy(isCheckoutIterationEnabled = it)
                }
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    // Reports failures that no other handler catches to closureHelper. It applies only to
    // coroutines launched with this handler in their context.
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        closureHelper.didThrowErrorWithMessage(
            "Missing coroutineExceptionHandler",
            throwable,
            false
        )
    }

    companion object {
        /**
         * Public so callers outside this class can refer to the resume-pending-order tag by name.
         */
        const val RESUME_PENDING_ORDER_TAG = "ResumePendingOrder"
        private const val TAG = "ProductsViewModel"
    }

}
