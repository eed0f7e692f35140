package com.ralnoria.ui.links

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.ralnoria.ExternalActivity
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.model.Basket
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.utils.toLocalDate
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ways into the app from outside: a shop link, a tapped push notification, a web link. */
@RunWith(AndroidJUnit4::class)
class LinksTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun linkWithCountryAndTrackingCodeOpensThatCountrysShop() {
        val link = driver.launch("ralnoria://countryId/2/trackingCode/SPRING24")
        driver.follow(link, MainActivity::class.java)
        assertTrue("the link's screen closes once it has routed", link.isFinishing)
        assertEquals(2, BWPreferences.getShippingCountryId())
        assertEquals("SPRING24", BWPreferences.getTrackingCode())
        // Ireland's shop: prices in euros.
        driver.waitFor("€")
    }

    /** A price link into the running shop lists the products in its range, with no error. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun priceLinkIntoTheRunningShopListsItsRangeWithoutAnError() {
        driver.launch()
        driver.waitFor("The Amelia")
        val link = driver.launch("ralnoria://shop/filters/price:2000-3000")
        driver.follow(link, MainActivity::class.java)
        // The Amelia (£32) is out of the range, The Isla (£28) in it.
        val listed = driver.settleUntil { "The Isla" in driver.texts() && "The Amelia" !in driver.texts() }
        driver.settle(3)
        assertTrue("shown: ${driver.texts()}", listed && "The Amelia" !in driver.texts() && driver.texts().none { "Sorry, something went wrong" in it })
    }

    /** A product link opens the Shop tab with its product at the top of the list. */
    @Test
    fun productLinkPutsItsProductFirst() {
        val catalogue = javaClass.getResourceAsStream("/shopapi/seed.json")!!.reader().use { JsonParser.parseReader(it) }
            .asJsonObject.getAsJsonArray("skus").map { it.asJsonObject["name"].asString }
        driver.follow(driver.launch("ralnoria://shop/skuid/110"), MainActivity::class.java)
        assertTrue(driver.texts().toString(), driver.settleUntil { driver.texts().firstOrNull { it in catalogue } == "Letterbox Posy" })
    }

    @Test
    fun tappedDeliveredNotificationShowsThePopUpOverTheShop() {
        val main = driver.launch()
        val date = LocalDate.now().plusDays(7)
        val push = bundleOf("push_type" to "7", "deliver_status" to "delivered", "recipient_name" to "Alex", "order_no" to "R1001",
            "gift_type" to "The Amelia", "gift_type_2" to "flowers", "deliver_status_time" to "2026-12-15", "carrier_name" to "1",
            "self_purchase" to "true", "date" to date.toString())
        driver.app.sendBroadcast(Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage(driver.app.packageName).putExtra("extra", push))
        val router = driver.follow(main, ExternalActivity::class.java)
        driver.follow(router, MainActivity::class.java)
        assertTrue(router.isFinishing)
        // The running shop takes the router's intent (not a new one, whose start would empty the basket): the date stays.
        assertEquals(date, Basket.initialDeliveryDate?.toLocalDate())
        driver.waitFor("Delivered!")
        driver.waitFor("Order R1001. Your flowers were delivered on")
    }

    @Test
    fun tappedShippedNotificationOfAGiftWithNoSenderShowsThePopUp() {
        val main = driver.launch()
        val push = bundleOf("push_type" to "7", "deliver_status" to "shipped", "order_no" to "R1002", "gift_type" to "The Amelia",
            "gift_type_2" to "flowers", "deliver_status_time" to LocalDate.now().plusDays(1).toString(), "carrier_name" to "1",
            "self_purchase" to "false")
        driver.app.sendBroadcast(Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage(driver.app.packageName).putExtra("extra", push))
        val router = driver.follow(main, ExternalActivity::class.java)
        driver.follow(router, MainActivity::class.java)
        driver.waitFor("Order R1002. Your flowers (1) are on their way")
    }

    @Test
    fun webLinkOpensInTheAppAndACodeLinkAppliesTheCode() {
        val page = driver.server.baseUrl() + "/pages/gb/help"
        val web = driver.launch(driver.app.getString(R.string.web_activity_scheme) + "://" + page) as WebActivity
        val view = web.findViewById<WebView>(R.id.web_view)!!
        assertEquals(page, shadowOf(view).lastLoadedUrl)

        // The page's link to a discount code, as the web view hands it to the app.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "bloom://code/summer15")
        assertTrue(driver.settleUntil(20) { web.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertEquals("summer15", BWPreferences.getDiscountCode())
    }

    /** A web link to a page off the shop's own site doesn't load it in the app's browser: the screen closes. */
    @Test
    fun webLinkToAnotherSiteDoesNotOpenInTheApp() {
        val web = driver.launch(driver.app.getString(R.string.web_activity_scheme) + "://https://example.org/offers") as WebActivity
        assertEquals(null, shadowOf(web.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
        assertTrue(web.isFinishing)
    }
}
