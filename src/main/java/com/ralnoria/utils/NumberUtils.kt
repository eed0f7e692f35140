/*
 * Converts between whole pennies and decimal prices held as Double, in a nullable form and a
 * plain-function form, and subtracts a discount with a floor at zero.
 */
package com.ralnoria.utils

import kotlin.math.max
import kotlin.math.roundToLong

/**
 * 2499 pennies give 24.99.
 */
fun Number.toPriceFromPennies(): Double = toDouble() / 100.0

/**
 * Without JVM names, this nullable extension and the plain function below would both compile to
 * toPriceFromPennies(Number) and clash with the first extension.
 */
@JvmName("toNullablePriceFromPennies")
fun Number?.toPriceFromPennies(): Double? = this?.toPriceFromPennies()

@JvmName("priceFromPennies")
fun toPriceFromPennies(pennies: Number): Double = pennies.toPriceFromPennies()

/**
 * Rounded to the nearest penny, so 24.99 gives 2499 although 24.99 * 100 is 2498.999...
 */
fun Number.toPenniesFromPrice(): Long = (toDouble() * 100.0).roundToLong()

/**
 * The price less the amount, never below zero.
 */
fun discount(price: Double, amount: Double): Double = max(price - amount, 0.0)
