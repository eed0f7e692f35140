package com.ralnoria.ui.products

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
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.models.DomainProduct
import com.ralnoria.preferences.usecase.GetOptInEmailPreference
import com.ralnoria.presentation.basket.mapper.LegacyBasketMapper
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.common.flags.Feature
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

import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import timber.log.Timber

/**
 * Screen state for the product list: Compose-observed fields for direct UI reads and LiveData
 * mirrors for observers; both dispatchers come from injection, so the threads used are set by
 * whoever constructs this class.
 */
class ProductsViewModel @Inject constructor(
    private val validateDiscount: ValidateDiscountUseCase,
    private val discountInformationErrorMapper: ApiDiscountInformationErrorMapper,
    private val apiClient: APIClient,
    private val closureHelper: BWClosureHelper,
    private val basket: Basket,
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
) : ViewModel() {

    // Compose recomposes only when a new object is assigned, so changes must replace the whole
    // state.
    var productsState: ProductsState by mutableStateOf(ProductsState())

    var productsScrollState: ProductsScrollState by mutableStateOf(ProductsScrollState())

    // Edits to this list trigger recomposition of any composable reading it.
    val products: SnapshotStateList<ViewProduct> = mutableStateListOf()

    private val mutex = Mutex()

    private val productsBeforeRefine: MutableList<DomainProduct> = ArrayList()

    var emailDiscountCode: String by mutableStateOf("")

    var emailDiscountAmount: String by mutableStateOf("")

    // With no replay, an event emitted while no LiveData observer is active is dropped rather than
    // delivered later.
    private val _events = MutableSharedFlow<ProductsEvent>()
    val events: LiveData<ProductsEvent> = _events.asLiveData()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: LiveData<Boolean> = _isLoading.asLiveData()

    // Null means the checkout type is not yet known, which observers must treat differently from
    // false.
    private val _isNewCheckout = MutableStateFlow<Boolean?>(null)
    val isNewCheckout: LiveData<Boolean?> = _isNewCheckout.asLiveData()

    // Backed by app-wide state, so every instance reports the same value.
    val hasValidatedDiscount: LiveData<Boolean> = BWAppState.wasDiscountValidated.asLiveData()

    // Seeded from the basket when this class is created; the value changes only when this flow is
    // written to, not when the basket itself changes.
    private val _basketOrdersSize = MutableStateFlow(basket.ordersSize)
    val basketOrdersSize: LiveData<Int> = _basketOrdersSize.asLiveData()

    // Read once at construction, so a later change to the feature flag does not affect this
    // instance; the annotation exposes it to Java as a plain field.
    @JvmField
    val showReviews: Boolean = featureDescription.isEnabled(Feature.REVIEWS)

    private var isTagOnly = true

    private var isListVisible = AtomicBoolean(false)

    private val heapEventsQueue: Queue<HeapEvent> = LinkedList()

    val snackbarEvent by singleShotEvent()

    var isRewardsDoublePointsEnabled: Boolean by mutableStateOf(false)

    var isSearchEnabled: Boolean by mutableStateOf(false)

    private val _isCheckoutIterationEnabled = MutableStateFlow(false)
    // Read-only view, so only this class can change the flag.
    val isCheckoutIterationEnabled: StateFlow<Boolean> =
        _isCheckoutIterationEnabled.asStateFlow()

    // Any coroutine launched with this handler that fails clears the loading flag and logs the
    // error, so a failed request cannot leave a spinner showing.
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        _isLoading.value = false
        Timber.e(e)
    }

    init {
        // Reacts to every change of the app-wide discount validation state.
        viewModelScope.launch(ioDispatcher) {
            BWAppState.wasDiscountValidated.collect { wasValidated ->
                if (wasValidated) {
                    // first() takes only the current value, so the flag is refreshed on each new
                    // validation rather than tracked continuously.
                    isRewardsDoublePointsEnabled =
                        isRewardsDoublePointsEnabledUseCase().first()
                    getEmailDiscount()
                    // The collector runs these steps in sequence, so the double-points value has
                    // been read before the validate action is dispatched.
                    closureHelper.dispatch(ProductsAction.ValidateDiscount(basket))
                }
            }
        }

        // Runs straight after the collector is launched; launch does not wait for the first value,
        // so this never sees its results.
        setInitialListViewType()
    }
}
