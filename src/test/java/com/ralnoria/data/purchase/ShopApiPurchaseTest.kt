/*
 * Runs a guest purchase against ShopApiServer. createPurchase sends a one-order basket, and
 * addCode then applies a discount code to the created purchase. The calls must run in that order,
 * because addCode needs the purchase token from the first response. The interceptor reads that
 * token from a mutable field on every request.
 */
package com.ralnoria.data.purchase

import android.content.pm.PackageInfo
import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.data.io.network.RequestInterceptor
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainRecipient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.shopapi.ShopApiServer

/** Placing an order through the app's own purchase repository (Retrofit, monolith client) against the shop API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopApiPurchaseTest {

    private val server = ShopApiServer().apply { start(0) }
    /**
     * Empty until the purchase is created. The interceptor's lambda reads the field on each
     * request, so setting it later only changes the requests that follow.
     */
    private var purchaseToken = ""

    /** A guest's requests, through the app's own interceptor, which sends the purchase token once there is one. */
    private val repository = purchaseRepositoryFor(
        server.baseUrl() + "/",
        OkHttpClient.Builder().addInterceptor(RequestInterceptor(
            "fp-1", PackageInfo(), { 1 }, { false }, { true }, { false }, { "" }, { "" }, { "guest@example.com" },
            { purchaseToken }, { "en-GB" }, { "ralnoria" }, { server.baseUrl() }, { "" }, { emptyList() }
        ))
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun aCreatedPurchaseCarriesItsOrderAndTakesACode() {
        val created = runBlocking {
            repository.createPurchase(DomainBasket(orders = listOf(DomainBasketOrder(
                product = DomainProduct(id = 101), duration = 1,
                recipient = DomainRecipient(name = "Ada Lovelace", address1 = "1 Flower Street", city = "London",
                    postcode = "N1 9GU", countryCode = "gb", shippingCountryId = 1),
            ))))
        }
        assertEquals(PurchaseState.StateType.PENDING, created.state)
        assertEquals(101, created.orders.single().sku!!.id)
        val before = created.totalPrice!!
        // Set before addCode, so the code request carries the token through the interceptor.
        purchaseToken = created.purchaseToken!!

        val discounted = runBlocking { repository.addCode(created.id!!.toInt(), "flowers5") }

        assertEquals("flowers5", discounted.code!!.code)
        // The total is compared with the one read before the code, not with a fixed amount. This
        // pins only the 500 reduction, whatever the seeded price is.
        assertEquals(before - 500, discounted.totalPrice)
    }
}
