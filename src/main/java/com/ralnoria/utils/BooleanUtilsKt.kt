/*
 * Maps true to 1 or "1", and false to 0 or "0".
 */
@file:JvmName("BooleanUtilsKt")

package com.ralnoria.utils

fun Boolean.toInt() = if (this) 1 else 0

fun Boolean.toStringNumber(): String {
    return this.toInt().toString()
}
