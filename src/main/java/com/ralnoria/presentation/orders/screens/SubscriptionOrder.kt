/*
 * Builds the order-details body for a subscription or bundle order as a stack of sections taken
 * from one ViewOrder: an optional paused banner, the next delivery, upcoming deliveries, a details
 * block chosen by order type, then past deliveries. SubscriptionOrder emits these sections
 * straight into the caller's layout and passes no state between them. Each section sits inside
 * SubscriptionOrderSection, which paints the background and adds the outer 24dp inset, while
 * titles and fields add elementsSidePadding on top of that. Edits, pause, resume and manage
 * actions are only forwarded to the caller's callbacks. The only local state is each deliveries
 * list's expanded flag and its scroll request against the shared order-details scroll state.
 */
package com.ralnoria.presentation.orders.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.common.PriceSection
import com.ralnoria.presentation.common.dates.formatFullStyle
import com.ralnoria.presentation.orders.LocalOrderDetailsScrollState
import com.ralnoria.presentation.orders.OrderDetailField
import com.ralnoria.presentation.orders.OrderDetailsEvent
import com.ralnoria.presentation.orders.OrderSectionDivider
import com.ralnoria.presentation.orders.models.ViewDelivery
import com.ralnoria.presentation.orders.models.ViewOrder
import com.ralnoria.presentation.orders.models.ViewOrderPricing
import com.ralnoria.presentation.orders.orderDetailsDetailsSectionColorFontWeight
import com.ralnoria.presentation.orders.orderDetailsDetailsSectionTitleSize
import com.ralnoria.presentation.orders.orderDetailsFieldDescriptionFontWeight
import com.ralnoria.presentation.orders.orderDetailsFieldLabelFontWeight
import com.ralnoria.presentation.orders.orderDetailsFontFamily
import com.ralnoria.presentation.shared.BWOutlinedButton
import com.ralnoria.presentation.shared.MainButton
import com.ralnoria.presentation.shared.banner.PositiveBanner
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.emphasize
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import kotlinx.coroutines.launch

private val sideMinPadding = 24.dp
private val sideMaxPadding = 32.dp
/**
 * 32dp - 24dp = 8dp of extra inset, so titles and fields inside a section start 24 + 8 = 32dp from
 * the screen edge.
 */
internal val elementsSidePadding = sideMaxPadding - sideMinPadding
/**
 * Side length of the square bouquet image in SubBouquetField.
 */
val BOUQUET_IMAGE_SIZE = 120.dp
/**
 * Side length of the square thumbnail in each DeliveryRow.
 */
val PAST_DELIVERY_IMAGE_SIZE = 80.dp

