package com.ralnoria.ui.products

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.ralnoria.browse.filtering.usecases.RefineProducts
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.common.PriceFilterUtil
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.SkuFilter
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.products.list.filter.filterNonSubscriptions
import com.ralnoria.presentation.products.list.filter.prioritizeByPredicate
import com.ralnoria.presentation.products.list.filter.sortByTag
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.presentation.products.models.mappers.ViewProductMapper
import com.ralnoria.usecases.products.GetDisplayProduct
import com.ralnoria.usecases.products.GetProduct
import com.ralnoria.usecases.products.GetSubscriptionMessage
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow

class ProductsViewModel(
    private val getClearance: GetClearance,
    private val getAboutIntroduction: GetAboutIntroduction,
    private val featureDescription: FeatureDescription,
    private val remoteMessaging: BWRemoteMessaging,
    private val getFreeOffer: GetFreeOffer,
    private val remoteConfig: BWRemoteConfig,
    private val getGiftSelection: GetGiftSelection,
    private val getDynamicPricingCampaign: GetDynamicPricingCampaign,
    private val getProduct: GetProduct,
    private val getDisplayProduct: GetDisplayProduct,
    private val getShowcaseProducts: GetShowcaseProducts,
    private val getSubscriptionMessage: GetSubscriptionMessage,
    private val fetchProducts: FetchProducts,
    private val fetchDynamicPricing: FetchDynamicPricing,
    private val viewProductMapper: ViewProductMapper,
    private val refineProducts: RefineProducts,
    private val productsFilterMapper: BFProductsFilterMapper,
    private val products: SnapshotStateList<ViewProduct>,
    private val productsBeforeRefine: MutableList<DomainProduct>,
    private val _events: MutableSharedFlow<ProductsEvent>,
) : ViewModel() {

    private var campaignIndex: Int? = null
    /** Product to scroll to once the products are loaded; cleared after use. */
    private var aboutProductId: Number? = null
    /** This product needs to be the first in the list. */
    private var startProductId: Number? = null
    /** This product (by slug) needs to be the first in the list; it is fetched separately if it is not in the list. */
    private var startProductSlug: String? = null
    /** Products with this tag are sorted first in the product list. */
    private var tag: String? = null
    /** Whether we're fetching products by specific tag only. */
    private var isTagOnly: Boolean = false
    private var editOrder: BasketOrder? = null

    private suspend fun handleFetchedProducts(
        fetchedProducts: List<DomainProduct>,
        selectedFilter: SkuFilter?,
        scrollToTop: Boolean,
        onEmpty: suspend () -> Unit,
        onProductsUpdated: ((Int) -> Unit)? = null,
    ) {
        ProductsFragment.dateOfLastRefresh = Date()
        campaignIndex = null

        // The list is emptied before any sorting, so it stays empty when the early return for no
        // refined products is taken.
        updateProducts { products.clear() }

        // Order matters: start-by-slug runs after start-by-id and tag sorting, so the slug product
        // ends up first when several are set. The subscription message runs last because it can
        // replace the whole list.
        var sortedProducts = ArrayList(fetchedProducts)
        sortedProducts = appendCampaignAndOffersProducts(sortedProducts)
        sortedProducts = handleNonSubscriptions(sortedProducts)
        sortedProducts = handleSortByTag(sortedProducts)
        sortedProducts = handlePrioritizeByStartProductId(sortedProducts)
        sortedProducts = handlePrioritizeByStartProductSlug(sortedProducts)
        sortedProducts = handleSubscriptionMessage(selectedFilter, sortedProducts)

        // Set products before refining so they can be refined.
        setProductsBeforeRefine(sortedProducts)

        val refinedProducts = refineProducts(sortedProducts, productsState.filters.toList())

        // On an empty result, onEmpty replaces the rest of this method, so loading(false),
        // filter-bar events and the upgrade popup are skipped here.
        if (refinedProducts.isEmpty()) {
            onEmpty()
            return
        }

        val viewProducts = refinedProducts.map { viewProductMapper.mapFromDomain(it) }

        if (viewProducts != products) {
            updateProducts { products.addAll(viewProducts) }
            onProductsUpdated?.invoke(viewProducts.count())
        }

        // This runs after the products are added because it looks up the index in the shown list.
        // A pending about-product scroll takes precedence over scrolling to the top.
        if (!handleAboutProductId() && scrollToTop) {
            triggerScrollPosition(0)
        }

        loading(false)
        handlePriceFilter()
        handleTagOnly()
        handleSoftUpgrade()
    }

    private fun setProductsBeforeRefine(products: List<DomainProduct>) {
        // The list is replaced rather than appended to, so it reflects only the latest fetch.
        productsBeforeRefine.clear()
        productsBeforeRefine.addAll(products)
    }

    fun clearProductsBeforeRefine() {
        productsBeforeRefine.clear()
    }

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

    private suspend fun handleSortByTag(
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        // With tag-only fetching, every product already has the tag, so no reordering or
        // filter-bar clearing is done.
        tag ?: return sortedProducts
        if (isTagOnly) return sortedProducts
        _events.emit(ProductsEvent.ClearFilterBarSelection)
        // The property is mutable and cannot be smart-cast, hence the non-null assertion after the
        // check above.
        ArrayList(sortByTag(sortedProducts, tag!!))
    }

    private fun handleNonSubscriptions(
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        // Subscriptions are filtered out when they are switched off remotely or when editing an order for a non-subscription product.
        if (!remoteConfig.showSubscriptions() || editOrder?.product?.isSubscriptionOnly == false) {
            ArrayList(filterNonSubscriptions(sortedProducts))
        } else {
            sortedProducts
        }
    }

    private fun handlePrioritizeByStartProductId(
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        startProductId?.let {
            // The found flag is not needed here; the list is used whether or not a match exists.
            val (_, products) = sortedProducts.prioritizeByPredicate { it.id == startProductId }
            ArrayList(products)
        } ?: sortedProducts
    }

    private fun handlePrioritizeByStartProductSlug(
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        if (!startProductSlug.isNullOrEmpty()) {
            val (hasFoundProduct, products) = sortedProducts.prioritizeByPredicate { product ->
                product.slug.equals(startProductSlug, ignoreCase = true)
            }
            if (hasFoundProduct) ArrayList(products) else {
                val shippingCountryCode = BWPreferences.getShippingCountryCode()
                // The property is mutable and cannot be smart-cast, so the elvis yields a non-null
                // slug for the call.
                val domainProduct = getDisplayProduct(startProductSlug ?: return sortedProducts, shippingCountryCode)
                ArrayList<DomainProduct>().apply {
                    domainProduct?.let {
                        // The separately fetched product is placed ahead of the existing list.
                        add(0, it)
                        addAll(sortedProducts)
                    }
                }
            }
        } else {
            sortedProducts
        }
    }

    private fun handleSubscriptionMessage(
        selectedFilter: SkuFilter?,
        sortedProducts: ArrayList<DomainProduct>,
    ): ArrayList<DomainProduct> = run {
        // Gated by the SUBSCRIPTION_MESSAGE feature flag.
        if (featureDescription.isEnabled(Feature.SUBSCRIPTION_MESSAGE)) {
            selectedFilter?.id?.let {
                if (it.equals("subscriptions", ignoreCase = true)) {
                    // Marks row 0 as the message row for isCampaignIndex. It is reset to null on
                    // each refresh, so a previous value never carries over.
                    campaignIndex = 0
                    // The result holds only the subscription message, not the fetched products.
                    arrayListOf(getSubscriptionMessage())
                } else sortedProducts
            } ?: sortedProducts
        } else {
            sortedProducts
        }
    }

    private suspend fun handleAboutProductId() : Boolean = run {
        aboutProductId?.let {
            // Cleared before the lookup, so the scroll is attempted only once even when the
            // product is missing from the list.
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

    private fun handleSoftUpgrade() {
        // When the preference is off, the popup is set to null, which clears any previous one.
        val verySoftUpgrade = if (!BWPreferences.showSoftUpgrade()) { null }
        else {
            ProductsUpgradePopup(remoteConfig.getVerySoftUpgrade())
        }
        productsState = productsState.copy(
            upgradePopup = verySoftUpgrade
        )
    }

    fun isCampaignIndex(index: Int): Boolean {
        return campaignIndex == index
    }
}
