package com.ralnoria.models

/**
 * Interface describing a fractional amount discount.
 */
interface FractionalAmount : DiscountAmount
