/*
 * Builds the time stamp and priority label that BugsnagTree puts into breadcrumbs.
 */
@file:JvmName("BugsnagTreeKt")

package com.ralnoria.util.logging

import android.util.Log
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal fun getTime(): String {
    return LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"))
}

internal fun label(priority: Int): String {
    // Priorities other than the five listed, such as Log.ASSERT, fall back to their number.
    return when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> priority.toString()
    }
}
