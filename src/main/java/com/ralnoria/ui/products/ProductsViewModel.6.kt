package com.ralnoria.ui.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.usecase.IsBasketValid
import com.ralnoria.basket.usecase.PrepareDataForBasketValidation
import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.common.BWPreferences
import com.ralnoria.model.Basket
import com.ralnoria.model.SkuFilter
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.basket.mapper.LegacyBasketMapper
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.ui.custom.FilterBarFragment
import com.ralnoria.usecases.products.GetProducts
import com.ralnoria.usecases.products.GetProductsLegacy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

class ProductsViewModel(
    private val featureDescription: FeatureDescription,
    private val getProducts: GetProducts,
    private val getProductsLegacy: GetProductsLegacy,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val prepareDataForBasketValidation: PrepareDataForBasketValidation,
    private val isBasketValid: IsBasketValid,
    private val legacyBasketMapper: LegacyBasketMapper,
    private val updatePendingPurchase: UpdatePendingPurchase,
) : ViewModel() {

    private val basket = Basket

    private val isLoading: LiveData<Boolean> = MutableLiveData()

    private var isFutureProducts = false
    private var startProductSlug: String? = null
    private var tag: String? = null
    private var isTagOnly = false
    private var fetchProductsJob: Job? = null

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }

    private suspend fun handleResumePendingOrder(
        restoreBasket: Boolean,
        storedBasket: DomainBasket?,
        onBasketRestored: (() -> Unit)?
    ) {
        if (!restoreBasket || storedBasket == null) {
            Timber.tag("ResumePendingOrder").i("RestoreBasket is false")
            return
        }

        // Failures while validating or mapping are logged and tracked here, never rethrown to the
        // caller.
        try {
            val validData = prepareDataForBasketValidation(storedBasket)
            if (isBasketValid(validData)) {
                legacyBasketMapper.mapFromDomain(validData)
                if (!isNewCheckoutEnabled()) removeMultiOrders()

                Timber.tag("ResumePendingOrder").i("Restored basket")
                Timber.v(Basket.toString())
                // The callback is launched on mainDispatcher instead of running in the caller's
                // context.
                onBasketRestored?.let {
                    viewModelScope.launch(
                        context = mainDispatcher,
                        block = { it() }
                    )
                }
            } else {
                Timber.tag("ResumePendingOrder")
                    .w("Invalid basket, skipped resuming pending order and cleared basket")

                // An invalid stored basket is not kept; the orders size is reset only when new
                // checkout is enabled.
                basket.clear()
                if (isNewCheckoutEnabled()) {
                    updateBasketOrdersSize(null)
                }
            }
        } catch (e: Exception) {
            Timber.tag("ResumePendingOrder").e(e, "Could not restore the basket")
            trackExceptionThrown(e, "Could not restore the basket")
        }
    }

    // Keeps only the first order: the others are flagged for deletion, synced, then dropped locally.
    private suspend fun removeMultiOrders() {
        // With 0 or 1 orders there is nothing to drop, and subList(1, 0) on an empty list would
        // throw.
        if (basket.getOrdersSize() < 2) return

        basket.getOrders().subList(1, basket.getOrdersSize()).forEach { it.setDestroy(true) }
        // Runs while the flagged orders are still in the basket, before the local removal below.
        updatePendingPurchase()

        // Removes size - 1 orders from the end, so only index 0 remains; 3 orders give lastIndex
        // 2, two removals, one order left.
        for (i in basket.getOrders().lastIndex downTo 1) basket.removeLastOrder()
    }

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
        // A fetch already in progress blocks a new one unless ignoreLoading is set.
        if (!ignoreLoading && isLoading.value == true) return

        // Only the latest fetch may finish; cancellation takes effect at the previous job's next
        // suspension point.
        fetchProductsJob?.cancel()
        fetchProductsJob = null
        fetchProductsJob = viewModelScope.launch(ioDispatcher + coroutineExceptionHandler) {
            // Future products always bypass any cached result.
            val force = forceRefresh || isFutureProducts()
            // The filter bar is held weakly, so its tracking and update are skipped once it is
            // gone, but onProductsUpdated still runs. UI work is launched on mainDispatcher.
            val setCarouselLength: (Int) -> Unit = {
                HeapStateManager.Carousel.carouselLength.set(it)
                filterBarRef.get()?.let { filterBar ->
                    trackShopOpened()
                    trackCarousel(filterBar.selectedFiltersNames)
                    viewModelScope.launch(
                        context = mainDispatcher,
                        block = { filterBar.updateFilters() }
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

    private suspend fun getProductsUseCase(
        forceRefresh: Boolean,
        tags: List<String>?
    ): List<DomainProduct> {
        return if (featureDescription.isEnabled(Feature.SKU_ORDERING)) {
            // The stored tag wins over the passed tags; with neither, tag is null.
            getProducts(
                forceRefresh,
                tag = tag ?: tags?.firstOrNull(),
                isTagOnly = isTagOnly,
                startProductSlug = startProductSlug,
                firstItemInPurchase = firstItemInPurchase,
                deliveryDate = deliveryDate,
            ) { segmentId, userSegmentId ->
                HeapStateManager.Carousel.addUserSegmentIDAndSegmentIDHeapData(userSegmentId, segmentId)
            }
        } else {
            // The legacy call receives the inverse of isFutureProducts.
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
}
