/*
 * Pairs each sort choice with the lowercase text key held in value.
 */
package com.ralnoria.presentation.heap

enum class RefineSortRepresentation(val value: String) {
    Recommended("recommended"),
    NextDayDelivery("next_day_delivery"),
    WhatsNew("new"),
    PriceLowToHigh("price_asc"),
    PriceHighToLow("price_desc")
}
