package com.ralnoria.ui

/**
 * The amount the legacy checkout shows beside a stored discount code: the code's value is worked
 * out by the backend when the purchase is priced, so the row shows none of its own.
 */
const val defaultDiscountAmount = ""
