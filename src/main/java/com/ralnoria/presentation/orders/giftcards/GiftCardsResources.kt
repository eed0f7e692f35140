/*
 * Holds shared style values for the gift card screens: color resource ids, a flag for selection
 * buttons, text spacing, a composable CTA style and dp sizes for the picker list and its items.
 * The colors are @ColorRes ids, so callers resolve them, for example with colorResource, before
 * drawing.
 */
package com.ralnoria.presentation.orders.giftcards

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.ralnoria.R
import com.ralnoria.ui.shared.buttonTextLink1

@ColorRes
const val giftCardsSelectedCardBorderColor = R.color.brand_pine_60

@ColorRes
const val giftCardsMessageUnderlineColor = R.color.brand_grey_50

@ColorRes
const val giftCardsMessagePlaceholderColor = R.color.brand_grey_60

/**
 * Compile-time constant, so code that branches on it always takes the same path.
 */
const val giftCardsDisplaySelectionButtons = true

@ColorRes
const val giftCardsSelectionButtonBackground = R.color.brand_linen_10

@ColorRes
const val giftCardsBorderColor = android.R.color.transparent

@ColorRes
const val giftCardsFooterBackgroundColor = R.color.brand_grey_10

val giftCardsContinueButtonLetterSpacing: TextUnit = 0.sp

/**
 * A composable lambda, because colorResource can only be called during composition.
 */
val giftCardsPickerCTAStyle: @Composable () -> TextStyle = {
    buttonTextLink1.copy(color = colorResource(R.color.brand_black))
}

val giftCardsPickerCTALetterSpacing: TextUnit = 0.em

val GiftCardsPickerCardToDetailsPadding: Dp = 16.dp

val GiftCardsListHorizontalArrangement: Dp = 16.dp

val GiftCardsListHorizontalPadding: Dp = 12.dp

/**
 * Only the top edge has padding: 4dp above the item content.
 */
val GiftCardsItemContentPadding = PaddingValues(
    start = 0.dp,
    top = 4.dp,
    end = 0.dp,
    bottom = 0.dp,
)
