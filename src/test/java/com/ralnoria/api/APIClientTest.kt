/*
 * Tests the Volley APIClient against a server on the port the app's settings name. The first test
 * uses a ShopApiServer with working sign-in and catalogue answers. The second uses a MockWebServer
 * that records each request so its URL, headers and body can be checked. startApp brings the app
 * to its state before the first screen, call turns the client's callback into a returned error by
 * running the main looper, and next pulls recorded requests until one has the wanted path.
 */
package com.ralnoria.api

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.BWApp
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.common.parse
import com.ralnoria.model.DataManager
import com.ralnoria.start.StartApp
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.shopapi.ShopApiServer
import java.util.concurrent.TimeUnit

/** The Volley client against the server the app's api_url setting names (port 18080). */
@RunWith(AndroidJUnit4::class)
class APIClientTest {
    /**
     * A getter, so each use takes whatever instance APIClient holds at that moment.
     */
    private val api get() = APIClient.getInstance()

    /** What the app has before its first screen calls the client: the device, no user, BWApp's start-up. */
    private fun startApp() {
        val app = ApplicationProvider.getApplicationContext<BWApp>()
        StartApp.startAsOnADevice(app)
        // Logging out any user left from an earlier test makes every test start as a guest before
        // init runs.
        if (User.isLoggedIn()) User.logOut()
        app.init()
    }

    @Test
    fun signInKeepsTheUserAndTheCatalogueBecomesProducts() {
        val server = ShopApiServer()
        // The server listens on the port the app's settings point at, so the client reaches it
        // unchanged.
        server.start(ShopApiServer.configuredPort())
        try {
            startApp()
            val wrong = call { api.login("demo@example.com", "wrong", it) }
            // SignInViewModel hands the failure to GlobalDialog wrapped in an Exception
            assertEquals("Invalid email or password", Exception(wrong).parse().message)
            assertFalse(User.isLoggedIn())

            // Null means the callback received no error.
            assertNull(call { api.login("demo@example.com", "password1", it) })
            val user = User.getInstance()
            assertEquals("demo@example.com", user.email)
            assertTrue(user.token.isNotEmpty())
            // The token is also saved in preferences under bw_user_token, not only held in memory.
            assertEquals(user.token, BWPreferences.get("bw_user_token"))

            assertNull(call { api.getProducts(false, 1, it) })
            val products = DataManager.getInstance().products.associateBy { it.name }
            // The key set is the failure message, so a mismatch shows which names arrived.
            assertTrue(products.keys.toString(), "The Amelia" in products && "Glass vase" !in products)
            // getPrice(1) must give 32.0, within 0.001 to allow for Double rounding.
            assertEquals(32.0, products.getValue("The Amelia").getPrice(1), 0.001)
        } finally {
            server.stop()
        }
    }

    @Test
    fun requestsCarryTheDeviceAndTheSignedInUsersToken() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // Routes by path: sign-in and availability get fixed bodies, and every other path gets
            // 404.
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/api/v1/users/sign_in" ->
                    MockResponse().setBody("""{"user":{"email":"demo@example.com","authentication_token":"t0ken"}}""")
                "/api/v2/availability/products" -> MockResponse().setBody("""{"data":[]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The port the app's api_url names, so the client's requests arrive here.
        server.start(18080)
        try {
            startApp()
            assertNull(call { api.getProducts(false, 1, it) })
            // next skips any other requests until it reaches the products request.
            val guest = server.next("/api/v2/availability/products")
            // The query mirrors the call's arguments: 1 as shipping_country_id and false as
            // first_item_in_purchase.
            assertEquals("1", guest.requestUrl!!.queryParameter("shipping_country_id"))
            assertEquals("false", guest.requestUrl!!.queryParameter("first_item_in_purchase"))
            assertTrue(guest.requestUrl!!.queryParameter("locale")!!.isNotEmpty())
            assertEquals("Android", guest.getHeader("X-BW-Origin"))
            assertEquals("0123456789abcdef", guest.getHeader("X-Fingerprint"))
            assertEquals("application/vnd.api+json", guest.getHeader("Accept"))
            assertTrue(guest.getHeader("User-Agent")!!, guest.getHeader("User-Agent")!!.contains("(Android "))
            // A guest request sends neither user header; the elvis lets one null check cover both.
            assertNull(guest.getHeader("X-User-Token") ?: guest.getHeader("X-User-Email"))

            assertNull(call { api.login("demo@example.com", "password1", it) })
            val signIn = server.next("/api/v1/users/sign_in")
            assertEquals("POST", signIn.method)
            assertEquals("application/json", signIn.getHeader("Accept"))
            // The password travels in the JSON body.
            assertTrue(signIn.body.readUtf8().contains("\"password\":\"password1\""))

            assertNull(call { api.getProducts(false, 1, it) })
            val signedIn = server.next("/api/v2/availability/products")
            // After sign-in, the token from the mocked answer and the user's email go out as
            // headers.
            assertEquals("t0ken", signedIn.getHeader("X-User-Token"))
            assertEquals("demo@example.com", signedIn.getHeader("X-User-Email"))
        } finally {
            server.shutdown()
        }
    }

    /**
     * Blocks for up to 5 s on each take. A take that times out returns null, which ends the
     * sequence and makes first throw.
     */
    private fun MockWebServer.next(path: String) =
        generateSequence { takeRequest(5, TimeUnit.SECONDS) }.first { it.requestUrl!!.encodedPath == path }

    /** Makes the call and lets the main looper deliver its answer; gives the error (null on success). */
    private fun call(request: (Response) -> Unit): Exception? {
        var done = false
        var error: Exception? = null
        // The callback records the error and marks the call done; its second argument is ignored.
        request(Response { e, _ -> error = e; done = true })
        val deadline = System.currentTimeMillis() + 20_000
        // Volley delivers on the main looper, which Robolectric runs only when told to idle. The
        // loop idles it every 10 ms for up to 20 s.
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails instead of returning null when no answer came, so a returned null always means
        // success.
        assertTrue("no answer", done)
        return error
    }
}
