/*
 * Draws a full-width footer panel with a total row stacked above a wide button. The caller
 * supplies the price string, already formatted, and the button label. The button's click is the
 * only action, and it goes straight to onClick. The composable keeps no state of its own, so the
 * shown price changes only when the caller recomposes it with a new string.
 */
package com.ralnoria.presentation.orders.giftcards.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.presentation.orders.giftcards.giftCardsContinueButtonLetterSpacing
import com.ralnoria.presentation.orders.giftcards.giftCardsFooterBackgroundColor
import com.ralnoria.presentation.orders.giftcards.screens.GiftCardsTestTags
import com.ralnoria.presentation.shared.MainButton
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.emphasize
import com.alnovo.ui.OasysText

/**
 * Footer of the gift cards screen: the order's total with the chosen card, above the button that
 * saves the choice.
 */
@Composable
fun GiftCardsFooterWithPrice(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    price: String,
) {
    // The caller's modifier comes first, so its own size or placement rules apply before the fixed
    // width, background and 16dp padding added here. The 12dp spacing keeps the total row apart
    // from the button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = giftCardsFooterBackgroundColor))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // SpaceBetween pins the label to the left edge and the price to the right edge, whatever
        // their lengths.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OasysText(
                text = stringResource(id = R.string.sub_price_section_total),
                style = body3,
            )
            // The test tag lets UI tests find the price text. The price is shown exactly as passed
            // in, with no formatting of its own.
            OasysText(
                modifier = Modifier.testTag(GiftCardsTestTags.GiftCardsFooterTotalPrice),
                text = price,
                style = body3.emphasize(),
            )
        }
        MainButton(
            modifier = Modifier.fillMaxWidth(),
            buttonLabel = text,
            letterSpacing = giftCardsContinueButtonLetterSpacing,
            onClick = onClick,
        )
    }
}
