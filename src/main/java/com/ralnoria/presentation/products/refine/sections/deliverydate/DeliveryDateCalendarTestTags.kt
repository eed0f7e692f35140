/*
 * Holds one constant test tag string for the calendar screen.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate

object DeliveryDateCalendarTestTags {
    const val ScreenTestTag = "RefineScreen"
}
