/*
 * Builds the discount amount from the stored preferences on every read and never caches it.
 */
package com.ralnoria.ui

import com.ralnoria.common.BWPreferences
import com.ralnoria.models.DiscountAmount
import com.ralnoria.util.amount.PercentileAmount
import com.ralnoria.util.amount.TotalAmount

/**
 * The amount the legacy checkout shows beside a stored discount code: what the code takes off, as the
 * last lookup of it stored it (BWPreferences.setDiscountData: a fixed amount or a percentage).
 */
val defaultDiscountAmount: DiscountAmount
    get() = BWPreferences.getDiscountAmount().toDouble().let {
        // true picks TotalAmount and false picks PercentileAmount, both wrapping the same stored
        // number.
        if (BWPreferences.getDiscountType()) TotalAmount(it) else PercentileAmount(it)
    }
