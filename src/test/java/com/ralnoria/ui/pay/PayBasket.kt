/*
 * Test steps that call APIClient directly instead of going through screens. call turns the
 * client's callback into a blocking step. orderInBasket and savedCard build on it to leave the
 * Basket singleton, DataManager and the server in the state the pay tests start from.
 */
package com.ralnoria.ui.pay

import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Card
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertTrue

/** Calls the app's client and waits for its answer; fails the test on an error. */
internal fun AppDriver.call(block: (Response) -> Unit): Any? {
    var done = false
    var error: Exception? = null
    var result: Any? = null
    // The Response keeps the error and the result and sets done; the settle rounds below let the
    // callback run.
    block(Response { e, o -> error = e; result = o; done = true })
    // Fails if no answer came within settleUntil's limit of 20, or if the answer carried an error,
    // whose text goes in the message.
    assertTrue("answered: $error", settleUntil(20) { done } && error == null)
    return result
}

/** One order of "The Amelia" to the signed-in shopper's saved address on its first date, in the pending purchase, as the order set-up screens leave it. */
internal fun AppDriver.orderInBasket(): BasketOrder {
    val api = APIClient.getInstance()
    // Each fetch fills DataManager, which the next lines read: products, then recipients, then the
    // dates for the chosen pair.
    call { api.getProducts(false, 1, it) }
    call { api.getRecipients(it) }
    val product = DataManager.getInstance().products.first { it.name == "The Amelia" }
    val recipient = DataManager.getInstance().recipients.first()
    // Dates depend on the recipient's postcode and the product id, so this call has to follow both
    // fetches.
    call { api.getDates(1, DeliveryDateManager.getInstance().serverNowTime(), recipient.postcode, product.id.toInt(), it) }
    return BasketOrder().apply {
        this.recipient = recipient
        setProduct(product) // takes the product's first date and its shipping option
    }.also {
        // The order joins Basket before the pending purchase is sent, so the update carries it to
        // the server.
        Basket.addOrder(it)
        call { api.updatePendingPurchase(Basket, false, it) }
    }
}

/** A card saved to the account from the token Stripe's SDK gives for it (Stripe itself has no stand-in). */
internal fun AppDriver.savedCard(token: String = "tok_visa_4242"): Card =
    call { APIClient.getInstance().addCard(null, token, null, null, true, it) } as Card
