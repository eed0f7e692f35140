/*
 * Renders a product's "about" section from an HTML string. The text is parsed with HtmlCompat in
 * legacy mode, the parts marked by the description heading tag are bolded, and the result becomes
 * an AnnotatedString shown under a localized title. Links in that string open WebActivity with the
 * clicked URL, using the context captured during composition.
 */
package com.ralnoria.presentation.products.details.components

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.text.HtmlCompat
import com.ralnoria.R
import com.ralnoria.presentation.common.strings.toAnnotatedString
import com.ralnoria.presentation.products.productDescriptionBoldWeight
import com.ralnoria.presentation.products.productDescriptionTextStyle
import com.ralnoria.ui.custom.WebActivity
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun ProductDescription(
    modifier: Modifier = Modifier,
    text: String,
) {
    val context = LocalContext.current

    // Parsed once and kept across recompositions
    val descriptionString =
        remember {
            // Each link click starts WebActivity with the clicked URL, through the context read
            // above.
            getDescription(text) { action ->
                context.startActivity(WebActivity.createIntent(context, action))
            }
        }

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
    ) {
        OasysText(
            text = stringResource(R.string.product_details_about),
            style = OasysTheme.typography.headingLabelPrimary,
        )

        OasysAnnotatedText(
            text = descriptionString,
            modifier = modifier.padding(bottom = OasysTheme.spacings.section),
            style = productDescriptionTextStyle,
        )
    }
}

private const val DescriptionHeadingTag = "<div class=\"description__heading\">"
private const val DescriptionHeadingCloseTag = "</div>"

private fun getDescription(
    text: String,
    onLinkClicked: (url: String) -> Unit,
): AnnotatedString {
    val spannedString = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    return spannedString
        .withHeadings()
        .toAnnotatedString(
            boldWeight = productDescriptionBoldWeight,
            onLinkClicked = onLinkClicked,
        )
}

/**
 * Searches the parsed text for the literal heading tag strings and leaves those tags in place;
 * only the characters between them are styled.
 */
private fun Spanned.withHeadings(): Spanned {
    // Makes the text following each heading tag bold, up to its closing tag
    return SpannableStringBuilder().apply {
        append(this@withHeadings)

        var currentIndex = 0
        var i = indexOf(DescriptionHeadingTag)

        while (i != -1) {
            // Bolding starts right after the opening tag, which is 34 characters long: a tag at
            // index 0 followed by a close at index 39 bolds indices 34 to 39.
            val start = i + DescriptionHeadingTag.length
            currentIndex = indexOf(DescriptionHeadingCloseTag, start)
            // An opening tag with no close after it ends the loop, so later headings stay plain.
            if (currentIndex == -1) break

            setSpan(StyleSpan(Typeface.BOLD), start, currentIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Searching again past the closing tag means the same opening tag is never matched
            // twice, so the loop always moves forward.
            i = indexOf(DescriptionHeadingTag, startIndex = currentIndex + DescriptionHeadingCloseTag.length)
        }
    }.let { SpannedString(it) }
}
