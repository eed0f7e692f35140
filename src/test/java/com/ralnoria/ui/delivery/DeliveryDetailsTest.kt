/*
 * sendFromLink opens a product deep link, picks the product, and follows "Send this" to the
 * delivery screen; DeliveryOptionsTest uses it too. The tests then fill the recipient either
 * through a postcode lookup and the address detail screen, or from a signed-in shopper's saved
 * address. They check the delivery line shown, the purchase order ShopApiServer recorded, or the
 * basket's orders. Basket is read as global state after each flow, so it holds what that test just
 * built.
 */
package com.ralnoria.ui.delivery

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.common.Utils
import com.ralnoria.model.Basket
import com.ralnoria.presentation.products.details.ProductDetailsActivity
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.pay.AddonsActivity
import com.ralnoria.ui.pay.AddressDetailActivity
import com.ralnoria.ui.pay.FutureProductsActivity
import com.ralnoria.ui.pay.RecipientActivity
import com.ralnoria.ui.pay.cards.CardsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** From a product link to the delivery screen of a new order for it, as a user sends the product. */
fun AppDriver.sendFromLink(): DeliverActivity2 {
    // launch with a URI gives the activity the link opens, and follow gives the MainActivity it
    // hands on to.
    val main = follow(launch("ralnoria://skuslug/three-month-bundle"), MainActivity::class.java)
    waitFor("Three Month Bouquet Bundle")
    tap("Three Month Bouquet Bundle")
    val details = follow(main, ProductDetailsActivity::class.java)
    tap("Send this")
    // Its first show fills the postage row with the order's option.
    return follow(details, DeliverActivity2::class.java).also { waitFor(Basket.lastOrder!!.shippingOption!!.name) }
}

/** Delivery details of an order started from a product link: the recipient (postcode lookup, saved address), then on to
 *  payment or to another order. */
@RunWith(AndroidJUnit4::class)
class DeliveryDetailsTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun postcodeLookupFillsTheRecipientsAddress() {
        val delivery = driver.sendFromLink()
        driver.tap("Recipient")
        val recipient = driver.follow(delivery, RecipientActivity::class.java)
        driver.tap("Not now")
        driver.type("Recipient", "Sam Smith")
        // A partial postcode is enough for the lookup to list full addresses, and one of them is
        // then tapped by its first line.
        driver.type("Address", "NW8")
        driver.waitFor("12 Abbey Road London NW8 9AY")
        driver.tap("12 Abbey Road")
        val address = driver.follow(recipient, AddressDetailActivity::class.java)
        // Only a delivery option that asks for a phone number shows the field (the first date's option changes with the hour).
        if (driver.settleUntil(5) { driver.texts().any { "Phone number" in it } }) driver.type("Phone number", "07700900123")
        driver.tap("Save")
        // Results travel back inner screen first: address to recipient, then recipient to
        // delivery. Each Save comes before its returnResult.
        driver.returnResult(address, recipient)
        driver.tap("Save")
        driver.returnResult(recipient, delivery)
        driver.waitFor("Sam Smith, 12 Abbey Road, London, NW8 9AY")
    }

    /** Signed in, picks the seed shopper's saved address as the order's recipient. */
    private fun chooseSavedRecipient(delivery: DeliverActivity2) {
        driver.tap("Recipient")
        val recipient = driver.follow(delivery, RecipientActivity::class.java)
        driver.tap("Not now")
        driver.type("Recipient", "Alex")
        driver.tap("Alex Green")
        driver.tap("Save")
        driver.returnResult(recipient, delivery)
        // The saved address is offered when a part of its name is typed. The recipient line must
        // then show the whole saved address.
        driver.waitFor("Alex Green, 12 Abbey Road, London, NW8 9AY")
    }

    @Test
    fun savedAddressAndContinueSendTheOrderToTheShop() {
        driver.launch()
        driver.signIn()
        val delivery = driver.sendFromLink()
        chooseSavedRecipient(delivery)
        driver.tap("Review and pay")
        driver.follow(delivery, CardsActivity::class.java)

        // single() fails unless exactly one order is recorded for Basket.purchaseId. The fields
        // below must match what the app holds in Basket.lastOrder.
        val order = driver.server.purchaseOrders(Basket.purchaseId.toInt()).single()
        val sent = Basket.lastOrder!!
        // 140 is the sku id the server must record for the linked bundle.
        assertEquals(140, order["sku_id"].asInt)
        assertEquals(sent.shippingOption!!.id.toInt(), order["shipping_option_id"].asInt)
        // The first delivery date is compared in Utils.shortStringFromDate's format, the same form
        // the server stores it in.
        assertEquals(Utils.shortStringFromDate(sent.deliveryDate), order["first_delivery"].asString)
        assertEquals("Alex Green", order["shipping_address"].asJsonObject["name"].asString)
        assertEquals("NW8 9AY", order["shipping_address"].asJsonObject["postcode"].asString)
    }

    @Test
    fun anotherOrderKeepsTheFirstAtTheShopAndStartsTheNext() {
        driver.launch()
        driver.signIn()
        val delivery = driver.sendFromLink()
        chooseSavedRecipient(delivery)
        driver.tap("Add another order")
        val future = driver.follow(delivery, FutureProductsActivity::class.java)
        // Choosing another order has already sent the first one, so exactly one order is on the
        // server before the second product is picked.
        assertEquals(140, driver.server.purchaseOrders(Basket.purchaseId.toInt()).single()["sku_id"].asInt)

        driver.waitFor("The Amelia")
        driver.tap("The Amelia")
        val details = driver.follow(future, ProductDetailsActivity::class.java)
        driver.tap("Send this")
        driver.follow(details, AddonsActivity::class.java)
        // Basket keeps both orders, in the order they were started.
        assertEquals(listOf("Three Month Bouquet Bundle", "The Amelia"), Basket.getOrders().map { it.product!!.name })
    }
}
