/*
 * Serves orders to callers from the local order table while keeping that table filled from the
 * remote order api. Each read flow watches a local query and, on its first emission, may call
 * fetchAndPersist. That call runs the api request, stores the orders with merged active and
 * paginated flags, and writes included shipping options, methods, deliveries, recipients and
 * products to the data manager. It also records the order list's next page url in the flags
 * source. Read flows then turn each stored entity into a domain order by joining product,
 * recipient, addon and delivery data, while active orders share a one-minute refresh window
 * through lastRefresh.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.datasources.addon.LocalAddonSource
import com.ralnoria.data.datasources.delivery.LocalDeliverySource
import com.ralnoria.data.datasources.delivery.RemoteDeliverySource
import com.ralnoria.data.datasources.giftcards.remote.RemoteGiftCardSource
import com.ralnoria.data.datasources.orders.local.EntityOrderMapper
import com.ralnoria.data.datasources.orders.remote.RemoteOrderSource
import com.ralnoria.data.datasources.orders.remote.model.request.ShippingAddressAttributes
import com.ralnoria.data.datasources.orders.remote.model.request.UpdateOrderRequest
import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrderResult
import com.ralnoria.data.datasources.orders.remote.model.response.Attributes
import com.ralnoria.data.datasources.orders.remote.model.response.Data
import com.ralnoria.data.datasources.orders.remote.model.response.Included
import com.ralnoria.data.datasources.orders.remote.model.response.JsonApiType
import com.ralnoria.data.datasources.recipient.LocalRecipientSource
import com.ralnoria.data.flags.datasources.FlagsSource
import com.ralnoria.data.io.cache.dao.order.OrderDao
import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.repository.orders.mapper.ApiDeliveryMapper
import com.ralnoria.data.repository.orders.mapper.ApiNextUpcomingDeliveryMapper
import com.ralnoria.data.repository.orders.mapper.ApiOrdersMapper
import com.ralnoria.data.repository.orders.mapper.ApiProductMapper
import com.ralnoria.data.repository.orders.mapper.ApiRecipientMapper
import com.ralnoria.data.repository.orders.mapper.ApiShippingMethodMapper
import com.ralnoria.data.repository.orders.mapper.ApiShippingOptionMapper
import com.ralnoria.data.repository.orders.mapper.LegacyDeliveryMapper
import com.ralnoria.data.repository.orders.mapper.toId
import com.ralnoria.model.DataManager
import com.ralnoria.models.DomainOrder
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainRecipient
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingMethodMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import com.ralnoria.repository.OrdersRepository
import com.ralnoria.repository.ProductsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import com.ralnoria.data.datasources.orders.remote.model.request.Attributes as RequestAttributes
import com.ralnoria.data.datasources.orders.remote.model.request.Data as RequestData

/**
 * A singleton, so lastRefresh and the refresh window it guards are shared by every caller that
 * gets this instance through injection.
 */
