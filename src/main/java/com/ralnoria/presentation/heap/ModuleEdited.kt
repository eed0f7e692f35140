/*
 * Names each part of an order that can be edited, each case carrying a fixed text label in
 * stringValue; only the delivery-date case holds data, and it derives a reschedule type from that
 * data.
 */
package com.ralnoria.presentation.heap

sealed class ModuleEdited(
    val stringValue: String
) {
    object PotOrVases : ModuleEdited(stringValue = "pot or Vases")
    object Postage : ModuleEdited(stringValue = "postage")
    data class DeliveryDate(
        val shippingDate: String = "",
        val hasUpdatedAllDeliveries: Boolean = false
    ) : ModuleEdited(
        stringValue = "date"
    ) {
        /**
         * True gives "all_deliveries"; false, the default, gives "single_delivery".
         */
        val rescheduleType: String
            get() = if(hasUpdatedAllDeliveries) "all_deliveries" else "single_delivery"
    }
    object Bouquet : ModuleEdited(stringValue = "bouquet")
    object Recipient: ModuleEdited(stringValue = "recipient")
    object GiftCard: ModuleEdited(stringValue = "greeting card")
    object AddOn: ModuleEdited(stringValue = "addon")
    object Subscription: ModuleEdited(stringValue = "subscription")
}
