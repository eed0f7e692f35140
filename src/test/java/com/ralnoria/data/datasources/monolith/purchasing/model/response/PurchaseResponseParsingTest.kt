/*
 * Parses a full v3 purchase document with a plain Moshi instance and checks the purchase, its
 * included order with that order's relationships, and its included code. The purchase builder
 * swaps out only the relationships block, so the second test can check that leaving it out is
 * rejected.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3Attributes
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The purchase document of POST/PUT/GET api/v3/purchases, read through the app's own Moshi adapters. */
@RunWith(RobolectricTestRunner::class)
class PurchaseResponseParsingTest {

    /**
     * No factories are added, so this reads PurchaseResponse with the adapters Moshi finds for it
     * by itself.
     */
    private val adapter = Moshi.Builder().build().adapter(PurchaseResponse::class.java)

    /**
     * The default ends with a comma, so passing an empty string removes the key and its comma
     * together and the JSON stays well-formed. The purchase id is a string while the included
     * order's id is a number, and the assertions below check each in its own type.
     */
    private fun purchase(relationships: String = """"relationships":{"orders":{"data":[{"id":"7","type":"orders"}]}},""") = """
        {"data":{"id":"42","type":"purchases",$relationships
          "attributes":{"created_at":"2026-12-14T10:00:00Z","total_cost_pennies":3499,
            "total_cost_pre_discount_pennies":3999,"use_credit":false,"state":"pending","currency":"GBP",
            "locale":"en-GB","total_loyalty_points":35,"reward_points":0,"password_reset_token":null,
            "credited_pennies":null,"credited_currency":null,"payment_client_secret":null,"source":null}},
         "included":[
          {"id":7,"type":"orders","attributes":{"sku_id":11,"shipping_option_id":3,"token":"t-7","total_cost_pennies":3499},
           "relationships":{"shipping_option":{"data":{"id":"3","type":"shipping_options"}},
                            "shipping_address":{"data":{"id":"5","type":"addresses"}}}},
          {"id":9,"type":"codes","attributes":{"code":"SPRING","amount_pennies":500}}]}
    """.trimIndent()

    @Test
    fun readsThePurchaseItsOrdersAndTheirRelationships() {
        val response = adapter.fromJson(purchase())!!

        val data = response.data!!
        assertEquals("42", data.id)
        assertEquals(3499, data.attributes.totalCostPennies)
        assertEquals(PurchaseV3Attributes.State.pending, data.attributes.state)
        assertEquals(35, data.attributes.totalLoyaltyPoints)

        // Picks the included entries of one type. single() fails unless exactly one order is
        // present.
        val order = response.getIncludedByType(PurchaseResponseIncluded.Type.orders).single()
        assertEquals(7, order.id)
        assertEquals("t-7", order.attributes!!.token)
        // The order's relationship ids stay strings, unlike the order's own numeric id.
        assertEquals("3", order.relationships!!.shippingOption!!.data!!.id)
        assertEquals("5", order.relationships.shippingAddress!!.data!!.id)
        assertEquals("SPRING", response.getIncludedByType(PurchaseResponseIncluded.Type.codes).single().attributes!!.code)
    }

    @Test
    fun rejectsAPurchaseWithoutRelationships() {
        // Without the relationships key the adapter throws, so the purchase cannot be read without
        // it.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(purchase(relationships = "")) }
    }
}