@Composable
fun SubscriptionOrder(
    order: ViewOrder,
    onDeliveryDateEditClicked: (ViewDelivery) -> Unit,
    onRecipientEditClicked: () -> Unit,
    onBouquetEditClicked: () -> Unit,
    onSubscriptionManageClicked: () -> Unit,
    onGiftCardEditClicked: () -> Unit,
    onPauseClicked: () -> Unit,
    onResumeClicked: () -> Unit,
    event: OrderDetailsEvent?
) {
    // The order's first image is the fallback for any delivery whose SKU attributes carry no image
    // URL. It is used both for the next delivery and for every row in the delivery lists.
    val defaultBouquetImage = order.images.firstOrNull() ?: ""

    // The banner is emitted first, so a paused order shows it above every other section.
    if (order.isPaused) {
        PausedBanner(nextDelivery = order.nextDelivery, onResumeClicked = onResumeClicked)
    }

    // Values on the delivery win over values on the order: the name comes from skuAttributes, then
    // the product. The image comes from skuAttributes, then the default image. The pricing comes
    // from the delivery, then order.price.
    order.nextDelivery?.let { delivery ->
        NextDeliverySection(
            orderType = order.orderType,
            isEditable = delivery.isEditable,
            deliveryDate = delivery.dateFormattedMain,
            onDeliveryDateEditClicked = { onDeliveryDateEditClicked(delivery) },
            bouquetName = delivery.skuAttributes?.name ?: order.product?.name ?: "",
            bouquetImage = delivery.skuAttributes?.imageUrl ?: defaultBouquetImage,
            onBouquetEditClicked = onBouquetEditClicked,
            giftCardMessage = order.giftMessage,
            onGiftCardEditClicked = onGiftCardEditClicked,
            trackingNumber = delivery.trackId,
            event = event,
            orderPricing = delivery.orderPricing ?: order.price,
        )
    }

    // Upcoming deliveries get their own collapsible section only when there is at least one. The
    // same date-edit callback that handles the next delivery is passed along.
    if (order.futureDeliveries.isNotEmpty()) {
        DeliveriesSection(
            order.orderType,
            DeliveriesType.UPCOMING,
            order.futureDeliveries,
            onDeliveryDateEditClicked,
            defaultBouquetImage
        )
    }

    // The lookup order is the reverse of the bouquet name above: here the product name comes first
    // and the next delivery's SKU name is only the fallback.
    val orderName = order.product?.name ?: order.nextDelivery?.skuAttributes?.name ?: ""
    val orderNumber = order.id.toString()
    // Only SUBSCRIPTION gets the subscription details with frequency and the pause button. Every
    // other order type, bundles included, falls through to BundleDetailsSection.
    if (order.orderType == OrderType.SUBSCRIPTION) {
        SubDetailsSection(
            isPaused = order.isPaused,
            onManageClicked = onSubscriptionManageClicked,
            subscriptionType = orderName,
            frequency = order.frequency.asFrequencyString(),
            recipientName = order.recipient.name,
            recipientAddress = order.recipient.fullAddress,
            onRecipientEditClicked = onRecipientEditClicked,
            orderNumber = orderNumber,
            onPauseClicked = onPauseClicked
        )
    } else {
        BundleDetailsSection(
            bundleType = orderName,
            orderNumber = orderNumber,
            recipientName = order.recipient.name,
            recipientAddress = order.recipient.fullAddress,
            onRecipientEditClicked = onRecipientEditClicked,
            price = order.price,
        )
    }

    // Past deliveries always come last. They use the same row composable and edit callback as
    // upcoming ones, and each row shows its edit link only if that delivery reports isEditable.
    if (order.pastDeliveries.isNotEmpty()) {
        DeliveriesSection(
            order.orderType,
            DeliveriesType.PAST,
            order.pastDeliveries,
            onDeliveryDateEditClicked,
            defaultBouquetImage
        )
    }
}

/**
 * Tells the user the order is paused and offers a resume button on a linen background. The second
 * subtitle appears only when a next delivery exists; the delivery's own data is not shown here.
 */
@Composable
fun PausedBanner(
    modifier: Modifier = Modifier,
    nextDelivery: ViewDelivery?,
    onResumeClicked: () -> Unit
) {
    // The linen background is chained after the section's own primary background and before its
    // padding, so it covers the whole section, padding included.
    SubscriptionOrderSection(
        modifier = modifier
            .background(colorResource(id = R.color.brand_linen_20))
    ) {
        SectionTitle(
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(id = R.string.subcription_order_paused_title),
        )
        SubscriptionOrderField(
            secondaryValue = stringResource(id = R.string.subcription_order_paused_subtitle_1)
        )
        nextDelivery?.let {
            SubscriptionOrderField(
                secondaryValue = stringResource(id = R.string.subcription_order_paused_subtitle_2)
            )
        }
        MainButton(
            buttonLabel = stringResource(id = R.string.subcription_order_resume_button_title),
            onClick = onResumeClicked
        )
    }
}

/**
 * Shows the next delivery's date, bouquet, optional gift message, pricing and tracking number. A
 * one-off success banner appears when the screen reports a date change. isEditable decides whether
 * any edit callback reaches the fields.
 */
