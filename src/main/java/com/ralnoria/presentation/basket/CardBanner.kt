/*
 * Turns a card's optional drawable and string resource ids into a PaymentBanner whose button label
 * is always the edit string.
 */
package com.ralnoria.presentation.basket

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralnoria.R

@Composable
fun CardBanner(
    @DrawableRes iconRes: Int?,
    @StringRes iconDescription: Int = R.string.card_icon_desc,
    content: String,
    onClick: () -> Unit,
) {
    // A null iconRes is passed on as a null painter rather than loaded.
    val icon = iconRes?.let { painterResource(it) }
    // Resource ids are resolved here, inside composition, before PaymentBanner receives them.
    return PaymentBanner(
        painter = icon,
        iconDescription = stringResource(iconDescription),
        content = content,
        buttonLabel = stringResource(R.string.order_review_edit),
        onClick = onClick
    )
}
