/*
 * Sends real Retrofit calls through the app's OkHttp client builder to a local MockWebServer and
 * checks what the server received. chain supplies a RequestInterceptor with fixed inputs (a
 * fingerprint, version 6.2.0, a token, an email, a locale and the API address), and its flags
 * parameter adds remote feature flags. Each test queues a canned response, makes one call with
 * runBlocking, then reads the recorded request with takeRequest to check the method, path, query,
 * headers or body. The expected values trace back to the literals passed in chain.
 */
package com.ralnoria.data.io.network

import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.ralnoria.appshared.apis.CardsAppSharedApi
import com.ralnoria.appshared.infrastructure.ApiClient
import com.ralnoria.data.datasources.monolith.MonolithModule
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.models.remote_configuration.RemoteFlagVariation
import com.ralnoria.monolith.apis.EODProcessMonolithApi
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Retrofit call through the app's own OkHttp chain (NetworkModule + RequestInterceptor) to a local server. */
@RunWith(RobolectricTestRunner::class)
class RetrofitChainTest {

    /**
     * Started when the field is set; JUnit makes a new instance for each test, so each test gets
     * its own server and port, which tearDown shuts down.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun signedInCardsRequestCarriesTheAppsParamsAndHeadersAndParsesTheCards() {
        // Here the base URL is passed without its trailing slash; the monolith tests below pass it
        // as given.
        val apiUrl = server.url("/").toString().removeSuffix("/")
        // The assertions below expect experiments=gpay and variants=1, the experiment name and
        // variation number this flag carries.
        val flag = RemoteFeatureFlag.Default(
            RemoteFeatureFlagId.GOOGLE_PAY, null, RemoteFlagVariation("b", 1), "exp", "gpay", true
        )
        val api = ApiClient(apiUrl, chain(apiUrl, listOf(flag))).createService(CardsAppSharedApi::class.java)
        server.enqueue(MockResponse().setBody(
            """{"cards":[{"id":7,"last4":"4242","exp_month":12,"exp_year":2030,"brand":"Visa","temporary":false}]}"""
        ))

        // The !! operators fail the test if the body or its cards list is null.
        val cards = runBlocking { api.apiV1CardsGet() }.body()!!.cards!!

        // The call has finished by this point, so the request is already recorded and takeRequest
        // returns at once.
        val request = server.takeRequest()
        assertEquals("/api/v1/cards", request.requestUrl!!.encodedPath)
        // "en-GB" and the country id "1" come from the lambdas chain passes to the interceptor.
        assertEquals("en-GB", request.requestUrl!!.queryParameter("locale"))
        assertEquals("1", request.requestUrl!!.queryParameter("shipping_country_id"))
        assertEquals("gpay", request.requestUrl!!.queryParameter("experiments"))
        assertEquals("1", request.requestUrl!!.queryParameter("variants"))
        assertEquals("Android", request.getHeader("X-BW-Origin"))
        assertEquals("fp-1", request.getHeader("X-Fingerprint"))
        assertEquals("ann@example.com", request.getHeader("X-User-Email"))
        assertEquals("tok-1", request.getHeader("X-User-Token"))
        assertEquals("application/json", request.getHeader("Accept"))
        // The prefix is built from the "ralnoria" lambda and the PackageInfo versionName set in
        // chain.
        assertTrue(request.getHeader("User-Agent")!!.startsWith("ralnoria/6.2.0 (Android "))
        assertEquals(1, cards.size)
        assertEquals(7, cards[0].id)
        assertEquals("4242", cards[0].last4)
        assertEquals(2030, cards[0].expYear)
    }

    @Test
    fun anotherHostsRequestCarryingTheApiAddressGetsNoUserHeaders() {
        val apiUrl = server.url("/").toString().removeSuffix("/")
        // A second server on another port: the API address appears only in this request's query
        // string, never as its host.
        val other = MockWebServer().apply { start() }
        val client = chain(apiUrl).build()
        other.enqueue(MockResponse().setBody("{}"))

        // close releases the response so the connection is freed.
        client.newCall(Request.Builder().url(other.url("/login?return_to=$apiUrl/account")).build()).execute().close()

        val request = other.takeRequest()
        // Shut down before the assertions, so a failing assertion still leaves no server running.
        other.shutdown()
        assertNull(request.getHeader("X-User-Email"))
        assertNull(request.getHeader("X-User-Token"))
    }

    @Test
    fun prepaymentChargesArePaidAndUpdatedWithTheDefaultBody() {
        val apiUrl = server.url("/").toString()
        val api = MonolithModule.provideChargingApi(MonolithModule.provideMonolithApiClient(apiUrl, chain(apiUrl)))
        // One 204 for each of the two calls below, answered in the order they are queued.
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(204))

        // The calls run one after the other, so the first takeRequest returns the pay request and
        // the second the update.
        runBlocking { api.payPrepaymentCharge(5); api.updatePrepaymentCharge(5) }

        val pay = server.takeRequest()
        // Method and path are compared as one string, so a failure shows both.
        assertEquals("POST /api/2024-11-18/charges/5/prepayment/pay", "${pay.method} ${pay.requestUrl!!.encodedPath}")
        // Only an id is passed, yet the body sent is an empty JSON object.
        assertEquals("{}", pay.body.readUtf8())
        val update = server.takeRequest()
        assertEquals("PUT /api/2025-01-15/charges/5/prepayment/update", "${update.method} ${update.requestUrl!!.encodedPath}")
        assertEquals("{}", update.body.readUtf8())
    }

    @Test
    fun aSetupIntentsCardRetrievalReadsItsClientSecret() {
        val apiUrl = server.url("/").toString()
        // Built on the client variant with null serialization, rather than the one used for
        // charges.
        val api = MonolithModule.provideStripeSetupIntentsApi(
            MonolithModule.provideMonolithApiClientWithNullSerialization(apiUrl, chain(apiUrl))
        )
        server.enqueue(MockResponse().setBody("""{"client_secret":"seti_3_secret_abc"}"""))

        val response = runBlocking { api.retrieveCreditCard(3) }

        assertEquals("/api/2024-10-03/account/setup-intents/3/retrieve-credit-card", server.takeRequest().requestUrl!!.encodedPath)
        assertEquals("seti_3_secret_abc", response.body()!!.clientSecret)
    }

    @Test
    fun theEndOfDayProcessIsTriggeredWithTheDefaultBody() {
        val apiUrl = server.url("/").toString()
        // The service is created straight from the monolith client instead of through a module
        // provider.
        val api = MonolithModule.provideMonolithApiClient(apiUrl, chain(apiUrl)).createService(EODProcessMonolithApi::class.java)
        server.enqueue(MockResponse().setResponseCode(204))

        runBlocking { api.adminTriggerEODProcess() }

        val request = server.takeRequest()
        assertEquals("POST /v1/shipping/trigger_eod_process", "${request.method} ${request.requestUrl!!.encodedPath}")
        assertEquals("{}", request.body.readUtf8())
    }

    /** The app's OkHttp chain for a signed-in user, with the API at [apiUrl]. */
    private fun chain(apiUrl: String, flags: List<RemoteFeatureFlag> = emptyList()) = NetworkModule.provideOkHttpClientBuilder(
        RequestInterceptor(
            "fp-1", PackageInfo().apply { versionName = "6.2.0" }, { 1 }, { true }, { false }, { false },
            { "slug-1" }, { "tok-1" }, { "ann@example.com" }, { "" }, { "en-GB" }, { "ralnoria" },
            { apiUrl }, { "" }, { flags }
        ),
        NetworkModule.provideHttpInterceptor(), BugsnagOkHttpPlugin(), ApplicationProvider.getApplicationContext()
    )
}