@Composable
internal fun NextDeliverySection(
    orderType: OrderType,
    isEditable: Boolean,
    deliveryDate: String?,
    onDeliveryDateEditClicked: () -> Unit,
    bouquetName: String,
    bouquetImage: String,
    onBouquetEditClicked: () -> Unit,
    giftCardMessage: String?,
    onGiftCardEditClicked: () -> Unit,
    trackingNumber: String?,
    event: OrderDetailsEvent?,
    orderPricing: ViewOrderPricing,
) {
    SubscriptionOrderSection {
        // Only the title resource depends on order type; any type other than SUBSCRIPTION uses the
        // bundle wording.
        val editTitle = if (orderType == OrderType.SUBSCRIPTION) {
            R.string.subcription_order_edit_title
        } else {
            R.string.bundle_order_edit_title
        }
        // The editing hint appears only when the delivery can still be changed; a null subtitle
        // makes SectionTitle skip the second line.
        val editSubtitle = if (isEditable) {
            stringResource(R.string.subcription_order_edit_subtitle)
        } else {
            null
        }
        SectionTitle(
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(editTitle),
            subtitle = editSubtitle,
        )
        // When the delivery is not editable, onClick is null, so no edit callback reaches the
        // field, even though the button text is still passed.
        SubscriptionOrderField(
            label = stringResource(id = R.string.subcription_order_edit_delivery_date),
            value = deliveryDate,
            buttonText = stringResource(id = R.string.subcription_order_edit_delivery_date_button),
            onClick = if (isEditable) onDeliveryDateEditClicked else null
        )

        // The event comes in from the caller. The banner shows for as long as the caller keeps
        // passing a DeliveryChangedSuccessfully event. hasUpdatedAllDeliveries picks between the
        // "all deliveries" and "single delivery" wording, and both messages include the new date.
        if (event is OrderDetailsEvent.DeliveryChangedSuccessfully) {
            PositiveBanner(
                title = stringResource(R.string.subscription_order_delivery_date_title),
                description = stringResource(
                    if (event.hasUpdatedAllDeliveries) {
                        R.string.subscription_order_delivery_date_updated_all
                    } else {
                        R.string.subscription_order_delivery_date_updated_single
                    },
                    event.date.formatFullStyle()
                ),
            )
        }

        SubBouquetField(
            bouquetName = bouquetName,
            bouquetImage = bouquetImage,
            onEditClicked = if (isEditable) onBouquetEditClicked else null
        )
        // The gift card row exists only when the order has a message; it follows the same
        // isEditable rule as the date and bouquet.
        giftCardMessage?.let {
            SubscriptionOrderField(
                label = stringResource(id = R.string.subcription_order_gift_card_message),
                secondaryValue = it,
                onClick = if (isEditable) onGiftCardEditClicked else null
            )
        }

        // Pricing appears here only for subscriptions. Other order types show their price in
        // BundleDetailsSection instead.
        if (orderType == OrderType.SUBSCRIPTION) {
            OrderSectionDivider()
            PriceSection(
                Modifier.padding(horizontal = elementsSidePadding),
                orderPricing
            )
        }

        // A null or empty tracking id hides both the divider and the row.
        if (!trackingNumber.isNullOrEmpty()) {
            OrderSectionDivider()
            SubscriptionOrderField(
                label = stringResource(id = R.string.subcription_order_tracking_number),
                value = trackingNumber
            )
        }
    }
}

/**
 * Subscription details: type, frequency, recipient and order number, plus a Manage link beside the
 * title and a pause button.
 */
@Composable
private fun SubDetailsSection(
    isPaused: Boolean,
    onManageClicked: () -> Unit,
    subscriptionType: String,
    frequency: String,
    recipientName: String?,
    recipientAddress: String,
    onRecipientEditClicked: () -> Unit,
    orderNumber: String,
    onPauseClicked: () -> Unit
) {
    SubscriptionOrderSection {
        // SpaceBetween pushes the Manage link to the right edge. Top alignment keeps it level with
        // the title even when the title has more lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            SectionTitle(title = stringResource(id = R.string.subcription_order_sub_details))

            OasysText(
                modifier = Modifier.clickable(onClick = onManageClicked),
                text = stringResource(id = R.string.subcription_order_manage),
                textDecoration = TextDecoration.Underline,
                fontFamily = orderDetailsFontFamily,
                style = body3.emphasize()
            )

        }

        SubscriptionOrderField(
            label = stringResource(id = R.string.subcription_order_subscription_type),
            value = subscriptionType
        )
        SubscriptionOrderField(
            label = stringResource(id = R.string.subcription_order_frequency),
            value = frequency
        )
        // The recipient edit callback is always passed, whatever the editable state of any
        // delivery.
        SubscriptionOrderField(
            label = stringResource(id = R.string.subcription_order_recipient),
            value = recipientName,
            secondaryValue = recipientAddress,
            onClick = onRecipientEditClicked
        )
        SubscriptionOrderField(
            label = stringResource(id = R.string.subcription_order_number),
            value = orderNumber
        )

        // The pause button is hidden while the order is paused; resuming is handled only by
        // PausedBanner at the top.
        if (!isPaused) {
            OrderSectionDivider()
            BWOutlinedButton(
                buttonLabel = stringResource(id = R.string.subcription_order_pause_button_title),
                onClick = onPauseClicked
            )
        }
    }
}

