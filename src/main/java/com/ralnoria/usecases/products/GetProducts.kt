/*
 * Builds the product list for the current shipping country and reorders it using SKU orderings
 * from the repository. The private ProductList keeps an untouched snapshot of the fetched products
 * next to a mutable working list that each step rewrites. invoke optionally refreshes the cache,
 * loads the products and the base, fallback and tag orderings, then applies them in a fixed order:
 * base ordering, then tag handling, then appending dropped products unless isTagonly is set, then
 * moving the bouquet to the front. The segmentsUsed flag, set by any applied ordering, decides
 * which source the append step uses.
 */
package com.ralnoria.usecases.products

import com.ralnoria.models.DomainProduct
import com.ralnoria.models.SkuOrdering
import com.ralnoria.repository.ProductsRepository
import com.ralnoria.repository.SkuOrderingRepository
import java.util.Date
import javax.inject.Inject

class GetProducts @Inject constructor(
    private val productsRepository: ProductsRepository,
    private val getCurrentShippingCountryID: GetCurrentShippingCountryID,
    private val refreshCache: RefreshCache,
    private val skuOrderingRepository: SkuOrderingRepository,
) {
    suspend operator fun invoke(
        forceRefresh: Boolean = false,
        tag: String? = null,
        isTagonly: Boolean = true,

        bouquet: String? = null,
        firstItemInPurchase: Boolean = false,
        deliveryDate: Date? = null,
        onSegmentsApplied: (orderingId: Int, segmentId: Int?) -> Unit = { _, _ -> },
    ): List<DomainProduct> {
        // The refresh runs before any repository read below.
        if (forceRefresh) refreshCache()

        val shippingCountryId = getCurrentShippingCountryID()
        val list = ProductList(
            originalProducts = productsRepository.getProducts(
                firstItemInPurchase,
                shippingCountryId,
                forceRefresh,
                deliveryDate,
            ),
            onSegmentsApplied = onSegmentsApplied,
        )

        val baseOrdering = skuOrderingRepository.getBaseOrdering(shippingCountryId, forceRefresh)
        val fallbackOrdering = skuOrderingRepository.getFallbackOrdering(shippingCountryId)
        val tagOrdering = tag?.let {
            skuOrderingRepository.getTag(it, isTagonly, shippingCountryId)
        }

        // Unloaded means the base ordering is missing, or a tag was given and neither a tag nor a
        // fallback ordering came back; the base step is then skipped, but the tag handling below
        // still runs.
        val areConfigsUnloaded =
            baseOrdering == null ||
                    (tag != null && tagOrdering == null && fallbackOrdering == null)

        // base ordering and any matching segments
        if (!areConfigsUnloaded) list.filterAndSortBy(baseOrdering!!)

        // Tag-specific products
        if (tag != null) {
            // A tag ordering with no SKU IDs is handled the same as a missing one.
            if (null != tagOrdering && tagOrdering.skuIds.isNotEmpty()) {
                list.filterAndSortBy(tagOrdering)
            } else {

                fallbackOrdering?.let {
                    list.filterAndSortBy(it)
                }
                list.filterByTag(tag)
            }
        }

        // When isTagonly is false, products dropped by the steps above are added back after the
        // ordered ones.
        if (!isTagonly) {

            // segmentsUsed is true once any ordering was applied, so the fallback order wins
            // whenever an ordering ran and a fallback exists.
            if (list.segmentsUsed && fallbackOrdering != null) {
                list.appendRemainingFrom(fallbackOrdering)
            } else {
                list.appendRemainingFromOriginal()
            }
        }


        // The bouquet can come back even if filtering removed it, because moveToTop also searches
        // the original products.
        bouquet?.also { list.moveToTop(it) }
        return list.products
    }

    private class ProductList(
        private val originalProducts: List<DomainProduct>,
        private val onSegmentsApplied: (orderingId: Int, segmentId: Int?) -> Unit,
    ) {
        /**
         * associateBy keeps the last product when IDs repeat.
         */
        val originalProductMap = originalProducts.associateBy { it.id }
        val products = originalProducts.toMutableList()

        var segmentsUsed: Boolean = false

        /**
         * Rebuilds the list in SKU order, keeping only products that are already in it; for
         * example, products with IDs 3, 5 and 7 and SKU IDs 7, 3, 9 give [7, 3].
         */
        fun filterAndSortBy(ordering: SkuOrdering) {
            val productsMap = products.associateBy { it.id }
            products.clear()
            ordering.skuIds.forEach { skuid ->
                productsMap[skuid.toInt()]?.also { matchingProduct ->
                    products.add(matchingProduct)
                }
            }

            // The flag is set even when no SKU matched.
            segmentsUsed = true

            // This can fire more than once per invoke, for the base ordering and then for the tag
            // or fallback ordering.
            onSegmentsApplied(ordering.id, ordering.userSegmentId)
        }

        fun filterByTag(tag: String) {
            products.retainAll { it.tags.contains(tag) }
        }

        /**
         * Products come from the original snapshot, so ones removed earlier are restored only if
         * this ordering lists them.
         */
        fun appendRemainingFrom(ordering: SkuOrdering) {
            ordering.skuIds.forEach { skuId ->
                if (products.none { it.id == skuId.toInt() }) {
                    originalProductMap[skuId.toInt()]?.also {
                        products.add(it)
                    }
                }
            }
        }

        /**
         * Restored products keep their original relative order.
         */
        fun appendRemainingFromOriginal() {
            val productsIds = products.map { it.id }.toHashSet()
            originalProducts.forEach {
                if (!productsIds.contains(it.id)) {
                    products.add(it)
                }
            }
        }

        /**
         * The name must match exactly; the current list is searched first, and if nothing matches
         * the list is unchanged.
         */
        fun moveToTop(bouquetName: String) {
            (products.find { it.name == bouquetName }
                ?: originalProducts.find { it.name == bouquetName })?.also {
                products.remove(it)
                products.add(0, it)
            }
        }
    }
}
