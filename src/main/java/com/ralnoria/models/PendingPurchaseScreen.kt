package com.ralnoria.models

/**
 * Pointer to a screen in the process of placing an order
 */
enum class PendingPurchaseScreen(val stepNumber: Int) {
    PRODUCTS(0),
    /**
     * Step numbers repeat: 1 and 3 each belong to two screens.
     */
    VASES_AND_POTS(1),
    CUSTOMIZE_SUBSCRIPTION(1),
    ADDONS(2),
    DELIVERY(3),
    RECIPIENT(3),
    CARD(4),
    BASKET(5)
}