/**
 * The bundle version of the details block. It has no frequency, manage link or pause button, but
 * it ends with the price, which NextDeliverySection leaves out for non-subscription orders.
 */
@Composable
fun BundleDetailsSection(
    bundleType: String,
    orderNumber: String,
    price: ViewOrderPricing,
    recipientName: String?,
    recipientAddress: String,
    onRecipientEditClicked: () -> Unit
) {
    SubscriptionOrderSection {
        SectionTitle(title = stringResource(id = R.string.bundle_order_sub_details))
        SubscriptionOrderField(
            label = stringResource(id = R.string.bundle_order_subscription_type),
            value = bundleType
        )
        SubscriptionOrderField(
            label = stringResource(id = R.string.subcription_order_recipient),
            value = recipientName,
            secondaryValue = recipientAddress,
            onClick = onRecipientEditClicked,
        )
        SubscriptionOrderField(
            label = stringResource(id = R.string.subcription_order_number),
            value = orderNumber
        )
        OrderSectionDivider()
        PriceSection(
            Modifier.padding(horizontal = elementsSidePadding),
            price
        )
    }
}

/**
 * A collapsible list of past or upcoming deliveries. Tapping the header toggles the list and
 * scrolls the shared order-details scroll state to the offset this section last reported.
 */
@Composable
private fun DeliveriesSection(
    orderType: OrderType,
    deliveriesType: DeliveriesType,
    deliveries: List<ViewDelivery>,
    onDeliveryDateEditClicked: (ViewDelivery) -> Unit,
    defaultBouquetImage: String?
) {
    // The scroll state comes from a composition local provided further up the order-details
    // screen, so this section can scroll a container it does not own.
    val rootScrollState = LocalOrderDetailsScrollState.current
    val scope = rememberCoroutineScope()
    // The expanded flag starts collapsed and is kept only while this section stays in composition.
    var expanded by remember { mutableStateOf(false) }

    // This is a plain variable, not Compose state, so the layout callback can write it on every
    // pass without causing a recomposition. The click handler reads the value stored by the latest
    // layout.
    var currentPosition = 0f

    SubscriptionOrderSection(
        modifier = Modifier
            .onGloballyPositioned {
                // The y offset in pixels of this section within its parent layout.
                currentPosition = it.positionInParent().y
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The list is toggled first and the scroll starts in the same tap. For
                    // example, a section placed at y = 640.7px makes animateScrollTo(640).
                    expanded = !expanded
                    scope.launch {
                        // animateScrollTo is a suspend call, so it runs in the composition-scoped
                        // coroutine scope and is cancelled if this section leaves composition.
                        rootScrollState.animateScrollTo(currentPosition.toInt())
                    }
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            val title = when (deliveriesType) {
                DeliveriesType.PAST -> stringResource(id = R.string.subcription_order_past_deliveries_title)
                DeliveriesType.UPCOMING -> stringResource(id = R.string.subcription_order_upcoming_deliveries_title)
            }

            // The subtitle is null for subscription orders, so only bundles show a delivery count.
            SectionTitle(
                title = title,
                subtitle = pickDeliveriesSubtitle(deliveriesType, orderType, deliveries.size),
            )

            // The arrow points up while the list is open and down while it is closed.
            val icon = if (expanded) {
                painterResource(id = R.drawable.ic_baseline_keyboard_arrow_up_24)
            } else {
                painterResource(id = R.drawable.ic_baseline_keyboard_arrow_down_24)
            }
            Icon(
                painter = icon,
                contentDescription = null,
                tint = OasysTheme.colors.textColors.primary,
            )
        }

        // Rows exist only while the list is expanded; AnimatedVisibility animates their appearance
        // and removal.
        AnimatedVisibility(expanded) {
            Column {
                deliveries.forEach { delivery ->
                    DeliveryRow(delivery, onDeliveryDateEditClicked, defaultBouquetImage)
                }
            }
        }
    }
}

