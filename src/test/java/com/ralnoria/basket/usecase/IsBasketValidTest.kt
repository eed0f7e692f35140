/*
 * Checks when IsBasketValid asks the purchasing API about a basket and how it reads the answer,
 * with a MockWebServer serving that API. A basket with a numeric purchase id and no token is
 * looked up by its id, and it is valid only while the server still returns the purchase. Other
 * baskets are decided without any request. The product and delivery repositories are proxies that
 * throw on any call, so the checks also prove those lookups are never reached. Responses are
 * queued in the order the calls use them.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.data.purchase.purchaseRepositoryFor
import com.ralnoria.repository.DeliveryRepository
import com.ralnoria.repository.ProductsRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which baskets IsBasketValid asks the purchasing server about (a local server), and what it makes of the answer. */
@RunWith(RobolectricTestRunner::class)
class IsBasketValidTest {

    /**
     * Started as the test instance is built, and declared above isBasketValid so it is already
     * running when its address is handed over. JUnit builds a new instance for each test, so each
     * test gets its own server, which tearDown shuts down.
     */
    private val server = MockWebServer().apply { start() }

    /** Product and delivery lookups must not be reached on these paths. */
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected ${method.name}")
        } as T

    /**
     * Only the purchase repository talks to the server. A call to either of the other two fails
     * the test with the name of the method that was called.
     */
    private val isBasketValid = IsBasketValid(purchaseRepositoryFor(server), untouched<ProductsRepository>(), untouched<DeliveryRepository>())

    @After
    fun tearDown() = server.shutdown()

    /**
     * With no token argument the basket has a purchase id and no token, which is the shape that
     * makes IsBasketValid ask the server.
     */
    private fun basket(purchaseId: String, token: String = "") =
        DomainBasket(basketConfigs = DomainBasketConfigs(purchaseId = purchaseId, purchaseToken = token))

    @Test
    fun aStartedPurchaseIsValidWhileTheServerStillHasIt() {
        // First queued response: a pending purchase with id 42 and no orders, so the first check
        // returns true.
        server.enqueue(MockResponse().setBody("""
            {"data":{"id":"42","type":"purchases","relationships":{"orders":{"data":[]}},
              "attributes":{"created_at":"2026-12-14T10:00:00Z","total_cost_pennies":0,"total_cost_pre_discount_pennies":0,
                "use_credit":false,"state":"pending","currency":"GBP","locale":"en-GB","total_loyalty_points":0,"reward_points":0}},
             "included":[]}
        """.trimIndent()))
        // The second response is a 404 for the same purchase. MockWebServer serves queued
        // responses in order, so the second check gets this one and returns false.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"errors":[{"status":404,"title":"Not found"}]}"""))

        assertTrue(runBlocking { isBasketValid(basket("42")) })
        // Taking the first recorded request shows that the purchase id goes into the v3 purchases
        // path.
        assertEquals("/api/v3/purchases/42", server.takeRequest().requestUrl!!.encodedPath)
        assertFalse(runBlocking { isBasketValid(basket("42")) })
    }

    @Test
    fun aBasketWithATokenOrWithoutANumericIdIsCheckedLocallyAndIsInvalidWithoutOrders() {
        // A token on the basket, or an empty purchase id, keeps the check local. Both baskets have
        // no orders, so both come back invalid.
        assertFalse(runBlocking { isBasketValid(basket("42", token = "tok")) })
        assertFalse(runBlocking { isBasketValid(basket("")) })
        // A count of zero proves that neither local check reached the server.
        assertEquals(0, server.requestCount)
    }
}
