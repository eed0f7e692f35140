/*
 * Draws text in the Oasys type scale, with a default style and casing taken from
 * LocalOasysTextStyle. Containers set that local through ProvideOasysTextStyle. OasysText and
 * OasysAutoResizeText use its style as their default and always apply its casing through
 * applyCasing. The annotated variants take only its style and leave the text untouched.
 * OasysAutoResizeText adds a shrink loop driven by onTextLayout, with its size and visibility held
 * in remembered state.
 */
package com.alnovo.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.alnovo.ui.theme.shouldUppercaseTextByDefault
import java.util.Locale

/**
 * The style and casing OasysText falls back to when the caller passes no style. Containers such as
 * chips and buttons provide their own, so plain labels inside them follow the container's state.
 */
val LocalOasysTextStyle = compositionLocalOf { OasysTextStyle(shouldUppercase = shouldUppercaseTextByDefault) }

/**
 * The value applies only within content. Outside any provider, readers get the default built from
 * shouldUppercaseTextByDefault.
 */
@Composable
fun ProvideOasysTextStyle(value: OasysTextStyle, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalOasysTextStyle provides value, content = content)
}

/**
 * Text in the Oasys type scale. An unspecified color falls back to the style's color and then to
 * the surrounding content color. The casing of the provided OasysTextStyle applies to the text.
 * textStyle and typography are other names callers use for style, textColor for color.
 */
@Composable
fun OasysText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalOasysTextStyle.current.style,
    textStyle: TextStyle = style,
    typography: TextStyle = textStyle,
    textColor: Color = color,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Casing always comes from the provided style, even when an explicit style is passed, because
    // applyCasing reads LocalOasysTextStyle rather than the style argument. Only typography and
    // textColor reach Text, and each defaults through the earlier names. So with style = A and
    // typography = B the text draws in B; with only textStyle = C it draws in C.
    Text(
        text = LocalOasysTextStyle.current.applyCasing(text),
        modifier = modifier,
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        style = typography,
    )
}

/**
 * Styled text with spans and links. Casing is left alone so spans keep their ranges.
 */
@Composable
fun OasysAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalOasysTextStyle.current.style,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * A string resource with HTML markup (bold, links ...) is turned into spans first.
 */
@Composable
fun OasysAnnotatedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalOasysTextStyle.current.style,
    textAlign: TextAlign? = null,
) {
    // fromHtml turns the markup into styled spans and link annotations. This overload leaves
    // overflow and maxLines at their defaults.
    OasysAnnotatedText(AnnotatedString.fromHtml(text), modifier, color, style, textAlign)
}

/**
 * Starts at fontSizeRange.max and steps the font size down by fontSizeRange.step while the text
 * overflows its bounds or maxLines, stopping at fontSizeRange.min. Drawing waits until a size
 * fits, so the oversized passes never show.
 */
@Composable
fun OasysAutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalOasysTextStyle.current.style,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Both states are keyed on text and fontSizeRange. New text or a new range restarts at max and
    // stays hidden until a size fits again.
    var fontSize by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.max) }
    var readyToDraw by remember(text, fontSizeRange) { mutableStateOf(false) }
    Text(
        text = LocalOasysTextStyle.current.applyCasing(text),
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        maxLines = maxLines,
        style = style,
        onTextLayout = { result ->
            val next = fontSize.value - fontSizeRange.step.value
            if (result.hasVisualOverflow && next >= fontSizeRange.min.value) {
                // Worked example: with max 20.sp, step 2.sp and min 14.sp, overflowing layouts go
                // 20, 18, 16, 14. At 14 the next size would be 12, below min, so drawing starts at
                // 14 even if it still overflows. The unit is taken from max, so step and min are
                // compared by value only.
                fontSize = TextUnit(next, fontSizeRange.max.type)
            } else {
                readyToDraw = true
            }
        },
    )
}

/**
 * Uppercase wins when both flags are set. Capitalize changes only the first character, so "hello
 * world" becomes "Hello world". Both use the device's default locale, so results vary with it, as
 * with Turkish dotted and dotless i.
 */
private fun OasysTextStyle.applyCasing(text: String): String = when {
    shouldUppercase -> text.uppercase(Locale.getDefault())
    shouldCapitalize -> text.replaceFirstChar { it.titlecase(Locale.getDefault()) }
    else -> text
}