/**
 * Returns the delivery-count line for a deliveries header, or null when none should show. Only
 * BUNDLE orders get one. For PAST deliveries, the withBundleSubtitle flag must also be true. For
 * example, a bundle with 1 upcoming delivery gets the singular text, and one with 3 gets the
 * plural text formatted with 3. A count of 0 also takes the plural branch.
 */
@Composable
fun pickDeliveriesSubtitle(
    type: DeliveriesType,
    orderType: OrderType,
    deliveriesSize: Int,
    withBundleSubtitle: Boolean = true
): String? {
    return when (type) {
        DeliveriesType.PAST -> {
            if (orderType == OrderType.BUNDLE && withBundleSubtitle) {
                if (deliveriesSize == 1) {
                    stringResource(R.string.subcription_order_past_delivery_subtitle)
                } else {
                    stringResource(
                        R.string.subcription_order_past_deliveries_subtitle,
                        deliveriesSize
                    )
                }
            } else {
                null
            }
        }
        DeliveriesType.UPCOMING -> {
            if (orderType == OrderType.BUNDLE) {
                if (deliveriesSize == 1) {
                    stringResource(R.string.subcription_order_upcoming_delivery_subtitle)
                } else {
                    stringResource(R.string.subcription_order_upcoming_deliveries_subtitle, deliveriesSize)
                }
            } else {
                null
            }
        }
    }
}

/**
 * One row per delivery: a thumbnail, the formatted date and the bouquet name. An edit link appears
 * at the end only for editable deliveries.
 */
@Composable
internal fun DeliveryRow(
    delivery: ViewDelivery,
    onDeliveryDateEditClicked: (ViewDelivery) -> Unit,
    defaultBouquetImage: String?
) {
    // The delivery's own image wins; otherwise the order's default image is used.
    val image = delivery.skuAttributes?.imageUrl ?: defaultBouquetImage

    val bouquetName = delivery.skuAttributes?.name
    // A delivery with no SKU name is titled as a surprise bouquet rather than left blank.
    val bouquetTitle = bouquetName ?: stringResource(id = R.string.subcription_order_surprise_bouquet_title)

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A linen placeholder fills the 80dp square while the image loads. The content description
        // is the image URL itself.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .build(),
            loading = {
                PlaceholderImage(Modifier.fillMaxSize())
            },
            contentDescription = image,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .requiredWidth(PAST_DELIVERY_IMAGE_SIZE)
                .height(PAST_DELIVERY_IMAGE_SIZE)
        )
        // weight(1f) gives the text column all the width left after the thumbnail and edit link,
        // which pins the link to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OasysText(
                text = delivery.dateFormattedDeliveryRow,
                lineHeight = 24.sp,
                fontFamily = orderDetailsFontFamily,
                style = body3.emphasize()
            )
            OasysText(
                text = bouquetTitle,
                lineHeight = 20.sp,
                fontFamily = orderDetailsFontFamily,
                style = body4,
                fontWeight = orderDetailsFieldDescriptionFontWeight
            )
        }
        // The link sits at the bottom of the row. It hands the whole delivery back, so the caller
        // knows which delivery's date to change.
        if (delivery.isEditable) {
            Box(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .clickable { onDeliveryDateEditClicked(delivery) },
                contentAlignment = Alignment.TopStart
            ) {
                OasysText(
                    text = stringResource(id = R.string.edit_order_edit),
                    textDecoration = TextDecoration.Underline,
                    fontFamily = orderDetailsFontFamily,
                    style = body3.emphasize()
                )
            }
        }
    }
}

/**
 * The shared frame for every section: full width, themed background, 24dp sides and 28dp top and
 * bottom, with children spaced 12dp apart.
 */
