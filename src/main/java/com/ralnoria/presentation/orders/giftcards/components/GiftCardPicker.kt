/*
 * Renders an order's gift card section: a title, then a row with a tappable card thumbnail beside
 * a details column that holds the message and an add-or-edit button. The only state is what comes
 * in through imageUrl and message, and whether a card "exists" is worked out from them in several
 * places. The thumbnail border and placeholder depend on imageUrl alone, while the button label
 * and the callback it fires depend on either value being non-null. Every user action leaves
 * through a callback. Border and message-click behaviour are Modifier extensions.
 */
package com.ralnoria.presentation.orders.giftcards.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.presentation.orders.giftcards.GiftCardsPickerCardToDetailsPadding
import com.ralnoria.ui.shared.body4
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * Caps the whole section. The cap comes before the padding, so the title, the 4dp gap and the card
 * row share at most 220dp above the 10dp bottom padding.
 */
private val MaxComponentHeight = 230.dp

@Composable
fun GiftCardPicker(
    modifier: Modifier = Modifier,
    onGiftCardImageClicked: () -> Unit,
    onAddGiftCardClicked: () -> Unit,
    onEditGiftCardClicked: () -> Unit,
    onGiftCardMessageClicked: () -> Unit,
    imageUrl: String?,
    message: String?,
) {
    Column(
        modifier = modifier.fillMaxWidth().heightIn(max = MaxComponentHeight).padding(
            start = 4.dp,
            end = 4.dp,
            bottom = 10.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        OasysText(
            text = stringResource(R.string.delivery_gift_card_title),
            color = colorResource(R.color.brand_grey_50),
            style = body4,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(GiftCardsPickerCardToDetailsPadding),
            modifier = Modifier.fillMaxWidth(),
        ) {
            GiftCardImage(
                imageUrl = imageUrl,
                onGiftCardImageClicked = onGiftCardImageClicked,
            )
            // True when either value is present, so a message "Hi" with no image still shows the
            // edit label.
            val showEditGiftCard = imageUrl != null || message != null

            // A button press always fires onGiftCardImageClicked first and then exactly one of add
            // or edit. With imageUrl null and message "Hi" the order is the image callback, then
            // edit. The branch condition is the negation of showEditGiftCard, so the label and the
            // callback stay in step.
            GiftCardDetails(
                onGiftCardCTAClicked = {
                    onGiftCardImageClicked()
                    if (imageUrl == null && message == null) {
                        onAddGiftCardClicked()
                    } else {
                        onEditGiftCardClicked()
                    }
                },
                onGiftCardMessageClicked = onGiftCardMessageClicked,
                message = message,
                hasGiftCard = showEditGiftCard,
            )
        }
    }
}

@Composable
private fun GiftCardImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    onGiftCardImageClicked: () -> Unit,
) {
    // Modifier order matters here. The click area and border cover the full 148x206dp, and the 2dp
    // padding that follows them insets the grey placeholder background so it stays inside the
    // border.
    Box(
        modifier = modifier
            .size(width = 148.dp, height = 206.dp)
            .clickable { onGiftCardImageClicked() }
            .giftCardBorder(hasGiftCard = imageUrl != null)
            .padding(2.dp)
            .background(if (imageUrl != null) Color.Transparent else Color(0xFFEDEDED)),
        contentAlignment = Alignment.Center,
    ) {
        if (imageUrl != null) {
            // Crop fills the fixed-size box and trims whatever overflows it, and a 24dp spinner
            // shows while the image loads.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
                contentDescription = "Selected Gift Card",
                contentScale = ContentScale.Crop,
                loading = { CircularProgressIndicator(modifier = Modifier.size(24.dp)) },
            )
        } else {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "Add Gift Card",
            )
        }
    }
}

/**
 * Only imageUrl is passed in here, so a card with a message but no image keeps the dashed outline.
 */
fun Modifier.giftCardBorder(hasGiftCard: Boolean): Modifier = composed {
    // Without a gift card, a dashed outline is drawn behind the content
    if (hasGiftCard) {
        border(
            width = 1.dp,
            color = colorResource(id = R.color.brand_pine_60),
            shape = RoundedCornerShape(2.dp),
        )
    } else {
        drawBehind {
            // No cornerRadius is given, so the dashed outline has square corners, unlike the 2dp
            // rounded solid border. Dashes are 5dp drawn with 6dp gaps, and the 2dp stroke is
            // centred on the box edge.
            drawRoundRect(
                color = Color(0xFFD8D8D8),
                style = Stroke(
                    width = 2.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(5.dp.toPx(), 6.dp.toPx()),
                        phase = 0f,
                    ),
                ),
            )
        }
    }
}

/**
 * A null or empty message gets no click handler, so an empty message area never triggers
 * onGiftCardMessageClicked.
 */
fun Modifier.giftCardMessageClickable(
    isEmpty: Boolean,
    onGiftCardMessageClicked: () -> Unit,
) = composed {
    if (isEmpty) {
        Modifier
    } else {
        Modifier.clickable { onGiftCardMessageClicked() }
    }
}

@Composable
fun GiftCardDetails(
    modifier: Modifier = Modifier,
    onGiftCardCTAClicked: () -> Unit,
    onGiftCardMessageClicked: () -> Unit,
    message: String?,
    hasGiftCard: Boolean,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // weight(1f) gives the message all the column height the button leaves free. This keeps
        // the button at the bottom and cuts long text with an ellipsis.
        OasysText(
            text = message.orEmpty(),
            modifier = Modifier.weight(1f).fillMaxWidth()
                .giftCardMessageClickable(isEmpty = message.isNullOrEmpty(), onGiftCardMessageClicked = onGiftCardMessageClicked),
            color = colorResource(id = R.color.brand_black),
            overflow = TextOverflow.Ellipsis,
            style = body4,
        )
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            GiftCardPickerCTA(
                onClick = onGiftCardCTAClicked,
                label = stringResource(
                    if (hasGiftCard) R.string.gift_cards_edit_greeting_card else R.string.gift_cards_add_greeting_card,
                ),
            )
        }
    }
}

@Composable
private fun GiftCardPickerCTA(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    label: String,
) {
    // The button is wrapped in its own OasysTheme, so it is styled by that theme even when the
    // caller provides none.
    OasysTheme {
        OasysTertiaryButton(
            onClick = onClick,
            modifier = modifier,
        ) {
            OasysText(
                text = label,
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}

@Preview
@Composable
private fun GiftCardPicker() {
    OasysTheme {
        GiftCardPicker(
            onGiftCardImageClicked = {},
            onAddGiftCardClicked = {},
            onEditGiftCardClicked = {},
            onGiftCardMessageClicked = {},
            imageUrl = null,
            message = null,
        )
    }
}

@Preview
@Composable
private fun GiftCardPickerWithoutImageAndMessage() {
    OasysTheme {
        GiftCardPicker(
            onGiftCardImageClicked = {},
            onAddGiftCardClicked = {},
            onEditGiftCardClicked = {},
            onGiftCardMessageClicked = {},
            imageUrl = "",
            message = "A message with special characters ABC\$abc123.,-()/`!@#%^&*\uD83D\uDE43:;",
        )
    }
}

@Preview
@Composable
private fun GiftCardPickerWithImageWithoutMessage() {
    OasysTheme {
        GiftCardPicker(
            onGiftCardImageClicked = {},
            onAddGiftCardClicked = {},
            onEditGiftCardClicked = {},
            onGiftCardMessageClicked = {},
            imageUrl = "https://cdn.example/gift-card.jpg",
            message = null,
        )
    }
}
