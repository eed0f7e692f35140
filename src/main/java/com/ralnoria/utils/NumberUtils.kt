package com.ralnoria.utils

import kotlin.math.roundToLong

/**
 * Pennies (cents) to a price in whole units: 1299 gives 12.99.
 */
fun Number.toPriceFromPennies(): Double = toDouble() / 100

@JvmName("toNullablePriceFromPennies")
fun Number?.toPriceFromPennies(): Double? = this?.toPriceFromPennies()

@JvmName("priceFromPennies")
fun toPriceFromPennies(pennies: Number): Double = pennies.toPriceFromPennies()

/**
 * A price in whole units to pennies (cents), rounded to the nearest: 12.99 gives 1299.
 */
fun Number.toPenniesFromPrice(): Long = (toDouble() * 100).roundToLong()

@JvmName("penniesFromPrice")
fun toPenniesFromPrice(price: Number): Long = price.toPenniesFromPrice()