@Composable
private fun SubscriptionOrderSection(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters. The caller's modifier comes after the primary background, so an
    // extra background draws over it. It also comes before the padding, so it covers the padded
    // area too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = OasysTheme.colors.backgroundColors.primary)
            .then(modifier)
            .padding(
                horizontal = sideMinPadding,
                vertical = 28.dp
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

/**
 * Maps this screen's parameter names onto OrderDetailField (label to title, hint to description,
 * secondaryValue to subValue, buttonText to editLabel). It also adds the inner 8dp side inset.
 */
@Composable
fun SubscriptionOrderField(
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    value: String? = null,
    secondaryValue: String? = null,
    buttonText: String? = null,
    onClick: (() -> Unit)? = null,
) {

    OrderDetailField(
        modifier = modifier
            .padding(horizontal = elementsSidePadding),
        title = label,
        description = hint,
        value = value,
        subValue = secondaryValue,
        editLabel = buttonText,
        onEditClicked = onClick,
    )
}

/**
 * Shows a bold black title with an optional grey subtitle underneath, both inset by
 * elementsSidePadding.
 */
@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier
            .padding(horizontal = elementsSidePadding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        OasysText(
            text = title,
            fontSize = orderDetailsDetailsSectionTitleSize,
            fontWeight = orderDetailsDetailsSectionColorFontWeight,
            fontFamily = orderDetailsFontFamily,
            color = colorResource(R.color.brand_black)
        )

        if (subtitle != null) {
            OasysText(
                modifier = Modifier.align(Alignment.Start),
                text = subtitle,
                lineHeight = 20.sp,
                fontFamily = orderDetailsFontFamily,
                fontWeight = orderDetailsFieldLabelFontWeight,
                style = body4,
                color = colorResource(id = R.color.brand_grey_60)
            )
        }
    }
}

/**
 * Shows the bouquet label, a 120dp image, and fixed explanatory text beside it. A "select" link
 * appears only when an edit callback is given.
 */
@Composable
fun SubBouquetField(
    modifier: Modifier = Modifier,
    bouquetName: String,
    bouquetImage: String,
    onEditClicked: (() -> Unit)? = null
) {

    val label = stringResource(id = R.string.subcription_order_bouquet_title)
    val title = stringResource(id = R.string.subcription_order_bouquet_desc_title)
    val description = stringResource(id = R.string.subcription_order_bouquet_desc_body)

    // Here the caller's modifier comes after this field's own padding and width, unlike
    // SubscriptionOrderSection, where it comes before the padding.
    Column(
        modifier = Modifier
            .padding(horizontal = elementsSidePadding)
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OasysText(
            text = label,
            lineHeight = 20.sp,
            fontFamily = orderDetailsFontFamily,
            style = body4,
            color = colorResource(id = R.color.brand_grey_60),
            fontWeight = orderDetailsFieldLabelFontWeight
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(bouquetImage)
                    .build(),
                loading = {
                    PlaceholderImage(Modifier.fillMaxSize())
                },
                contentDescription = bouquetImage,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .requiredWidth(BOUQUET_IMAGE_SIZE)
                    .height(BOUQUET_IMAGE_SIZE)
            )

            // The text column is fixed to the image height. That lets the clickable Box below fill
            // exactly the space left under the two texts.
            Column(
                modifier = Modifier.height(BOUQUET_IMAGE_SIZE),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OasysText(
                    text = title,
                    lineHeight = 26.sp,
                    fontFamily = orderDetailsFontFamily,
                    style = body3.emphasize()
                )
                OasysText(
                    text = description,
                    lineHeight = 24.sp,
                    fontFamily = orderDetailsFontFamily,
                    style = body3,
                    fontWeight = orderDetailsFieldDescriptionFontWeight
                )
                if (onEditClicked != null) {
                    // The whole leftover area is clickable, not just the link text.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(onClick = onEditClicked),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // BottomEnd on the text overrides the Box's TopStart alignment, so the
                        // link sits at the bottom right, level with the image's lower edge.
                        OasysText(
                            modifier = Modifier
                                .align(Alignment.BottomEnd),
                            text = stringResource(id = R.string.subcription_order_bouquet_select),
                            textDecoration = TextDecoration.Underline,
                            fontFamily = orderDetailsFontFamily,
                            style = body3.emphasize()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Turns a frequency count into display text. Exactly 7 gives the weekly string. Any other multiple
 * of 7 gives the every-N-weeks string: 14 → 2, and 0 → 0. Anything else gives the custom string
 * with the raw number, for example 10.
 */
@Composable
fun Int.asFrequencyString(): String {
    return when {
        this == 7 -> stringResource(id = R.string.subcription_order_weekly_frequency)
        this % 7 == 0 -> stringResource(id = R.string.subcription_order_x_weekly_frequency, this / 7)
        else -> stringResource(id = R.string.subcription_order_custom_frequency, this)
    }
}

/**
 * Fills an image's place while it loads: a plain box in the screen's linen colour.
 */
@Composable
private fun PlaceholderImage(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(colorResource(id = R.color.brand_linen_20)))
}
