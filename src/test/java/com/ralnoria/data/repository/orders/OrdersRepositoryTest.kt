/*
 * Builds OrdersRepositoryImpl by hand through its generated factory, using a real Room DAO, a
 * DataStore-backed flags source and a Retrofit pointed at a local MockWebServer, and tests the
 * order list's paging, active-order filtering, caching and serialization. Each test queues
 * JSON:API pages made by page in the same order the repository will request them, then calls the
 * repository's flows and fetches. path and requestCount show which requests went out. The server
 * fails fast, so any request beyond the queue gets an error response at once instead of hanging.
 */
package com.ralnoria.data.repository.orders

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ralnoria.BWApp
import com.ralnoria.data.datasources.addon.LocalAddonSource
import com.ralnoria.data.datasources.delivery.LocalDeliverySource
import com.ralnoria.data.datasources.delivery.RemoteDeliverySource
import com.ralnoria.data.datasources.favorites.FavoritesSource
import com.ralnoria.data.datasources.giftcards.remote.GiftCardApiModule
import com.ralnoria.data.datasources.orders.local.EntityOrderMapper
import com.ralnoria.data.datasources.orders.remote.OrdersApiModule
import com.ralnoria.data.datasources.products.LocalProductsSource
import com.ralnoria.data.datasources.products.RemoteProductsSource
import com.ralnoria.data.datasources.recipient.LocalRecipientSource
import com.ralnoria.data.flags.datasources.FlagsSource
import com.ralnoria.data.io.cache.CacheModule
import com.ralnoria.data.io.cache.DaosModule
import com.ralnoria.data.io.network.NetworkModule
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.io.persistence.AppPersistence
import com.ralnoria.data.io.persistence.PersistenceModule
import com.ralnoria.data.repository.orders.mapper.ApiDeliveryMapper
import com.ralnoria.data.repository.orders.mapper.ApiNextUpcomingDeliveryMapper
import com.ralnoria.data.repository.orders.mapper.ApiOrdersMapper
import com.ralnoria.data.repository.orders.mapper.ApiProductMapper
import com.ralnoria.data.repository.orders.mapper.ApiRecipientMapper
import com.ralnoria.data.repository.orders.mapper.ApiShippingMethodMapper
import com.ralnoria.data.repository.orders.mapper.ApiShippingOptionMapper
import com.ralnoria.data.repository.orders.mapper.LegacyDeliveryMapper
import com.ralnoria.data.repository.products.ProductsRepositoryImpl
import com.ralnoria.di.ApplicationModule
import com.ralnoria.models.DomainOrder
import com.ralnoria.presentation.basket.mapper.LegacyAddonRequirementsResourceMapper
import com.ralnoria.presentation.basket.mapper.LegacyAddonsTypeMapper
import com.ralnoria.presentation.basket.mapper.LegacyCardInfoMapper
import com.ralnoria.presentation.basket.mapper.LegacyPricingMapper
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingMethodMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The order list's paging and caching: OrdersRepositoryImpl wired as the Hilt graph wires it (Room, DataStore, Retrofit). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersRepositoryTest {

    /**
     * With fail-fast set, a request that finds the queue empty gets an immediate error response,
     * and it still counts in requestCount.
     */
    private val server = MockWebServer().apply { (dispatcher as QueueDispatcher).setFailFast(true); start() }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fresh Room database for each test instance, created with the Robolectric application
     * context.
     */
    private val dao = DaosModule.provideOrderDao(CacheModule.provideDatabase(context))
    /**
     * Uses a plain OkHttpClient, not the app's chain, so requests carry no app headers or added
     * query parameters.
     */
    private val retrofit = NetworkModule.provideRetrofit(
        NetworkModule.provideRetrofitBuilder(OkHttpClient()), server.url("/").toString().removeSuffix("/")
    )
    /**
     * Properties initialise in declaration order, so server, context, dao and retrofit are ready
     * before this block runs; moving it above them would pass nulls.
     */
    private val repository = run {
        // what BWApp's start does first; this test runs without BWApp, in a JVM of its own
        BWApp::class.java.getDeclaredField("appContext").apply { isAccessible = true }.set(null, context)
        // Called only after appContext has been set, as are all the providers below.
        val dataManager = ApplicationModule.provideDataManager()
        val apiClient = ApplicationModule.provideApiClient()
        // One instance is shared by the repository and by ProductsRepositoryImpl.
        val legacyProductMapper = LegacyProductMapper(
            LegacyAddonsTypeMapper(), LegacyAddonRequirementsResourceMapper(), LegacyCardInfoMapper(), LegacyPricingMapper()
        )
        // The same instance goes to the repository and to LegacyDeliveryMapper.
        val legacyShippingOptionMapper = LegacyShippingOptionMapper(LegacyShippingMethodMapper())
        // newInstance takes the constructor's arguments by position, so this order must follow the
        // constructor's.
        OrdersRepositoryImpl_Factory.newInstance(
            dao, OrdersApiModule.provideOrdersSource(retrofit),
            FlagsSource(AppPersistence(PersistenceModule.provideDatastore(context))), dataManager,
            LocalRecipientSource(dataManager), LocalAddonSource(dataManager),
            LocalDeliverySource(ApplicationModule.provideDeliveryDateManager(), dataManager),
            RemoteDeliverySource(apiClient), GiftCardApiModule.provideRemoteGiftCardSource(retrofit),
            ApiOrdersMapper(), ApiProductMapper(), ApiShippingOptionMapper(), ApiShippingMethodMapper(), ApiDeliveryMapper(),
            ApiNextUpcomingDeliveryMapper(), ApiRecipientMapper(), EntityOrderMapper(), legacyProductMapper,
            legacyShippingOptionMapper, LegacyShippingMethodMapper(), LegacyDeliveryMapper(legacyShippingOptionMapper),
            LegacyRecepientMapper(),
            ProductsRepositoryImpl(
                RemoteProductsSource(apiClient), LocalProductsSource(dataManager), FavoritesSource(apiClient), legacyProductMapper
            ),
            NetworkErrorHandler(ApplicationModule.provideMoshi()),
        )
    }

    @After
    fun tearDown() = server.shutdown()

    /** A JSON:API page of one-off orders (newest id first, as created), with the next link the API gives when more follow. */
    private fun page(vararg ids: Int, pennies: Int = 3000, next: String? = null) = MockResponse().setBody(
        """{"data":[${ids.joinToString(",") {
            """{"id":"$it","type":"orders","attributes":{"product_type":"OneOff","sku_id":101,"currency":"GBP",
               "total_cost_pennies":$pennies,"created_at":"2024-03-${10 + it}T10:00:00.000+00:00"}}"""
        }}],"included":[],"meta":{"pagination":{"links":{${next?.let { """"next":{"href":"$it"}""" } ?: ""}}}}}"""
    )

    /**
     * takeRequest has no timeout: it blocks until a request arrives, and it consumes recorded
     * requests in order.
     */
    private fun path() = server.takeRequest().path!!

    @Test
    fun theListFetchesAndStoresItsFirstPageAppendsTheNextAndStopsAfterTheLast() = runBlocking {
        // A relative link; the path asserted later is "/" + next, so it resolves against the base
        // URL. %5B and %5D are percent-encoded square brackets.
        val next = "api/v2/orders?page%5Bsort%5D=desc&page%5Bsize%5D=2&page%5Bafter%5D=3"
        // The first page, orders 4 and 3, links to the next one; the second page, orders 2 and 1,
        // has no link and ends the list.
        server.enqueue(page(4, 3, next = next))
        server.enqueue(page(2, 1))
        // Unlimited capacity, so the collector's send never suspends while this test waits on
        // receive.
        val lists = Channel<List<Int>>(Channel.UNLIMITED)
        // Collects on the IO dispatcher, so emissions keep coming while runBlocking's own thread
        // waits in receive.
        val collector = launch(Dispatchers.IO) { repository.getPaginatedOrders(2).collect { lists.send(it.map { o -> o.id }) } }

        assertEquals(listOf(4, 3), withTimeout(10_000) { lists.receive() })
        // The first request adds the include list and sorts descending; the page size of 2 comes
        // from the argument.
        assertEquals("/api/v2/orders?include=product.deliveries,shipping_address,sku.bouquet_images&page%5Bsort%5D=desc&page%5Bsize%5D=2", path())
        // Returns true because the stored next link led to a fetch.
        assertTrue(repository.fetchOrderPage(2))
        assertEquals("/$next", path())
        // The second emission holds the first page followed by the appended one.
        assertEquals(listOf(4, 3, 2, 1), withTimeout(10_000) { lists.receive() })
        // The last page had no next link: there is nothing more to fetch, and no request is made.
        assertFalse(repository.fetchOrderPage(2))
        // One request per page: the final fetchOrderPage sent nothing.
        assertEquals(2, server.requestCount)
        // Without cancel, runBlocking would wait for the endless collect and never return.
        collector.cancel()
    }

    @Test
    fun activeOrdersComeFromTheActiveFilterAndFromTheCacheWithinAMinuteWhileARefreshReplacesCachedOrders() = runBlocking {
        val next = "api/v2/orders?page%5Bsize%5D=2&page%5Bafter%5D=5"
        // Queued in call order: the list page (6 and 5), the active fetch (6), the next page (4),
        // then the refreshed list with new totals.
        server.enqueue(page(6, 5, next = next))
        server.enqueue(page(6))
        server.enqueue(page(4))
        server.enqueue(page(6, 5, pennies = 4500, next = next))

        // first takes the flow's first emission only.
        assertEquals(listOf(6, 5), repository.getPaginatedOrders(2).first().map { it.id })
        // Drains the list request, so the takeRequest below reads the active fetch.
        path()
        // Active orders are fetched with the active filter; the past order 5 (only in the list) stays out.
        assertEquals(listOf(6), repository.getActiveOrders().first().map { it.id })
        assertEquals("active", server.takeRequest().requestUrl!!.queryParameter("filter[order_api_state]"))
        // The active fetch left the list's next page in place.
        assertTrue(repository.fetchOrderPage(2))
        assertEquals("/$next", path())
        // A refresh of the list replaces the cached copies (new totals) and keeps the pages already appended.
        assertEquals(listOf(45.0, 45.0, 30.0), repository.getPaginatedOrders(2).first().map { it.price })
        // Drains the refresh request so the queue holds no unread requests.
        path()
        // Within a minute active orders, and any cached order, come back without the network.
        assertEquals(listOf(6 to 45.0), repository.getActiveOrders().first().map { it.id to it.price })
        assertEquals(30.0, repository.getOrder(4, forceRefresh = false).first()?.price)
        // Four requests for the four queued responses; any extra fetch in the calls above would
        // raise the count.
        assertEquals(4, server.requestCount)
    }

    @Test
    fun anOrderNotCachedComesAsNullWithoutAFetch() = runBlocking {
        // Order 9 was never stored, and with forceRefresh false nothing is requested.
        assertNull(repository.getOrder(9, forceRefresh = false).first())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun anOrderWithItsProductAndDeliverySurvivesSerialization() = runBlocking {
        // Order 8 links to product 50, which links to delivery 70; both are given only in
        // included.
        server.enqueue(MockResponse().setBody(
            """{"data":[{"id":"8","type":"orders","attributes":{"product_type":"OneOff","sku_id":101,"currency":"GBP",
               "total_cost_pennies":3000,"created_at":"2024-03-18T10:00:00.000+00:00"},
               "relationships":{"product":{"data":{"id":"50","type":"products"}}}}],
               "included":[{"id":"50","type":"products","relationships":{"deliveries":{"data":[{"id":"70","type":"deliveries"}]}}},
               {"id":"70","type":"deliveries","attributes":{"delivery_on":"2024-03-20","state":"pending","shipping_option_id":3,"delivery_message":"Hi"}}],
               "meta":{"pagination":{"links":{}}}}"""
        ))
        // single fails the test unless exactly one order comes back.
        val order = repository.getPaginatedOrders(2).first().single()
        assertEquals(listOf(70), order.deliveries.map { it.id })

        // A Java serialization round trip: writeObject fails if any object reachable from the
        // order is not serializable.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(order) } }.toByteArray()
        val restored = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as DomainOrder

        assertEquals(order, restored)
        // The order's own attributes have no message, so "Hi" can only come from its delivery's
        // delivery_message.
        assertEquals("Hi", restored.giftMessage)
    }
}
