package com.ralnoria.ui.basket

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.ralnoria.ui.custom.WebActivity
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysTheme

/**
 * The soft acceptance line of the basket where the checkout terms apply: placing the order accepts
 * the terms, the cancellation policy and the privacy policy. Each link opens in the in-app
 * browser. The three URLs fill the string's placeholders in order, as in the new checkout.
 */
@Composable
fun SoftAcceptanceOptInComponent() {
    val context = LocalContext.current
    val softAcceptanceText = stringResource(
        R.string.basket_soft_acceptance_opt_in,
        "https://www.shop-de.example/agb",
        "https://www.shop-de.example/widerrufsbelehrung",
        "https://www.shop.example/datenschutzerklaerung"
    )
    OasysTheme {
        OasysAnnotatedText(
            text = softAcceptanceText.toAnnotatedStringWithLinks(onLinkClicked = { url ->
                context.startActivity(WebActivity.createIntent(context, url))
            }),
            style = OasysTheme.typography.bodySupporting,
        )
    }
}
