/*
 * Defines the primary font family from bundled font resources, with normal, medium and bold
 * weights, each in upright and italic styles.
 */
package com.ralnoria.ui.shared

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.ralnoria.R

/**
 * Compose's font matching serves a requested weight that is not listed here, such as SemiBold,
 * from the closest of these three weights.
 */
val primaryFontFamily = FontFamily(
    Font(R.font.primary_regular, weight = FontWeight.Normal, style = FontStyle.Normal),
    Font(R.font.primary_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.primary_medium, weight = FontWeight.Medium, style = FontStyle.Normal),
    Font(R.font.primary_medium_italic, weight = FontWeight.Medium, style = FontStyle.Italic),
    Font(R.font.primary_bold, weight = FontWeight.Bold, style = FontStyle.Normal),
    Font(R.font.primary_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic)
)
