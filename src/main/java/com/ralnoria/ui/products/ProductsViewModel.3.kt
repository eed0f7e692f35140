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
import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.ProductsFilter
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.getErrorJson
import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountInformationError
import com.ralnoria.data.repository.payment.mappers.ApiDiscountInformationErrorMapper
import com.ralnoria.domain.ValidateDiscountUseCase
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.SkuFilter
import com.ralnoria.models.DiscountInformation
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.ui.getDefaultDiscountAmount
import com.ralnoria.usecases.products.GetProducts
import com.ralnoria.utils.toDate
import com.ralnoria.utils.toLocalDate
import com.squareup.moshi.Moshi
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class ProductsViewModel
    constructor(
        private val getProducts: GetProducts,
        private val ioDispatcher: CoroutineDispatcher,
        private val validateDiscount: ValidateDiscountUseCase,
        private val featureDescription: FeatureDescription,
        private val discountInformationErrorMapper: ApiDiscountInformationErrorMapper,
    ) : ViewModel() {
        var productsState: ProductsState by mutableStateOf(ProductsState())
            private set

        var productsScrollState: ProductsScrollState by mutableStateOf(ProductsScrollState())
            private set

        val products: SnapshotStateList<ViewProduct> = mutableStateListOf()

        // Holds a copy of the raw products, used for refining
        val productsBeforeRefine = mutableListOf<DomainProduct>()

        var emailDiscountCode: String by mutableStateOf("")
            private set

        var emailDiscountAmount: String by mutableStateOf("")
            private set

        var startProductSlug: String? = null
        var startProductId: Number? = null
        var aboutProductId: Number? = null
        var tag: String? = null
            set(value) {
                // Every assignment, even of the same value, calls triggerScrollPosition(0) before
                // the field changes.
                triggerScrollPosition(0)
                field = value
            }
        var isFutureProducts: Boolean = false
        private val basket = Basket
        var editOrder: BasketOrder? = null

        private val _events = MutableSharedFlow<ProductsEvent>()
        val events = _events.asLiveData()

        var isProductsLoadedOnce = false

        private val _isLoading = MutableStateFlow(false)
        val isLoading = _isLoading.asLiveData()

        private val _isNewCheckout = MutableStateFlow(false)
        val isNewCheckout = _isNewCheckout.asLiveData()

        // Recomputed only when _isNewCheckout emits. Later changes to the stored discount code or
        // the deeplink flag are not observed until that happens.
        val hasValidatedDiscount =
            _isNewCheckout.map { isNewCheckout ->
                isNewCheckout && !BWPreferences.getDiscountCode().isNullOrEmpty() && !BWAppState.isFromDeeplink().value
            }.asLiveData()

        val wasDiscountAppliedInCurrentSession: Boolean
            get() = BWAppState.wasDiscountAppliedInCurrentSession

        val countryEmoji: String?
            get() = BWPreferences.getShippingCountry()?.emoji

        private val _basketOrdersSize = MutableStateFlow(0)
        val basketOrdersSize = _basketOrdersSize.asLiveData()

        var isTagOnly = false
        var hasProductHeapBeenCalled = false
        // Null means no code has been seen yet, so any non-empty code counts as different.
        private var previousDiscountCode: String? = null

        val discountCode: String?
            get() = BWPreferences.getDiscountCode()

        val snackbarEvent: SingleShotEvent<SnackbarEvent> by SingleShotEvent<SnackbarEvent>()

        var isRewardsDoublePointsEnabled: Boolean by mutableStateOf(false)
            private set
        var isSearchEnabled by mutableStateOf(true)
            private set

        // Collected from creation, so the value is false until the first feature state arrives.
        val isCheckoutIterationEnabled =
            featureDescription.statesFlow
                .map { it[Feature.CheckoutIteration]?.value == true }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.Eagerly,
                    initialValue = false,
                )

        private fun setInitialListViewType() {
            val isGridEnabled = featureDescription.isEnabled(Feature.START_ON_GRID_VIEW)
            productsState =
                productsState.copy(
                    listViewType = if (isGridEnabled) ProductsListViewType.GRID else ProductsListViewType.SINGLE,
                )
        }

        fun clearEvent() {
            // events.value is null before anything is delivered, and null is not Idle, so a launch
            // still happens then.
            if (events.value is ProductsEvent.Idle) {
                return
            } else {
                // _events has no replay or buffer, so when nothing is collecting, this Idle is
                // dropped rather than kept.
                viewModelScope.launch(ioDispatcher) {
                    _events.emit(ProductsEvent.Idle)
                }
            }
        }

        // A false result and a thrown exception both clear the stored code, the deeplink flag and
        // previousDiscountCode, so the same code counts as new the next time it is set. Only the
        // exception path emits an event.
        private suspend fun handleDiscountValidation() {
            try {
                val isFromDeeplink = BWAppState.isFromDeeplink().value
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
                trackExceptionThrown(
                    exception = cause,
                    message = "A discount validation error has happened",
                )
                BWPreferences.setDiscountCode(null)
                BWAppState.onDeeplinkTriggered(false)
                previousDiscountCode = null
                handleDiscountInvalid(cause)
            }
        }

        fun getDiscountMessage(): String {
            return getDefaultDiscountAmount().toString()
        }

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
                        // Parse or mapping failures fall back to a generic Error event instead of
                        // propagating.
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
            // For example, with previous "A": current "A" gives false; current "B" gives true and
            // previous becomes "B"; a null or empty current gives false and previous stays "A".
            val currentDiscount = BWPreferences.getDiscountCode()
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

        private suspend fun loading(isLoading: Boolean) {
            this._isLoading.emit(isLoading)
        }

        private fun incrementFetchCounter() {
            val fetchCounter = productsState.fetchCounter + 1
            productsState = productsState.copy(fetchCounter = fetchCounter)
        }

        private fun resetFetchCounter() {
            productsState = productsState.copy(fetchCounter = 0)
        }

        fun setFilters(filters: List<ProductsFilter>) {
            productsState = productsState.copy(filters = filters)
        }

        // replaces any existing delivery date filter with the given date
        fun setDefaultDeliveryDateFilter(date: Date?) {
            // A null date leaves the filter list unchanged, so any existing delivery filter stays.
            if (date == null) {
                return
            }
            productsState =
                productsState.copy(
                    filters =
                        productsState.filters.toMutableList().apply {
                            // Only the first delivery filter is removed, and the new one is
                            // appended. For example, [A, D1, B] becomes [A, B, D2].
                            val index = indexOfFirst { it is DeliverableFromFilter }
                            if (index != -1) {
                                removeAt(index)
                            }
                            add(DeliverableFromFilter(date.toLocalDate()))
                        },
                )
        }

        // Returns the date of the first delivery filter only, or null if none is set.
        fun getRefineDeliveryDate(): Date? =
            (productsState.filters.firstOrNull { it is DeliverableFromFilter } as? DeliverableFromFilter)
                ?.date
                ?.toDate()

        val editOrderLocalId: String?
            get() = editOrder?.localId

        private val firstItemInPurchase: Boolean
            get() {
                // In new checkout, only the basket order count decides, and editOrder is ignored.
                if (_isNewCheckout.value) {
                    return _basketOrdersSize.value == 0
                }
                val order = editOrder
                return if (order != null) Basket.isFirstOrder(order) else Basket.isEmpty()
            }

        private val deliveryDate: Date?
            get() = editOrder?.deliveryDate ?: basket.lastOrder?.deliveryDate ?: basket.initialDeliveryDate

        // without a tag the selected filter's tags are used; a tag is only used when tag-only
        private fun getTags(selectedFilter: SkuFilter?): List<String>? {
            // A local copy gives one stable value to test and smart-cast, since the mutable
            // property can change between reads.
            val tag = tag
            // Examples: no tag and a selected filter give that filter's non-null tags; a tag set
            // while not tag-only gives null; no tag, no filter and tag-only give an empty list.
            return if (tag == null && selectedFilter != null) {
                selectedFilter.tags?.filterNotNull()
            } else if (isTagOnly) {
                listOfNotNull(tag)
            } else {
                null
            }
        }
    }
