/*
 * String helpers for adding text only when a condition holds and for casing product labels.
 */
package com.ralnoria.util.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.capitalize
import com.ralnoria.R
import java.util.Locale

fun String.appendIf(condition: Boolean, string: String) =
    if (condition) plus(string) else this

/**
 * Uppercases all of it when text_all_caps_button is true. Otherwise it lowercases and then
 * capitalizes, so "RED ROSES" becomes "Red roses".
 */
@Composable
fun String.productSentencing() =
    if (LocalContext.current.resources.getBoolean(R.bool.text_all_caps_button)) {
        uppercase(Locale.ROOT)
    } else {
        lowercase(Locale.ROOT).capitalize(androidx.compose.ui.text.intl.Locale.current)
    }
