/*
 * Lists nine origins a view can be reached from, each with a text label; the labels vary in case
 * and spacing, such as "Calendar" and "basket - banner".
 */
package com.ralnoria.presentation.heap

enum class ViewOrigin(val value: String) {
    Calendar(value = "Calendar"),
    OrderManagement(value = "orderManagement"),
    DeliveryDetails(value = "deliveryDetailsScreen"),
    DeliveryDetailsBanner(value = "delivery details - banner"),
    Basket(value = "basketScreen"),
    BasketBanner(value = "basket - banner"),
    BasketBackButton(value = "basket - back button"),
    Addons(value = "Addons"),
    Product(value = "productScreen")
}
