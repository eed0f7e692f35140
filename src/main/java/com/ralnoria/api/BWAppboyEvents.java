/*
 * Static helpers that record user actions as Braze custom events. Each public method builds a
 * BrazeProperties bag for its action, or passes null, and hands it to logEvent. logEvent drops the
 * event when analytics is disabled, creates an empty bag when given null, adds a source of android
 * to every event and sends it through the Braze instance for the application context. The class
 * holds no state and cannot be instantiated.
 */
package com.ralnoria.api;

import com.ralnoria.BWApp;
import com.ralnoria.common.Utils;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.model.Product;
import com.ralnoria.presentation.common.dates.DateFormatUtilsKt;
import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;

final public class BWAppboyEvents {
    
    /**
     * The private constructor keeps this a static-only utility.
     */
    private BWAppboyEvents() {
    }

    private static void logEvent(String name, BrazeProperties properties) {
        if (!Utils.isAnalyticsEnabled())
            return;

        // Callers without properties pass null, and the new bag still gets the source property
        // below.
        if (properties == null) {
            properties = new BrazeProperties();
        }

        properties.addProperty("source", "android");
        Braze.getInstance(BWApp.getAppContext()).logCustomEvent(name, properties);
    }

    /**
     * fromModal is sent as the string YES or NO rather than as a boolean.
     */
    public static void eventSkuAdded(String sku, boolean fromModal) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("name", sku);
        properties.addProperty("fromModal", fromModal ? "YES" : "NO");
        logEvent("skuAdded", properties);
    }

    public static void eventMyOccasionsTapped() {
        logEvent("myOccasionsTapped", null);
    }

    public static void eventSkuImageTapped(String sku) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("name", sku);
        logEvent("skuImageTapped", properties);
    }

    /**
     * deliveries carries the occasions count and frequency is always the fixed string monthly.
     * addOn is truncated to an int, so 2.7 becomes 2, and it is left out entirely when null.
     */
    public static void eventSelectScreenNextTapped(Number addOn, int occasions) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("deliveries", occasions);
        properties.addProperty("frequency", "monthly");
        if (addOn != null) {
            properties.addProperty("addOn", addOn.intValue());
        }
        logEvent("selectScreenNextTapped", properties);
    }

    /**
     * Logged under the name next:paymentTapped, with the target screen as destination.
     */
    public static void eventDeliverScreenNextTapped(String nextScreen) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("destination", nextScreen);
        logEvent("next:paymentTapped", properties);
    }

    public static void eventGuestCheckoutTapped() {
        logEvent("guestCheckoutTapped", null);
    }

    public static void eventSpecialCodeAdded(String code, boolean success) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("promoCode", code);
        properties.addProperty("processed", success ? "accepted" : "declined");
        logEvent("specialCodeAdded", properties);
    }

    public static void eventPaymentCardAdded(boolean isCamera) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("Via", isCamera ? "Camera" : "Typing");
        logEvent("paymentAdded", properties);
    }

    public static void eventPayScreenNextTapped() {
        logEvent("reviewOrderTapped", null);
    }

    public static void eventPostOrderReferFriendTapped() {
        logEvent("postOrderReferFriendTapped", null);
    }

    /**
     * The promo-code property is attached only when the code is non-empty; otherwise logEvent
     * receives null and the event carries just source.
     */
    public static void eventPostOrderSendMoreTapped(String referFriendPromoCode) {
        BrazeProperties properties = null;
        if(!Utils.isEmpty(referFriendPromoCode)) {
            properties = new BrazeProperties();
            properties.addProperty("promo-code", referFriendPromoCode);
        }
        logEvent("postOrderSendMoreTapped", properties);
    }
    
    public static void eventPostOrderAddOccasionTapped() {
        logEvent("postOrderAddOccasionTapped", null);
    }
    
    /**
     * Records the product fields plus the current server time from DeliveryDateManager, formatted
     * as ISO 8601 with the locale from DateFormatUtilsKt. sku must be non-null because its getters
     * are called directly.
     */
    public static void eventSendSku(Product sku) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("sku_select_name", sku.getName());
        properties.addProperty("sku_select_slug", sku.getSlug());
        properties.addProperty("sku_select_image_url", sku.getMainImageUrl());
        properties.addProperty(
            "sku_select_added_date",
            DateFormatUtilsKt.formatToISO8601(DeliveryDateManager.getInstance().serverNowTime(), 
            DateFormatUtilsKt.getLocale())
        );
        properties.addProperty("sku_select_id", sku.getId());
        logEvent("android:ecomm:sku:select", properties);
    }
}
