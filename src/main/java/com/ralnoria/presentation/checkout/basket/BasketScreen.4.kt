package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.ralnoria.presentation.checkout.common.SkuRow
import com.ralnoria.presentation.common.BodyPrice
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

// The scrollable list of basket orders and the row that draws a single order
// with its price, SKU and gift card details.

@Composable
private fun BasketOrders(
    modifier: Modifier = Modifier,
    onOrderClick: (Int) -> Unit,
    onGiftCardClick: (Int) -> Unit,
    onGiftCardEditClick: (Int) -> Unit,
    onFooterClick: () -> Unit,
    footerText: String? = null,
    footer: @Composable (LazyItemScope.() -> Unit),
    orders: List<ViewCheckoutOrder>,
    showFooter: Boolean,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // Keys are order ids, so they must be unique within the list or LazyColumn throws. The
        // callbacks still pass the position, so callers must resolve it against the same list that
        // was drawn.
        itemsIndexed(orders, key = { _, order -> order.id }) { index, order ->
            BasketItem(index = index, order = order,
                onOrderClick = { onOrderClick(index) },
                onGiftCardClick = { onGiftCardClick(index) },
                onGiftCardEditClick = { onGiftCardEditClick(index) })
        }
        // This item is emitted even when showFooter is false; the flag is passed through with the
        // other arguments.
        item {
            BasketOrdersFooter(footerText, orders, showFooter, onFooterClick)
        }
        item {
            footer()
        }
    }
}

@Composable
internal fun BasketItem(
    modifier: Modifier = Modifier,
    index: Int,
    order: ViewCheckoutOrder,
    onOrderClick: () -> Unit,
    onGiftCardClick: () -> Unit,
    onGiftCardEditClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(all = OasysTheme.spacings.default),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The index from itemsIndexed is passed unchanged, so the first order formats the
            // title with 0.
            OasysText(
                text = stringResource(
                    R.string.checkout_basket_order_title,
                    index
                ),
                style = OasysTheme.typography.headingLabelPrimary
            )
            // The pre-discount price goes in the main slot and the discounted price in the second
            // slot.
            BodyPrice(
                formattedPrice = order.formattedPricePreDiscount,
                formattedDiscountedPrice = order.formattedPrice,
            )
        }
        SkuRow(
            image = order.skuImage,
            title = buildString {
                append(order.skuName)
                // The addon text, with its leading space, is added only when an addon name is
                // present.
                if (order.addonName != null) {
                    append(
                        " " + stringResource(
                            R.string.checkout_basket_order_sku_with_addon,
                            order.addonName
                        )
                    )
                }
            },
            subtitle = order.subtitle,
            arrowIcon = R.drawable.ic_basket_order_arrow,
            onClick = onOrderClick,
        )
        SkuRow(
            image = order.giftCardImage,
            replaceImage = if (order.giftCardEditable) {
                // Remembered so the same lambda instance is reused across recompositions until
                // onGiftCardClick changes. When the card is not editable, null is passed instead.
                remember(onGiftCardClick) {
                    {
                        onGiftCardClick()
                    }
                }
            } else null,
            imagePlaceholder = { GiftCardPlaceholder() },
            title = stringResource(R.string.checkout_edit_order_greetings_card),
            imageSize = 132.dp,
            subtitle = order.giftMessage,
            arrowIcon = R.drawable.ic_basket_order_arrow,
            onClick = if (order.giftCardEditable) {
                // Keyed on order as well, so the gift card image check reads the current order
                // rather than one captured in an earlier composition.
                remember(order, onGiftCardClick, onGiftCardEditClick) {
                    {
                        // Without a card image yet, tapping picks a card; otherwise it edits the chosen one.
                        if (order.giftCardImage == null) onGiftCardClick() else onGiftCardEditClick()
                    }
                }
            } else null,
        )
    }
}
