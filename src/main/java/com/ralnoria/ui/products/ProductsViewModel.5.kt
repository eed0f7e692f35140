package com.ralnoria.ui.products

import androidx.lifecycle.ViewModel
import com.ralnoria.basket.usecase.RetrieveBasket
import com.ralnoria.flags.usecase.HasDisplayedMultiOrderDiscount
import com.ralnoria.flags.usecase.SetHasDisplayedMultiOrderDiscount
import com.ralnoria.model.Basket
import com.ralnoria.model.SkuFilter
import com.ralnoria.presentation.utils.NetworkManager
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.ui.custom.FilterBarFragment
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ProductsViewModel(
    private val retrieveBasket: RetrieveBasket,
    private val priceFormatter: PriceFormatter,
    private val networkManager: NetworkManager,
    private val hasDisplayedMultiOrderDiscountFlag: HasDisplayedMultiOrderDiscount,
    private val setHasDisplayedMultiOrderDiscountFlag: SetHasDisplayedMultiOrderDiscount,
    private val getMultiOrderDiscount: GetMultiOrderDiscount,
    internal val basket: Basket
) : ViewModel() {

    private val _events = MutableSharedFlow<ProductsEvent>()
    internal val _basketOrdersSize = MutableStateFlow(0)
    private var isListVisible = AtomicBoolean()

    private var isProductsLoadedOnce: Boolean = false

    // Loads feature flags, the stored basket and the products for the selected filter,
    // then shows the multi-order discount once; failures are emitted as an error event
    // with a retry action.
    internal suspend fun fetchProductsInternally(
        forceRefresh: Boolean,
        selectedFilter: SkuFilter,
        scrollToTop: Boolean,
        onProductsUpdated: (Int) -> Unit,
        filterBarRef: WeakReference<FilterBarFragment>?,
        restoreBasket: Boolean,
        onBasketRestored: () -> Unit,
        isTitledGrid: Boolean
    ) {
        // Once the limit is hit, no fetch happens. The counter is reset so a later call can fetch
        // again.
        if (productsState.isFetchLimitReached()) {
            loading(false)
            resetFetchCounter()
            _events.emit(ProductsEvent.NoProductsFound)
            return
        }

        loading(true)

        try {
            // Flags load only before the first successful load, and never for a titled grid.
            if (!isProductsLoadedOnce && !isTitledGrid) fetchFeatureFlags()

            // Stays null unless a restore was requested.
            val storedBasket = if (restoreBasket) retrieveBasket() else null
            if (isNewCheckoutEnabled()) {
                updateBasketOrdersSize(storedBasket)
            }

            val tags = getTags(selectedFilter)
            val products = getProductsUseCase(forceRefresh, tags)

            // Set only after products are fetched, so a failure before this point leaves it false
            // and the next attempt fetches feature flags again.
            isProductsLoadedOnce = true

            handleResumePendingOrder(restoreBasket, storedBasket, onBasketRestored)

            // Passes isTitledGrid as false.
            val fetchProductsCallback: suspend () -> Unit = {
                fetchProductsInternally(
                    forceRefresh,
                    selectedFilter,
                    scrollToTop,
                    onProductsUpdated,
                    filterBarRef,
                    restoreBasket,
                    onBasketRestored,
                    false
                )
            }

            handleFetchedProducts(
                products,
                selectedFilter,
                scrollToTop,
                fetchProductsCallback,
                onProductsUpdated
            )

            // The discount message needs a visible list and at least one basket order.
            if (isListVisible.get() && _basketOrdersSize.value > 0) {
                val hasDisplayedMultiOrderDiscount = hasDisplayedMultiOrderDiscountFlag()
                if (!hasDisplayedMultiOrderDiscount) {
                    getMultiOrderDiscount()?.let {
                        priceFormatter.formatPrice(it)
                    }?.let {
                        snackbarEvent.emit(SnackbarEvent.MultiorderDiscountApplied(it))
                    }

                    // Set even when no discount comes back or no snackbar is emitted, so the
                    // discount lookup runs at most once while the flag stays true.
                    setHasDisplayedMultiOrderDiscountFlag(true)
                }
            }
        } catch (e: Exception) {
            loading(false)
            trackExceptionThrown(e, "Fetching products failed!")
            _events.emit(
                value = ProductsEvent.Error(e) {
                    // Retry is a no-op while offline. Only force-refresh, filter and filter bar
                    // are carried into the new fetch.
                    if (!networkManager.isNetworkAvailable()) return@Error
                    fetchProducts(
                        forceRefresh = forceRefresh,
                        selectedFilter = selectedFilter,
                        filterBarFragmentRef = filterBarRef
                    )
                }
            )
        }
    }
}
