/*
 * Checks how a refused discount code surfaces. The local server answers addCode with a 422 holding
 * three JSON:API errors. The repository is expected to throw a BackendException whose errors list
 * holds one typed DiscountError per entry, in the same order. A fresh server starts with each test
 * instance, and it is shut down after the test.
 */
package com.ralnoria.data.purchase

import com.ralnoria.basket.model.error.DiscountError
import com.ralnoria.models.error.BackendException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A discount code the purchasing server (a local server) refuses, as PurchaseRepositoryImpl reports it. */
@RunWith(RobolectricTestRunner::class)
class DiscountCodeTest {

    private val server = MockWebServer().apply { start() }

    private val repository = purchaseRepositoryFor(server)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aRefusedCodeComesBackAsTypedDiscountErrors() {
        // Each secondary_code picks the error type. userUsageLimit becomes DiscountNotFound,
        // carrying the offered replacement code and its percentage. creditCombined becomes
        // CreditCombined. An unrecognised code falls back to UnknownDiscountError. Each error
        // keeps detail first and title second.
        server.enqueue(MockResponse().setResponseCode(422).setBody("""
            {"errors":[
              {"status":422,"title":"Not valid","detail":"Already used","secondary_code":"userUsageLimit",
               "new_discount_code":"WELCOME10","new_discount_code_percentage":10.0},
              {"status":422,"title":"Credit","detail":"Not with credit","secondary_code":"creditCombined"},
              {"status":422,"title":"Odd","detail":"Something else","secondary_code":"somethingNew"}]}
        """.trimIndent()))

        try {
            runBlocking { repository.addCode(42, "USED") }
            // Reached only if addCode returns normally, and then the test fails.
            fail("a refused code must throw")
        } catch (e: BackendException) {
            assertEquals(
                listOf(
                    DiscountError.DiscountNotFound("Already used", "Not valid", "WELCOME10", newDiscountCodePercentage = 10.0),
                    DiscountError.CreditCombined("Not with credit", "Credit"),
                    DiscountError.UnknownDiscountError("Something else", "Odd"),
                ),
                e.errors
            )
        }
    }
}
