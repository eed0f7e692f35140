/*
 * Maps three screens to the text labels they are reported under.
 */
package com.ralnoria.presentation.heap

enum class OriginScreen(val value: String) {
    DeliveryScreen("deliveryScreen"),
    AddonsScreen("AddonsScreen"),
    Product("productScreen"),
}
