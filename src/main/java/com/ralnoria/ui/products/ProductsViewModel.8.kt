package com.ralnoria.ui.products

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.api.APIClient
import com.ralnoria.common.BWClosureHelper
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.Utils
import com.ralnoria.common.iams.carouselitems.CarouselItemIAMParser
import com.ralnoria.model.DataManager
import com.ralnoria.model.Product
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.presentation.products.models.mappers.ViewProductMapper
import com.ralnoria.usecases.products.AddFavorite
import com.ralnoria.usecases.products.CreateCustomCardObject
import com.ralnoria.usecases.products.GetProduct
import com.ralnoria.usecases.products.GetProducts
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ProductsViewModel(
    private val apiClient: APIClient,
    private val closureHelper: BWClosureHelper,
    private val getProducts: GetProducts,
    private val getProduct: GetProduct,
    private val dataManager: DataManager,
    private val createCustomCardObject: CreateCustomCardObject,
    private val addFavorite: AddFavorite,
    private val viewProductMapper: ViewProductMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    companion object

    private var campaignIndex: Int? = null
    private var lastConfigCallTimestamp: Long = 0L
    private var startProductId: Number? = null

    val products: SnapshotStateList<ViewProduct> = mutableStateListOf()

    fun refreshProductItem(productId: Int) {
        viewModelScope.launch(ioDispatcher) {
            val updatedProduct = getProduct.invoke(productId)
            if (updatedProduct != null) {
                // If the product is no longer listed, the fetched data is dropped.
                val index = products.indexOfFirst { it.id == productId }.takeIf { it != -1 } ?: return@launch
                val viewProduct = viewProductMapper.mapFromDomain(updatedProduct)
                updateProducts {
                    products[index] = viewProduct
                }
            }
        }
    }

    fun deleteCampaignFromList(productId: Int) {
        // This runs even when no product with this id is listed.
        CarouselItemIAMParser.resetInAppMessage()
        viewModelScope.launch(ioDispatcher) {
            val index = products.indexOfFirst { it.id == productId }.takeIf { it != -1 } ?: return@launch
            campaignIndex = null
            updateProducts {
                products.removeAt(index)
            }
        }
    }

    fun fetchProduct(productId: Number, onSuccess: (Product) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val product = dataManager.getProduct(productId)
            if (product != null) {
                // onSuccess runs on the main dispatcher and is skipped when no product is found.
                viewModelScope.launch(mainDispatcher) {
                    onSuccess(product)
                }
            }
        }
    }

    fun dismissNewVersionPopup() {
        productsState = productsState.copy(shouldShowNewVersionPopup = null)
    }

    fun triggerScrollPosition(index: Int) {
        // A triggered scroll always starts at the item's top, so the offset is reset.
        productsScrollState = productsScrollState.copy(
            scrollPosition = index,
            scrollPositionOffset = 0
        )
        println("triggering scroll position to $index")
    }

    fun updateScrollPosition(index: Int, offset: Int) {
        productsScrollState = productsScrollState.copy(
            scrollPosition = index,
            scrollPositionOffset = offset
        )
    }

    /**
     * A stored position must fall within the current list. After the list shrinks, the getters
     * fall back to 0 instead of an out-of-range index.
     */
    private fun isScrollPositionValid(): Boolean {
        return !products.isEmpty() && productsScrollState.scrollPosition >= 0 &&
                productsScrollState.scrollPosition < (products.size)
    }

    fun getScrollPosition(): Int {
        return if (isScrollPositionValid()) productsScrollState.scrollPosition else 0
    }

    fun getScrollOffset(): Int {
        return if (isScrollPositionValid()) productsScrollState.scrollPositionOffset else 0
    }

    fun showEmailDiscount() {
        emailDiscountCode = BWPreferences.getEmailDiscountCode()
        emailDiscountAmount = BWPreferences.getEmailDiscountAmount()
        productsState = productsState.copy(shouldShowEmailDiscountDialog = true)
    }

    fun dismissEmailDiscount() {
        productsState = productsState.copy(shouldShowEmailDiscountDialog = false)
    }

    /**
     * Mutates and returns the same list. A custom card is inserted only when card info exists, the
     * list is non-empty and no custom card is already present; an existing card is removed once
     * card info is gone.
     */
    private fun appendCampaignAndOffersProducts(sortedProducts: ArrayList<DomainProduct>): ArrayList<DomainProduct> {
        val customCard = Utils.getCustomCardFromProductsArray(sortedProducts)
        if (CarouselItemIAMParser.getCardInfo() != null
            && sortedProducts.isNotEmpty()
            && customCard == null
        ) {
            val customCardDomain = createCustomCardObject()
            val cardIndex = customCardDomain.cardInfo?.carouselIndex ?: 0
            // Clamped to the last existing slot, so the card never lands at the end. With 3
            // products and a carousel index of 7, it is inserted at 2. The non-empty check above
            // keeps the upper bound at least 0.
            val newIndex = cardIndex.coerceIn(0, sortedProducts.size - 1)
            sortedProducts.add(newIndex, customCardDomain)
            campaignIndex = newIndex
            // This checks the card info's own carousel index, not the clamped one, so only a card
            // configured for position 0 becomes the start product.
            CarouselItemIAMParser.getCardInfo()?.let { cardInfo ->
                if (cardInfo.carouselIndex == 0)
                    startProductId = customCardDomain.id
            }
        } else if (CarouselItemIAMParser.getCardInfo() == null && customCard != null) {
            sortedProducts.remove(customCard)
        }

        return sortedProducts
    }

    fun updateConfigData(
        onShowProductsClosure: (() -> Unit)? = null,
        onSkuFiltersLoaded: (() -> Unit)? = null
    ) {
        viewModelScope.launch(ioDispatcher) {
            val currentTimestamp = Date().time
            // Config is refetched at most once a minute unless a refresh is forced
            if (currentTimestamp - lastConfigCallTimestamp > 60000
                || ProductsFragment.mForceRefresh
            ) {
                apiClient.getConfigData { configError, _ ->
                    if (configError == null) {
                        // Only a successful fetch resets the throttle, so after a failure the next
                        // call fetches again.
                        lastConfigCallTimestamp = currentTimestamp
                        if (closureHelper.showProductsClosure(BWPreferences.getShippingCountry())) {
                            viewModelScope.launch(mainDispatcher) {
                                onShowProductsClosure?.invoke()
                            }
                            // When the closure is shown, sku filters are not fetched and
                            // onSkuFiltersLoaded is never called.
                            return@getConfigData
                        }
                    } else trackExceptionThrown(
                        configError,
                        "An error has happened while fetching config data"
                    )

                    // Sku filters are still fetched after a config error.
                    apiClient.getSkuFilters({ skuError, _ ->
                        viewModelScope.launch(mainDispatcher) {
                            // Called even when the sku fetch fails.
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

    fun getUpdatedEmailDiscountCode(onFinish: (() -> Unit)? = null) {
        viewModelScope.launch(ioDispatcher) {
            apiClient.getSkuFilters(null) { skuError, _ ->
                if (skuError == null) {
                    viewModelScope.launch(mainDispatcher) {
                        // onFinish runs only on success; after an error it is never called.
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

    fun addFavorite(productId: Int) {
        viewModelScope.launch(ioDispatcher) {
            val success = addFavorite.invoke(productId)
            if (success) {
                // The item is re-fetched only when adding the favorite succeeded.
                refreshProductItem(productId)
            }
        }
    }
}
