/*
 * Renders a full-width alert banner with a 24 dp icon on the left and a title above a description,
 * on a tinted background. PositiveBanner, NeutralBanner and NegativeBanner each call Banner with a
 * fixed icon and background color and pass no contentDescription, so their icon gets null. Spacing
 * and text styles come from the banner values in the same package. Those styles are composable
 * getters, so Banner must run inside a composition. The preview wraps it in OasysTheme.
 */
package com.ralnoria.presentation.shared.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.shared.SvgIcon
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun PositiveBanner(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    Banner(
        modifier = modifier,
        title = title,
        description = description,
        icon = R.drawable.ic_positive_alert,
        backgroundColor = Color(0xFFF0F6F4)
    )
}

@Composable
fun NeutralBanner(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    Banner(
        modifier = modifier,
        title = title,
        description = description,
        icon = R.drawable.ic_neutral_alert,
        backgroundColor = Color(0xFFF4F3F2)
    )
}

@Composable
fun NegativeBanner(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    Banner(
        modifier = modifier,
        title = title,
        description = description,
        icon = R.drawable.ic_negative_alert,
        backgroundColor = Color(0xFFFBEAEA)
    )
}

@Composable
fun Banner(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    @DrawableRes icon: Int,
    contentDescription: String? = null,
    backgroundColor: Color
) {

    // Order matters here. The background comes before padding, so the 12 dp padding area is tinted
    // too. The caller's modifier is chained after the padding, so whatever it adds acts inside the
    // tinted, padded box rather than around it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = backgroundColor)
            .padding(bannerPadding)
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(bannerIconToTextPadding),
        verticalAlignment = Alignment.Top
    ) {
        SvgIcon(
            resId = icon,
            size = 24.dp,
            contentDescription = contentDescription
        )
        // The weight gives the text all width left after the icon and the 12 dp gap, so long
        // titles or descriptions wrap instead of pushing the icon out. The Top alignment keeps the
        // icon level with the title's first line.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            OasysText(
                text = title,
                style = bannerTitleTextStyle
            )
            OasysText(
                text = description,
                style = bannerDescriptionTextStyle
            )
        }
    }
}

/**
 * Passes a contentDescription, unlike the three variants, and uses the positive icon and color.
 */
@Preview(showBackground = true)
@Composable
fun PositiveBannerPreview() {
    OasysTheme {
        Banner(
            title = "Title",
            description = "Banner description",
            icon = R.drawable.ic_positive_alert,
            contentDescription = "Verified icon",
            backgroundColor = Color(0xFFF0F6F4)
        )
    }
}
