/*
 * These AppDriver extensions seed the shopper's state through the app's own APIClient and
 * singletons instead of tapping through screens, and add small helpers for tapping and waiting.
 * call turns the callback-style API into a blocking wait and fails on any error. basketOf builds
 * the basket and stores it both as the pending purchase and as the domain basket. placedOrders
 * pays for that basket and clears it, and redeemedCredit adds credit. All of them need launch and
 * signIn first, because they use the loaded catalogue and the signed-in user.
 */
package com.ralnoria.checkout

import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.common.hiltStatic
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.model.Recipient
import com.ralnoria.start.AppDriver
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/**
 * What the signed-in seed shopper did before a test starts, through the app's own calls: orders for the
 * given skus put in the basket as the Shop tab's send does (soonest date and postage), sent to the shopper's saved
 * address in the shipping country (one in Dublin added as the recipient screen adds one, if none) and stored as the
 * pending purchase, as the delivery screen's Next does (the basket kept as the app
 * keeps it when that screen stops). After the launcher and signIn.
 */
fun AppDriver.basketOf(vararg skus: Int) {
    // The launched app loads the catalogue into DataManager. If any sku never appears, the seeding
    // fails here instead of deeper in.
    assertTrue("catalogue loaded", settleUntil { skus.all { DataManager.getInstance().getProduct(it) != null } })
    val country = BWPreferences.getShippingCountryId()
    // Recipients are fetched first so that DataManager's list is current. The first one whose
    // shipping country id matches the current country is reused.
    call { APIClient.getInstance().getRecipients(it) }
    var address = DataManager.getInstance().recipients.firstOrNull { it.getmShippingCountryId()?.toInt() == country }
    // Only when no recipient matches does this create one. The callback stores the returned
    // Recipient in address before forwarding to call's Response, so the wait ends with address
    // set. If the result is not a Recipient, address stays null and the !! below fails.
    if (address == null) call { APIClient.getInstance().createRecipient(Recipient("Aoife Byrne", null, "5 Grafton Street", null, "Dublin",
        "D02 X285", null, null, "0851234567", country)) { e, o -> address = o as? Recipient; it.onResponse(e, o) } }
    for (sku in skus) {
        val product = DataManager.getInstance().getProduct(sku)
        // Delivery dates for this sku are fetched from today before the soonest date and shipping
        // option are chosen for it.
        call { APIClient.getInstance().getDates(country, Date(), null, sku, it) }
        val next = DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(product,
            BWPreferences.getShippingCountryCode().lowercase(), null, true, null, true, true)
        Basket.addOrder(BasketOrder().apply {
            setProduct(product)
            deliveryDate = next.getmDeliveryDate()
            shippingOption = next.getmShippingOption()
            recipient = address!!
        })
    }
    // Saves the basket as the pending purchase. placedOrders reads Basket.purchaseId right after
    // this.
    call { APIClient.getInstance().updatePendingPurchase(Basket, false, it) }
    // The same orders are also mapped into the domain basket and stored through the Hilt-provided
    // use case, so screens that read that basket see them too.
    runBlocking { hiltStatic().provideStoreBasket().invoke(hiltStatic().provideLegacyBasketMapper().mapToDomain(Basket)) }
}

/** Orders the shopper placed earlier: the basket of [skus] paid for (the payment settled as the card provider would). */
fun AppDriver.placedOrders(vararg skus: Int) {
    basketOf(*skus)
    val purchase = Basket.purchaseId
    (URL("${server.baseUrl()}/api/v3/purchases/$purchase/pay").openConnection() as HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        setRequestProperty("X-User-Email", User.getInstance().email)
        setRequestProperty("X-User-Token", User.getInstance().token)
        outputStream.use { it.write("{}".toByteArray()) }
        // Reading responseCode sends the request. Anything other than 200 fails the seeding.
        assertTrue("pay sent: $responseCode", responseCode == 200)
    }
    // Settles the payment on the server side, as the card provider would.
    server.markPaid(purchase.toInt())
    // Clearing the basket lets a second placedOrders, or a later basketOf, start from an empty
    // basket.
    Basket.clear()
}

/** Credit the shopper redeemed earlier from a credit [code] (as saving occasions gives one), the account then reloaded. */
fun AppDriver.redeemedCredit(code: String) {
    call { APIClient.getInstance().redeemCredit(code, it) }
    // Reloads the user after redeeming so the app holds the new credit balance.
    call { APIClient.getInstance().getUser(it) }
}

/**
 * The callback records the error and sets done, and settleUntil(20) polls done. A timeout fails
 * the first assertion before any error is reported, and a non-null error fails the second
 * assertion with the error in the message.
 */
private fun AppDriver.call(block: (Response) -> Unit) {
    var done = false
    var error: Exception? = null
    block(Response { e, _ -> error = e; done = true })
    assertTrue(settleUntil(20) { done }); assertTrue("call: $error", error == null)
}

/** Taps [text] once it shows: screens fill in as their calls return, later on a busy machine. */
fun AppDriver.tapShown(text: String) {
    // The failure message lists everything shown, so a missing label can be told apart from a
    // renamed one.
    assertTrue("\"$text\" shows; shown: ${texts()}", settleUntil { text in texts() })
    tap(text)
}

/**
 * Taps, on the calendar showing, the first day from [from] the stand-in delivers on (standard postage: Tuesday
 * to Saturday, from the day after tomorrow, the shop open), on the next month if none is left in this one.
 */
fun AppDriver.pickDeliveryDay(from: LocalDate): LocalDate {
    // Matches the calendar's month heading, for example "December 2026", in UK English.
    val header = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.UK)
    // The first text that parses as a month heading is taken as the shown month. firstNotNullOf
    // throws if no calendar is showing.
    val shown = texts().firstNotNullOf { runCatching { YearMonth.parse(it, header) }.getOrNull() }
    // Starts at the latest of from, two days from today and the first of the shown month, then
    // keeps days Tuesday (2) to Saturday (6) that are not 25 or 26 December or 1 January. For
    // example, from Friday 25 December 2026: the 25th and 26th are excluded, Sunday and Monday
    // fall outside 2..6, and Tuesday the 29th is picked.
    val day = generateSequence(maxOf(from, LocalDate.now().plusDays(2), shown.atDay(1))) { it.plusDays(1) }.first {
        it.dayOfWeek.value in 2..6 && "%02d-%02d".format(it.monthValue, it.dayOfMonth) !in listOf("12-25", "12-26", "01-01")
    }
    // Only a single step to the next month is made, so the day has to fall within the shown month
    // or the one after it.
    if (YearMonth.from(day) != shown) tapShown("Next Month")
    // A day takes a tap once its month's dates have come and enabled it.
    assertTrue("$day can be picked", settleUntil { runCatching { tap(day.dayOfMonth.toString()) }.isSuccess })
    // Returns the day actually tapped, for the caller to check against the screen and the server.
    return day
}

/** An order's details show [date] as the delivery date, e.g. "23rd December 2026". */
fun AppDriver.waitForDate(date: LocalDate) {
    // Any ordinal suffix is accepted after the day number, and the regex must match the whole
    // text. For example, 23 December 2026 matches "23rd December 2026".
    val text = "${date.dayOfMonth}(st|nd|rd|th) ${date.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.UK))}".toRegex()
    assertTrue("$date shows", settleUntil { texts().any { text.matches(it) } })
}
