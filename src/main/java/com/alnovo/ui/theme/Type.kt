/*
 * Sets up typography from font resources and tokens: two font families, a static CompositionLocal
 * for OasysTypography, a name-to-weight mapper, and TextStyle helpers. The helpers return copies
 * and never change their receiver, so they chain, e.g. style.emphasis().lineThrough().
 */
package com.alnovo.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.alnovo.tokens.OasysTokens
import com.alnovo.R

val shouldUppercaseTextByDefault = false

/**
 * Each Font ties a resource to the weight and style it serves, so Medium italic text resolves to
 * primary_medium_italic.
 */
internal val fontFamily = FontFamily(
    Font(resId = R.font.primary_regular, FontWeight.Normal, FontStyle.Normal),
    Font(resId = R.font.primary_italic, FontWeight.Normal, FontStyle.Italic),
    Font(resId = R.font.primary_medium, FontWeight.Medium, FontStyle.Normal),
    Font(resId = R.font.primary_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(resId = R.font.primary_bold, FontWeight.Bold, FontStyle.Normal),
    Font(resId = R.font.primary_bold_italic, FontWeight.Bold, FontStyle.Italic)
)

/**
 * Has no Medium weight and no bold italic, so those requests resolve to the closest face provided.
 */
internal val tiemposFontFamily = FontFamily(
    Font(resId = R.font.tiempos_regular, FontWeight.Normal, FontStyle.Normal),
    Font(resId = R.font.tiempos_italic, FontWeight.Normal, FontStyle.Italic),
    Font(resId = R.font.tiempos_bold, FontWeight.Bold, FontStyle.Normal)
)

/**
 * Being static, a changed provided value recomposes the whole provided subtree.
 */
val LocalOasysTypography = staticCompositionLocalOf {
    OasysTypography()
}

/**
 * Matching is exact and case-sensitive: "Thin" gives Thin, while "medium" or "Light" fall to
 * Normal.
 */
internal fun mapOasysFontWeight(fontWeight: String): FontWeight {
    return when (fontWeight) {
        "Medium" -> FontWeight.Medium
        "Regular" -> FontWeight.Normal
        "Bold" -> FontWeight.Bold
        "Thin" -> FontWeight.Thin
        else -> FontWeight.Normal
    }
}

/**
 * Returns a copy of this style with a medium font weight, used to emphasize text.
 */
fun TextStyle.emphasis(): TextStyle {
    return copy(
        fontWeight = FontWeight.Medium
    )
}

/**
 * The distinct JVM name avoids a signature clash with the emphasis() extension and gives Java
 * callers emphasisOf(style).
 */
@JvmName("emphasisOf")
fun emphasis(textStyle: TextStyle): TextStyle = textStyle.emphasis()

/**
 * Returns a copy of this style with the regular font weight.
 */
fun TextStyle.regular(): TextStyle = copy(fontWeight = FontWeight.Normal)

/**
 * Returns a copy of this style at the large (desktop) primary heading size and line height.
 */
fun TextStyle.large(): TextStyle = copy(
    fontSize = OasysTokens.oasys_typography_heading_primary_desktop_font_size.sp,
    lineHeight = OasysTokens.oasys_typography_heading_primary_desktop_line_height.sp,
)

/**
 * Replaces any existing decoration, so an underlined style loses its underline.
 */
fun TextStyle.lineThrough(): TextStyle {
    return copy(
        textDecoration = TextDecoration.LineThrough
    )
}
