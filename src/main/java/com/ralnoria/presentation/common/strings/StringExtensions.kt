/*
 * Converts formatted text into Compose AnnotatedString values and adds small casing helpers. One
 * converter copies bold, italic, underline, color and URL spans from an Android Spanned. The other
 * turns markdown-style [text](url) pairs in a plain String into underlined links and drops the
 * bracket syntax. Both pass the tapped link's URL to a caller-supplied callback.
 */
package com.ralnoria.presentation.common.strings

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

fun Spanned.toAnnotatedString(boldWeight: FontWeight = FontWeight.Bold, onLinkClicked: (String) -> Unit = {}): AnnotatedString =
    buildAnnotatedString {
        // The full plain text goes in first, so each span's start and end index from the source
        // maps to the same offsets here.
        append(this@toAnnotatedString.toString())

        // Span types not listed below fall through the when and are dropped, as are StyleSpans
        // with other styles such as NORMAL.
        getSpans(0, length, Any::class.java).forEach { span ->
            val start = getSpanStart(span)
            val end = getSpanEnd(span)

            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = boldWeight), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = boldWeight, fontStyle = FontStyle.Italic), start, end)
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                is URLSpan -> addLink(
                    LinkAnnotation.Clickable(
                        tag = span.url,
                        styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                        linkInteractionListener = LinkInteractionListener {
                            onLinkClicked(span.url)
                        },
                    ),
                    start,
                    end,
                )
            }
        }
    }

fun String.toAnnotatedStringWithLinks(onLinkClicked: (String) -> Unit): AnnotatedString {
    // The lazy groups stop at the first ] and ), so "[a](x) and [b](y)" yields two separate links.
    val pattern = "\\[(.*?)\\]\\((.*?)\\)".toRegex() // Matches [text](url)

    var lastIndex = 0
    return buildAnnotatedString {
        pattern.findAll(this@toAnnotatedStringWithLinks).forEach { matchResult ->
            append(this@toAnnotatedStringWithLinks.substring(lastIndex, matchResult.range.first))

            val (linkText, url) = matchResult.destructured
            withLink(
                link = LinkAnnotation.Url(
                    url = url,
                    styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                    linkInteractionListener = LinkInteractionListener {
                        onLinkClicked(url)
                    },
                ),
                block = { append(linkText) },
            )

            // range.last is inclusive, so for "See [docs](u) now" the match ends at index 12 and
            // copying resumes at 13, " now".
            lastIndex = matchResult.range.last + 1
        }
        // Appends the tail after the last match, or the whole string when nothing matched.
        append(this@toAnnotatedStringWithLinks.substring(lastIndex, this@toAnnotatedStringWithLinks.length))
    }
}

fun String.uppercaseIf(predicate: () -> Boolean) = if (predicate()) uppercase() else this

/**
 * An empty string is returned unchanged; only the first character is uppercased.
 */
fun String.capitalizeFirstLetter() =
    if (isNotEmpty()) substring(0, 1).uppercase() + substring(1) else this

/**
 * Lowercases everything first, so "HELLO WORLD" becomes "Hello world".
 */
fun String.capitalizeText() = lowercase().capitalizeFirstLetter()
