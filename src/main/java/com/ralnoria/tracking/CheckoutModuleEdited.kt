/*
 * Enumerates checkout sections, from recipient and gift card through delivery date and
 * subscription.
 */
package com.ralnoria.tracking

enum class CheckoutModuleEdited {
    Recipient,
    GiftCard,
    GiftCardMessage,
    Postage,
    AddOn,
    PotOrVases,
    DeliveryDate,
    Subscription,
}
