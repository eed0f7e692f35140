package com.ralnoria.data.purchase

import com.ralnoria.basket.model.DomainCode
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

/** Applying a discount code to a purchase through PurchaseRepositoryImpl, against a local purchasing server. */
@RunWith(RobolectricTestRunner::class)
class DiscountCodeTest {

    private val server = MockWebServer().apply { start() }

    private val repository = purchaseRepositoryFor(server)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun anAppliedCodeComesBackOnThePurchase() {
        server.enqueue(MockResponse().setBody("""
            {"data":{"id":"42","type":"purchases",
              "relationships":{"orders":{"data":[]},"code":{"data":{"id":"9","type":"codes"}}},
              "attributes":{"created_at":"2026-12-14T10:00:00Z","total_cost_pennies":3499,
                "total_cost_pre_discount_pennies":3999,"use_credit":false,"state":"pending","currency":"GBP",
                "locale":"en-GB","total_loyalty_points":35,"reward_points":0}},
             "included":[{"id":9,"type":"codes","attributes":{"code":"SPRING","amount_pennies":500}}]}
        """.trimIndent()))

        val purchase = runBlocking { repository.addCode(42, "SPRING") }

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/2023-10-23/purchases/42/add_code/SPRING", request.requestUrl!!.encodedPath)
        assertEquals("code,gift_vouchers,orders", request.requestUrl!!.queryParameter("include"))
        assertEquals(DomainCode(code = "SPRING", amountPennies = 500), purchase.code)
        assertEquals(3499, purchase.totalPrice)
        assertEquals(3999, purchase.originalPrice)
    }

    @Test
    fun aRefusedCodeComesBackAsTypedDiscountErrors() {
        server.enqueue(MockResponse().setResponseCode(422).setBody("""
            {"errors":[
              {"status":422,"title":"Not valid","detail":"Already used","secondary_code":"userUsageLimit",
               "new_discount_code":"WELCOME10","new_discount_code_percentage":10.0},
              {"status":422,"title":"Credit","detail":"Not with credit","secondary_code":"creditCombined"},
              {"status":422,"title":"Odd","detail":"Something else","secondary_code":"somethingNew"}]}
        """.trimIndent()))

        try {
            runBlocking { repository.addCode(42, "USED") }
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
