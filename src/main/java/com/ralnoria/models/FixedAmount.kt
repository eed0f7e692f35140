package com.ralnoria.models

/**
 * Interface describing a fixed amount discount.
 */
interface FixedAmount : DiscountAmount