@Singleton
class OrdersRepositoryImpl @Inject constructor(
    private val localOrderSource: OrderDao,
    internal val remoteOrderSource: RemoteOrderSource,
    private val flagsSource: FlagsSource,
    private val dataManager: DataManager,
    private val localRecipientSource: LocalRecipientSource,
    private val localAddonSource: LocalAddonSource,
    private val localDeliverySource: LocalDeliverySource,
    private val remoteDeliverySource: RemoteDeliverySource,
    private val remoteGiftCardSource: RemoteGiftCardSource,
    private val apiOrdersMapper: ApiOrdersMapper,
    private val apiProductMapper: ApiProductMapper,
    private val apiShippingOptionMapper: ApiShippingOptionMapper,
    private val apiShippingMethodMapper: ApiShippingMethodMapper,
    private val apiDeliveryMapper: ApiDeliveryMapper,
    private val apiNextUpcomingDeliveryMapper: ApiNextUpcomingDeliveryMapper,
    private val apiRecipientMapper: ApiRecipientMapper,
    private val entityOrderMapper: EntityOrderMapper,
    private val legacyProductMapper: LegacyProductMapper,
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper,
    private val legacyShippingMethodMapper:
        LegacyShippingMethodMapper,
    private val legacyDeliveryMapper: LegacyDeliveryMapper,
    private val legacyRecipientMapper: LegacyRecepientMapper,
    private val productsRepository: ProductsRepository,
    private val networkErrorHandler: NetworkErrorHandler,
) : OrdersRepository {

    companion object {
        /**
         * Sixty seconds: active orders are refetched only once the last refresh is older than
         * this.
         */
        private const val CACHE_RESULTS_TIME_MS = 60 * 1000L
    }

    /**
     * Time the active orders were last requested from the api; null makes the next getActiveOrders
     * collection fetch.
     */
    internal var lastRefresh: Date? = null
    /**
     * Newest first, used by both list requests.
     */
    internal val orderSorting = RemoteOrderSource.PageSort.desc

    /**
     * True when lastRefresh is null or older than the window: with lastRefresh at t and now at
     * t+30000, the threshold is t-30000, so the result is false; at t+65000 the threshold is
     * t+5000, so the result is true.
     */
    internal fun shouldRefresh() =
        lastRefresh?.before(
            Date(System.currentTimeMillis() - CACHE_RESULTS_TIME_MS),
        ) ?: true

    /**
     * Lets callers force the next active-orders collection to fetch, whatever the time window
     * says.
     */
    override fun clearActiveOrdersFetchDate() {
        lastRefresh = null
    }

    override fun getActiveOrders(): Flow<List<DomainOrder>> = localOrderSource
        .findOrdersByState(isActive = true)
        .withIndex()
        .filter { (index, _) ->
            // A stale first emission is held back while fresh orders are fetched and stored
            if (index == 0 && shouldRefresh()) {
                // Set before the call, so another collection starting within the window does not
                // fetch again while this fetch is still running.
                lastRefresh = Date()
                // A non-zero count means orders were written, so this first emission is dropped
                // and a later emission of the local query carries the fresh list; zero lets the
                // cached list through so the collector is not left without a value.
                fetchAndPersist(isActive = true) {
                    remoteOrderSource.getOrders(orderSorting, filterState = RemoteOrderSource.FilterState.active)
                } == 0
            } else {
                true
            }
        }
        .map { (_, orders) -> buildDomainModel(orders) }

    /**
     * Unlike active orders, the first page is fetched on every new collection with no time window,
     * and that response also resets the stored next page url.
     */
    override fun getPaginatedOrders(pageSize: Int): Flow<List<DomainOrder>> = localOrderSource
        .findPaginatedOrders()
        .withIndex()
        .filter { (index, _) ->
            if (index == 0) {
                fetchAndPersist(isPaginatedResult = true) {
                    remoteOrderSource.getOrders(orderSorting, pageSize)
                } == 0
            } else {
                true
            }
        }
        .map { (_, orders) -> buildDomainModel(orders) }

    /**
     * Loads the next page with the url saved by the previous paginated response; true means at
     * least one order was stored, false means either no url remains or the page had no orders.
     */
    override suspend fun fetchOrderPage(pageSize: Int): Boolean {
        val nextPageUrl = flagsSource.getOrderNextPageUrl()
        return if (nextPageUrl != null) {
            val result = fetchAndPersist(isPaginatedResult = true) {
                remoteOrderSource.getOrderPage(nextPageUrl)
            }
            (result != 0)
        } else {
            false
        }
    }

    /**
     * Without forceRefresh the cached row is emitted as is, including null when the order is not
     * stored; with it, the first emission waits on the detail fetch as in getActiveOrders.
     */
    override fun getOrder(orderId: Int, forceRefresh: Boolean): Flow<DomainOrder?> = localOrderSource
        .findOrder(orderId)
        .withIndex()
        .filter { (index, _) ->
            if (index == 0 && forceRefresh) {
                fetchAndPersist(isDetailRequest = true) {
                    remoteOrderSource.getOrder(orderId)
                } == 0
            } else {
                true
            }
        }
        .map { (_, order) -> order?.let { buildDomainModel(it) } }

    override suspend fun updateOrder(orderId: Int, recipientId: Int) {
        // Sends the recipient as the new shipping address and stores the returned order; all three
        // flags default to false here, so the stored order keeps only the flags its cached row
        // already had.
        fetchAndPersist {
            remoteOrderSource.updateOrder(
                orderId,
                UpdateOrderRequest(
                    RequestData(
                        RequestAttributes(ShippingAddressAttributes(recipientId)),
                        orderId,
                        JsonApiType.ORDERS.toString(),
                    ),
                ),
            )
        }
    }

    override suspend fun pauseSubscription(orderId: Int, reasonId: Int?) {
        // Remote only; the cached order row is not changed by this call.
        remoteOrderSource.pauseSubscription(orderId, reasonId)
    }

    override suspend fun resumeSubscription(orderId: Int, nextDelivery: LocalDate?) {
        // A null date is sent as null; otherwise LocalDate.toString gives the ISO yyyy-MM-dd form.
        remoteOrderSource.resumeSubscription(orderId, nextDelivery?.toString())
    }

    override suspend fun clearOrders() {
        // Only the order rows are removed; lastRefresh and the stored next page url are left as
        // they are.
        localOrderSource.deleteAll()
    }

    /**
     * Returns how many orders were written, or 0 when the response has no order data; callers use
     * that count to decide whether to drop a first emission or whether another page was loaded.
     */
    internal suspend fun fetchAndPersist(
        isActive: Boolean = false,
        isPaginatedResult: Boolean = false,
        isDetailRequest: Boolean = false,
        apiCall: suspend () -> ApiOrderResult,
    ): Int {
        val response = networkErrorHandler.handleException { apiCall() }
        val nextPage = response.getMetaData()?.pagination?.links?.next?.href
        // Only the order list's pages move its next page url; a page without a next link (href
        // absent or empty) clears it, so paging stops after the last page.
        if (isPaginatedResult) nextPage.orEmpty().let { next ->
            // The stored next page url is relative to the api base path
            val nextWithoutApi = next.removePrefix("api/")
            // For example, an href of api/orders?page=3 is stored as orders?page=3, and an empty
            // result is stored as null so fetchOrderPage reports no further page.
            flagsSource.setOrderNextPageUrl(nextWithoutApi.ifEmpty { null })
        }
        var result = 0
        if (response.getOrderData() != null) {
            val orderList = apiOrdersMapper.mapFromApi(
                response,
                setActive = isActive,
                addDetails = isDetailRequest,
                ::fetchGiftCardUrl,
            )
            // Reads the current rows for these ids once, taking only the first emission of the
            // query.
            val cachedNotPaginated = localOrderSource.findOrders(orderList.map { it.id }).first()
            val cachedNotPaginatedMap = cachedNotPaginated.associateBy { it.id }
            // Flags already set on cached orders are kept
            val updatedList = orderList.map {
                // Flags can only turn on here: an order cached with isActive true that is then
                // fetched by detail with isActive false is stored with true.
                val isActiveNow = isActive || cachedNotPaginatedMap[it.id]?.isActive == true
                val isPaginated = isPaginatedResult || cachedNotPaginatedMap[it.id]?.isPaginated == true
                it.copy(
                    isActive = isActiveNow,
                    isPaginated = isPaginated,
                )
            }
            localOrderSource.insertAll(updatedList)
            result = updatedList.size
        }
        val includedList = response.getIncludedData()
        // Included entities are written after the orders. Shipping options, methods and products
        // are skipped when the data manager already holds their id, while deliveries and
        // recipients are written on every response.
        includedList?.forEach { includedData ->
            when (includedData.type) {
                JsonApiType.SHIPPING_OPTIONS.toString() -> includedData
                    .persistIncludedShippingOption()

                JsonApiType.SHIPPING_METHODS.toString() -> includedData
                    .persistIncludedShippingMethod()

                JsonApiType.DELIVERIES.toString() -> includedData
                    .persistIncludedDelivery()

                JsonApiType.ADDRESSES.toString() -> includedData
                    .persistIncludedRecipient()

                JsonApiType.SKUS.toString() -> {
                    // Addon sku ids are taken from the first order in the response, for every
                    // included sku.
                    val data = response.getOrderData()?.get(0)
                    val collectionId = includedData.relationships?.collection?.data?.id
                    // The sku's collection is looked up in the same included list by type and id;
                    // null when no entry matches.
                    val collection = includedList.firstOrNull { included ->
                        included.type == "collections" &&
                            included.id == collectionId
                    }
                    // Keeps the included bouquet images whose id appears in this sku's
                    // bouquetImages relationship; the list is empty when the sku has none.
                    val bouquetImages = includedList.filter {
                        includedData.relationships?.bouquetImages?.data
                            ?.any { relationship -> it.type == "bouquet_images" && it.id == relationship.id } == true
                    }
                    includedData.persistIncludedProduct(data, collection, bouquetImages)
                }
            }
        }
        // Each order's next upcoming delivery is stored from its own attributes, apart from the
        // included deliveries.
        response.getOrderData()?.forEach {
            it.attributes?.persistNextUpcomingDelivery()
        }
        return result
    }

    /**
     * Passed to the order mapper to resolve gift card image urls. A user image id takes precedence
     * and yields the first user image's url. Otherwise both skuId and giftCardImageId are needed,
     * and the sku's images are searched for one whose string id parses to giftCardImageId: ids "7"
     * and "07" both match 7, and "abc" matches nothing. A failure in either request becomes null
     * through runCatching, so this function returns null instead of throwing.
     */
    internal suspend fun fetchGiftCardUrl(
        skuId: Int?,
        giftCardImageId: Int?,
        giftCardUserImageId: Int?,
    ): String? {
        if (giftCardUserImageId == null) {
            return if (skuId != null && giftCardImageId != null) {
                val response = runCatching {
                    remoteGiftCardSource.getGiftCardImages(skuId)
                }.getOrNull()
                val giftCardImages = response?.data
                if (!giftCardImages.isNullOrEmpty()) {
                    giftCardImages
                        .firstOrNull { giftCardImage ->
                            giftCardImage.id?.toIntOrNull() == giftCardImageId
                        }?.attributes?.url
                } else {
                    return null
                }
            } else {
                null
            }
        } else {
            val response = runCatching {
                remoteGiftCardSource.getGiftCardUserImages(giftCardUserImageId)
            }.getOrNull()
            val giftCardImages = response?.data
            if (!giftCardImages.isNullOrEmpty()) {
                return giftCardImages.firstOrNull()?.attributes?.url
            } else {
                return null
            }
        }
    }

    /**
     * The data manager acts as the cache here: when an option with this id is already stored, the
     * first stored copy is kept.
     */
    private fun Included.persistIncludedShippingOption() {
        id?.let { id ->
            if (dataManager.getShippingOption(id.toId()) == null) {
                val shippingOption = apiShippingOptionMapper.mapFromApi(this)
                dataManager.put(legacyShippingOptionMapper.mapFromDomain(shippingOption))
            }
        }
    }

    private fun Included.persistIncludedShippingMethod() {
        id?.let { id ->
            if (dataManager.getShippingMethod(id.toId()) == null) {
                val shippingMethod = apiShippingMethodMapper.mapFromApi(this)
                dataManager.put(legacyShippingMethodMapper.mapFromDomain(shippingMethod))
            }
        }
    }

    /**
     * Both the delivery object and its id must be present before anything is mapped or stored.
     */
    private fun Attributes.persistNextUpcomingDelivery() {
        if (nextUpcomingDelivery != null && nextUpcomingDelivery?.id != null) {
            val delivery = apiNextUpcomingDeliveryMapper.mapFromApi(this)
            dataManager.put(legacyDeliveryMapper.mapFromDomain(delivery))
        }
    }

    private fun Included.persistIncludedDelivery() {
        // Written on every response, without the existence check used for options, methods and
        // products.
        if (id != null) {
            val delivery = apiDeliveryMapper.mapFromApi(this)
            dataManager.put(legacyDeliveryMapper.mapFromDomain(delivery))
        }
    }

    private fun Included.persistIncludedRecipient() {
        // Written on every response, so the newest api copy of the address is the one put into the
        // data manager.
        if (id != null) {
            val recipient = apiRecipientMapper.mapFromApi(this)
            dataManager.put(legacyRecipientMapper.mapFromDomain(recipient))
        }
    }

    private fun Included.persistIncludedProduct(
        orderData: Data?,
        collection: Included?,
        bouquetImages: List<Included>,
    ) {
        // As with options, a product already held under this id is kept; only new skus are mapped
        // with their addon ids, collection and bouquet images.
        id?.let {
            if (dataManager.getProduct(it.toId()) == null) {
                val ids = orderData?.attributes?.addonSkuIds
                val product = apiProductMapper.mapFromApi(this, ids, collection, bouquetImages)
                dataManager.put(legacyProductMapper.mapFromDomain(product))
            }
        }
    }

    /**
     * Builds the orders one after another, so each order's lookups finish before the next order
     * starts.
     */
    internal suspend fun buildDomainModel(orders: List<OrderEntity>) = orders.map { buildDomainModel(it) }

    internal suspend fun buildDomainModel(order: OrderEntity): DomainOrder {
        // A product missing from the repository becomes a domain product holding only the sku id,
        // so an order still builds before its product is stored; the recipient falls back the same
        // way.
        val entityProduct = productsRepository.getProduct(order.skuId) ?: DomainProduct(id = order.skuId)
        val product = entityProduct
        val entityRecipient = localRecipientSource.getRecipient(order.recipientId)
        val recipient = entityRecipient?.let {
            legacyRecipientMapper.mapToDomain(it)
        } ?: DomainRecipient(id = order.recipientId)
        // Addons and deliveries are resolved from the id lists on the order and mapped from the
        // legacy models the local sources return.
        val products = localAddonSource.getAddons(order.addonIds).map {
            legacyProductMapper.mapToDomain(it)
        }
        val deliveries = localDeliverySource.getDeliveries(order.deliveryIds)
            .map { legacyDeliveryMapper.mapToDomain(it) }

        return entityOrderMapper.mapFromCache(
            order,
            product,
            recipient,
            products,
            deliveries,
        )
    }

    override suspend fun fetchOrderDates(
        shippingCountryId: Int,
        filterDate: Date,
        postCode: String,
        productId: Int,
    ) {
        // Delegates to the delivery source; nothing is returned or stored by this repository.
        remoteDeliverySource.fetchDates(
            shippingCountryId,
            filterDate,
            postCode,
            productId,
        )
    }
}
