/*
 * Renders the gift_message_message string in brand_grey_50 using the shared body5 text style.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.ui.shared.body5
import com.alnovo.ui.OasysText

/**
 * Resources are resolved during composition, so the text follows the current locale and
 * configuration.
 */
internal val GiftMessageScreenLambda: @Composable () -> Unit = {
    OasysText(
        text = stringResource(id = R.string.gift_message_message),
        color = colorResource(id = R.color.brand_grey_50),
        style = body5,
    )
}
