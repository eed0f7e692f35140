package com.ralnoria.ui.products

import androidx.compose.runtime.mutableStateListOf
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.usecase.StoreBasket
import com.ralnoria.common.BWClosureHelper
import com.ralnoria.common.BWPreferences
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.model.Product
import com.ralnoria.model.SkuFilter
import com.ralnoria.presentation.heap.HeapCheckoutType
import com.ralnoria.presentation.heap.HeapGridViewType
import com.ralnoria.presentation.heap.HeapProductFindingMethod
import com.ralnoria.presentation.heap.event.HeapCarouselEvent
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.HeapFavouritesButtonTappedEvent
import com.ralnoria.presentation.heap.event.HeapProductImpressionEvent
import com.ralnoria.presentation.heap.event.HeapRefineFilterAppliedEvent
import com.ralnoria.presentation.heap.event.HeapRefineOpenedEvent
import com.ralnoria.presentation.heap.event.HeapSwitchGridViewEvent
import com.ralnoria.presentation.heap.event.bottombar.HeapShopOpenedEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.presentation.utils.trackStartCheckout
import com.ralnoria.usecases.products.GetProduct
import com.ralnoria.usecases.products.GetProducts
import com.ralnoria.usecases.products.GetShippingCountries
import com.ralnoria.usecases.products.RemoveFavorite
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductsViewModel(
    private val closureHelper: BWClosureHelper,
    private val basket: Basket,
    private val deliveryDateManager: DeliveryDateManager,
    private val getProducts: GetProducts,
    private val getProduct: GetProduct,
    private val dataManager: DataManager,
    private val removeFavorite: RemoveFavorite,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val storeBasket: StoreBasket,
    private val getShippingCountries: GetShippingCountries
) : ViewModel() {

    private var startProductId: Number? = null
    private var startProductSlug: String? = null

    private var shopOpenedAlreadyTracked = false

    val products = mutableStateListOf<ViewProduct>()

    private var isListVisible = AtomicBoolean(true)

    // Heap events raised while the list is hidden, sent once it becomes visible.
    private val heapEventsQueue: Queue<HeapEvent> = LinkedList()

    fun removeFavorite(productId: Int) {
        viewModelScope.launch(ioDispatcher) {
            // The item is refreshed only when the removal reports success.
            if (removeFavorite.invoke(productId)) {
                refreshProductItem(productId)
            }
        }
    }

    /**
     * Stores the new visibility first, then flushes the events queued while the list was hidden,
     * so nothing queued waits for a second visibility change.
     */
    fun setIsListVisible(isVisible: Boolean) = isListVisible.set(isVisible).also {
        if (isVisible) executePendingHeapEvents()
    }

    /**
     * Sent at most once for the lifetime of this ViewModel.
     */
    private fun trackShopOpened() {
        if (shopOpenedAlreadyTracked) return
        trackHeap(heapTracker, HeapShopOpenedEvent())
        shopOpenedAlreadyTracked = true
    }

    fun trackCarousel(selectedFiltersNames: String?) {
        HeapCarouselEvent(heapStateHelper, selectedFiltersNames, "originalAppGrid")
            .apply {
                trackHeap(heapTracker, this, isListVisible.get())
                // When the list is hidden the event is also queued, so it is sent again once
                // setIsListVisible(true) flushes the queue.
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
            HeapGridViewType.getValueFromProductsViewType(getProductsState().listViewType),
            carouselType
        )

    fun trackProductImpression(
        productIndex: Int,
        isTitleGrid: Boolean,
        selectedFiltersNames: String?
    ) {
        // Titled grids are reported as "titledAppGrid", all others as "originalAppGrid".
        val carouselType =
            if (isTitleGrid) "titledAppGrid" else "originalAppGrid"
        // Set before the coroutine starts, so the finding method is in place before the impression
        // event is built.
        HeapStateManager.Product.productFindingMethod.set(
            if (isTitleGrid) HeapProductFindingMethod.WhatsNew else HeapProductFindingMethod.Carousel
        )
        viewModelScope.launch(ioDispatcher) {
            // The index is read inside the coroutine; an index that is out of range, or a product
            // that cannot be found, sends no event.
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
        trackHeap(heapTracker, HeapRefineFilterAppliedEvent(getProductsState().filters))
    }

    fun trackSavedFavourite(eventName: String, savedFavourite: Boolean, carouselType: String) {
        trackHeap(heapTracker, HeapFavouritesButtonTappedEvent(carouselType, eventName, savedFavourite))
    }

    /**
     * Drains in arrival order; poll() removes each event, so every queued event is sent at most
     * once per flush.
     */
    private fun executePendingHeapEvents() {
        while (heapEventsQueue.isNotEmpty()) {
            heapEventsQueue.poll()?.let { trackHeap(heapTracker, it) }
        }
    }
    /**
     * Zero counts as unset, the same as null.
     */
    private fun isSet(number: Number?) = number != null && number != 0

    /**
     * Either a non-zero id or a non-blank slug is enough to count as a start product.
     */
    fun isStartProductSet() =
        isSet(startProductId) || !startProductSlug.isNullOrBlank()

    /**
     * Returns the Job so a caller can wait for the in-memory clear and the stored empty basket to
     * finish.
     */
    fun clearAndPersistBasket(): Job {
        return viewModelScope.launch(ioDispatcher) {
            basket.clear()
            storeBasket(DomainBasket())
        }
    }

    fun setProductsListView(type: ProductsListViewType) {
        setProductsState(getProductsState().copy(listViewType = type))
        trackHeap(
            heapTracker,
            HeapSwitchGridViewEvent(HeapGridViewType.getValueFromProductsViewType(type))
        )
    }

    fun checkShippingCountries(onFinish: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            // Countries are fetched only when none are available, and the loading state covers
            // only that fetch.
            if (getShippingCountries().isEmpty()) {
                loading(true)
                getShippingCountries(true)
                loading(false)
            }
            // onFinish always runs on the main dispatcher, even if the fetch still leaves no
            // countries.
            withContext(mainDispatcher) {
                onFinish()
            }
        }
    }

    fun sendProduct(
        context: Context,
        product: Product,
        editOrder: BasketOrder? = null,
        skuFilter: SkuFilter? = null,
        sentIndex: Int,
        isTitleGrid: Boolean
    ) {
        val carouselType = if (isTitleGrid) "titledAppGrid" else "originalAppGrid"
        // Checkout start is tracked here only for products without non-default add-ons.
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
}
