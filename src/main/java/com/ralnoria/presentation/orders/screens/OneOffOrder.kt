/*
 * Renders an order's detail view as two stacked full-width columns on the theme's primary
 * background. OneOffOrder unpacks a ViewOrder and feeds an editable section, shown only when the
 * order has a next delivery, and a details section that always renders. The three edit callbacks
 * pass straight through to their fields, and each is withheld when the next delivery is not
 * editable. A missing gift message or tracking number is replaced by a string resource before it
 * reaches the sections. Pricing from the next delivery takes precedence over the order's own
 * price.
 */
package com.ralnoria.presentation.orders.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.presentation.common.PriceSection
import com.ralnoria.presentation.orders.OrderDetailField
import com.ralnoria.presentation.orders.OrderProductsImageCarousel
import com.ralnoria.presentation.orders.OrderSectionDivider
import com.ralnoria.presentation.orders.orderDetailsDetailsSectionColorFontWeight
import com.ralnoria.presentation.orders.orderDetailsDetailsSectionTitleSize
import com.ralnoria.presentation.orders.orderDetailsFontFamily
import com.ralnoria.presentation.orders.models.ViewOrder
import com.ralnoria.presentation.orders.models.ViewOrderPricing
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * Horizontal padding of both section columns; each field row adds elementsSidePadding on top of
 * it.
 */
private val sideMinPadding = 24.dp
private val sideMaxPadding = 32.dp

@Composable
fun OneOffOrder(
    onDeliveryDateEditClicked: () -> Unit,
    onRecipientEditClicked: () -> Unit,
    onGiftCardMessageEditClicked: () -> Unit,
    order: ViewOrder
) {
    with(order) {
        // The edit section needs the next delivery's date and editable flag, so it is left out
        // entirely when there is no next delivery, while the details section below still renders.
        nextDelivery?.let {
            // A null gift message is replaced by a placeholder resource here, so EditSection
            // always receives a non-null message from this caller.
            EditSection(
                deliveryDate = nextDelivery.dateFormattedMain,
                onDeliveryDateEditClicked = onDeliveryDateEditClicked,
                recipientName = recipient.name,
                recipientAddress = recipient.fullAddress,
                onRecipientEditClicked = onRecipientEditClicked,
                productName = product?.name,
                addons = buildString {
                    // Each addon name, carrying a trailing newline, is formatted through the same
                    // string resource and concatenated in list order. trim() then drops whitespace
                    // at either end of the combined text. No addons gives an empty string.
                    addons.forEach {
                        append(
                            stringResource(
                                R.string.edit_order_details_sending_addons,
                                it.name + "\n"
                            )
                        )
                    }
                }.trim(),
                images = images,
                giftMessage = giftMessage
                    ?: stringResource(R.string.edit_order_details_gift_message_missing),
                onGiftCardMessageEditClicked = onGiftCardMessageEditClicked,
                isEditable = nextDelivery.isEditable,
            )
        }

        // The id is shown in its string form, and the tracking number falls back to a placeholder
        // resource when there is no next delivery or no track id.
        DetailsSection(
            orderId = id.toString(),
            trackingNumber = nextDelivery?.trackId
                ?: stringResource(R.string.edit_order_details_tracking_number_missing),
            pricing = nextDelivery?.orderPricing ?: price
        )
    }
}

@Composable
private fun EditSection(
    deliveryDate: String,
    onDeliveryDateEditClicked: () -> Unit,
    recipientName: String?,
    recipientAddress: String,
    onRecipientEditClicked: () -> Unit,
    productName: String?,
    addons: String,
    images: List<String>,
    giftMessage: String?,
    onGiftCardMessageEditClicked: () -> Unit,
    isEditable: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(OasysTheme.colors.backgroundColors.primary)
            .padding(horizontal = sideMinPadding, vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the delivery is not editable, null replaces the callback, so this field gets no
        // edit handler; the recipient and gift message fields follow the same rule.
        OrderDetailField(
            modifier = Modifier.padding(horizontal = elementsSidePadding),
            title = stringResource(R.string.edit_order_details_delivery_date),
            value = deliveryDate,
            onEditClicked = if (isEditable) onDeliveryDateEditClicked else null
        )

        OrderDetailField(
            modifier = Modifier.padding(horizontal = elementsSidePadding),
            title = stringResource(R.string.edit_order_details_recipient),
            value = recipientName,
            description = recipientAddress,
            onEditClicked = if (isEditable) onRecipientEditClicked else null
        )

        // No edit callback is passed, so the sending field never gets an edit handler, whatever
        // isEditable says.
        OrderDetailField(
            modifier = Modifier.padding(horizontal = elementsSidePadding),
            title = stringResource(R.string.edit_order_details_sending),
            productName,
            description = addons
        )

        // An empty image list skips the carousel rather than rendering it empty.
        if (images.isNotEmpty()) {
            OrderProductsImageCarousel(images = images)
        }

        // Shown only for a non-null message. Because OneOffOrder substitutes a placeholder, this
        // field always appears when called from there.
        giftMessage?.let {
            OrderDetailField(
                modifier = Modifier.padding(horizontal = elementsSidePadding),
                title = stringResource(R.string.edit_order_details_gift_message),
                description = it,
                onEditClicked = if (isEditable) onGiftCardMessageEditClicked else null
            )
        }
    }
}

@Composable
private fun DetailsSection(orderId: String, trackingNumber: String, pricing: ViewOrderPricing) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(OasysTheme.colors.backgroundColors.primary)
            .padding(horizontal = sideMinPadding, vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is aligned to the start, while the column centres its other children
        // horizontally.
        OasysText(
            text = stringResource(R.string.edit_order_details_title),
            modifier = Modifier.Companion
                .align(Alignment.Companion.Start)
                .padding(horizontal = elementsSidePadding),
            color = colorResource(R.color.brand_black),
            fontSize = orderDetailsDetailsSectionTitleSize,
            fontWeight = orderDetailsDetailsSectionColorFontWeight,
            fontFamily = orderDetailsFontFamily
        )

        // Each identifier row appears only when its text has characters. From OneOffOrder, the
        // tracking text is either the delivery's track id or the placeholder.
        if (!orderId.isNullOrEmpty()) {
            OrderDetailField(
                modifier = Modifier.padding(horizontal = elementsSidePadding),
                title = stringResource(R.string.edit_order_details_order_number),
                value = orderId
            )
        }

        if (!trackingNumber.isNullOrEmpty()) {
            OrderDetailField(
                modifier = Modifier.padding(horizontal = elementsSidePadding),
                title = stringResource(R.string.edit_order_details_tracking_number),
                value = trackingNumber
            )
        }

        // Separates the identifier rows from the price breakdown, which reads the next delivery's
        // pricing or the order price as chosen by OneOffOrder.
        OrderSectionDivider()

        PriceSection(
            modifier = Modifier.padding(horizontal = elementsSidePadding),
            viewOrderPricing = pricing
        )
    }
}
