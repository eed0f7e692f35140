/*
 * Renders the user's order list: a top bar with back navigation, a header inviting the user to
 * send a bouquet, and a lazily scrolled list of order cards. MyOrdersScreen holds no state; it
 * passes orders, the refreshing flag and every callback down to OrdersListHeader and OrdersList.
 * OrdersList watches the index of the last visible row and asks the caller's shouldRefresh whether
 * to call onRefreshTriggered, and it appends a spinner row while isRefreshingOrders is true. Each
 * row is an OrderItem whose trailing slot holds either an Edit button or a status image.
 */
package com.ralnoria.presentation.orders.list.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.domain.orders.OrderFacadeItem
import com.ralnoria.domain.orders.OrderState
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.presentation.orders.list.models.ViewOrderItem
import com.ralnoria.ui.shared.headline4
import com.ralnoria.ui.shared.headline5
import com.alnovo.ui.FontSizeRange
import com.alnovo.ui.OasysAutoResizeText
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysCard

/**
 * Everything shown comes from the parameters, so the caller changes the screen only by passing a
 * new orders list or a new isRefreshingOrders value. The top bar, header and list are stacked in a
 * plain Column, so the header stays fixed and only the list below it scrolls.
 */
@Composable
fun MyOrdersScreen(
    onBackPressed: () -> Unit,
    onSendClicked: () -> Unit,
    onOrderClicked: (ViewOrderItem) -> Unit,
    orders: List<ViewOrderItem>,
    onRefreshTriggered: () -> Unit,
    shouldRefresh: (Int) -> Boolean,
    isRefreshingOrders: Boolean
) {
    Surface(
        modifier = Modifier.testTag("MyOrdersScreen"),
        color = colorResource(R.color.bg_grey)
    ) {
        Column(Modifier.fillMaxSize()) {
            OasysNavigationTopBar(
                title = stringResource(R.string.orders_my_orders),
                onBackPressed = onBackPressed
            )

            OrdersListHeader(onSendClicked = onSendClicked)
            OrdersList(
                orders = orders,
                onOrderClicked = onOrderClicked,
                onRefreshTriggered = onRefreshTriggered,
                shouldRefresh = shouldRefresh,
                isRefreshingOrders = isRefreshingOrders
            )
        }
    }
}

/**
 * Centres the hero text above the primary button, 16dp apart inside 16dp padding; the button only
 * forwards taps to onSendClicked.
 */
@Composable
internal fun OrdersListHeader(
    onSendClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .testTag("OrdersListHeader")
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OasysText(
            text = stringResource(R.string.orders_make_someone_smile),
            style = OasysTheme.typography.bodyHero,
            textAlign = TextAlign.Center
        )
        OasysPrimaryButton(
            onClick = onSendClicked,
        ) {
            OasysText(text = stringResource(R.string.orders_send_a_bouquet))
        }
    }
}

/**
 * The caller owns the paging rule: shouldRefresh receives a row index and onRefreshTriggered does
 * the loading. isRefreshingOrders only decides whether the spinner row is appended.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun OrdersList(
    orders: List<ViewOrderItem>,
    onOrderClicked: (ViewOrderItem) -> Unit,
    onRefreshTriggered: () -> Unit,
    shouldRefresh: (Int) -> Boolean,
    isRefreshingOrders: Boolean
) {
    // Remembered so the scroll position survives recomposition and the derived index below always
    // reads the same state object.
    val listState = rememberLazyListState()

    // derivedStateOf turns per-frame layout changes into a value that changes only when the last
    // visible index does, so the effect below is not restarted on every scroll frame. The value is
    // null while no row is laid out, for example an empty list with no spinner.
    val lastVisibleIndex by remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }
    }

    // Each time the last visible row changes, let the caller decide whether to load more
    LaunchedEffect(lastVisibleIndex) {
        // The effect also runs on first composition, so a short list whose last row is already
        // visible can request a refresh without any scrolling. The block is captured when the key
        // changes, so a new shouldRefresh or onRefreshTriggered takes effect only at the next
        // index change. With shouldRefresh = { it > 5 }, if row 8 is last visible then
        // shouldRefresh(8) is true and onRefreshTriggered runs once, and it runs again only after
        // the index moves.
        lastVisibleIndex?.let { index ->
            if (shouldRefresh(index)) {
                onRefreshTriggered()
            }
        }
    }

    // The spinner row is part of this list, so its index can become lastVisibleIndex itself. With
    // 101 orders (indexes 0 to 100) the spinner is index 101 and goes to shouldRefresh like any
    // other row.
    LazyColumn(
        modifier = Modifier.testTag("OrdersList"),
        state = listState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Keys come from order ids, so the ids must be unique within the list, because Compose
        // rejects duplicate keys. The keys also let animateItemPlacement move a row to its new
        // slot when the list changes order.
        items(
            count = orders.size,
            key = { index -> orders[index].id }
        ) {
            // The card tap and the Edit tap both call onOrderClicked with the same order. Each
            // lambda looks up orders[it] in the list captured by this composition.
            OrderItem(
                modifier = Modifier.animateItemPlacement(),
                order = orders[it],
                onClick = {
                    onOrderClicked(orders[it])
                },
                onEditClicked = { onOrderClicked(orders[it]) }
            )
        }

        if (isRefreshingOrders) {
            // Added after all orders and without a key, so it always sits at the bottom and goes
            // away once isRefreshingOrders turns false.
            item {
                LoadingIndicator()
            }
        }
    }
}

/**
 * The title and delivery time are stacked on the left, and SpaceBetween pushes the trailing slot
 * to the right edge. The modifier parameter is applied to the inner Row, not to OasysCard.
 */
@Composable
internal fun OrderItem(
    modifier: Modifier = Modifier,
    order: ViewOrderItem,
    onClick: () -> Unit,
    onEditClicked: () -> Unit
) {
    OasysCard(
        onClick = onClick,
        shape = OasysTheme.shapes.buttons
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                OasysText(
                    text = order.title,
                    style = headline4.copy(
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    modifier = Modifier.testTag("OrdersListItemRecipientName")
                )
                // The delivery time uses the auto-resizing text with its font size bounded between
                // 5sp and 10sp.
                OasysAutoResizeText(
                    text = order.deliveryTime,
                    fontSizeRange = FontSizeRange(
                        min = 5.sp,
                        max = 10.sp
                    ),
                    style = headline5.copy(
                        fontWeight = FontWeight.Normal
                    ),
                    modifier = Modifier.testTag("OrdersListItemDate")
                )
            }
            // Editable orders show an Edit button. All other orders show the status image from
            // status, so only one of the two ever occupies the trailing slot.
            if (order.isOrderEditAllowed) {
                // Aligned to the bottom of the row, while the status image in the other branch is
                // centred vertically.
                OasysTertiaryButton(
                    onClick = onEditClicked,
                    modifier = Modifier
                        .testTag("OrdersListItemEditButton")
                        .align(Alignment.Bottom),
                ) {
                    OasysText(text = "Edit")
                }
            } else {
                // order.status goes to painterResource, so it must be a drawable resource id. The
                // image is fixed at 118dp wide.
                Image(
                    painter = painterResource(order.status),
                    contentDescription = "Order Status",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(118.dp)
                )
            }
        }
    }
}

/**
 * A full-width row with 8dp vertical padding that centres the spinner. It is used as the last list
 * item while orders refresh.
 */
@Composable
internal fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .testTag("OrdersListLoadingIndicator")
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        ProgressSpinner()
    }
}

/**
 * Five sample orders, one per listed OrderState, with ids 1000 to 5000 so the list keys stay
 * unique. shouldRefresh always returns false, so no refresh is ever requested.
 */
@Preview
@Composable
private fun MyOrdersScreenPreview() {
    OasysTheme {
        MyOrdersScreen(
            onBackPressed = {},
            onSendClicked = {},
            onOrderClicked = {},
            orders = listOf(
                ViewOrderItem.buildForTest(
                    orderFacadeItem = OrderFacadeItem.buildForTest(
                        itemId = 1000,
                        googlePlaceId = "1",
                        state = OrderState.Submitted,
                        recipientName = "Recipient 1",
                        orderProducts = mutableListOf(),
                        displayAddress = "1 test road, test city (N2 3GH)"
                    )
                ),
                ViewOrderItem.buildForTest(
                    orderFacadeItem = OrderFacadeItem.buildForTest(
                        itemId = 2000,
                        googlePlaceId = "1",
                        state = OrderState.Delivered,
                        recipientName = "Recipient 2",
                        orderProducts = mutableListOf(),
                        displayAddress = "1 test road, test city (N2 3GH)"
                    )
                ),
                ViewOrderItem.buildForTest(
                    orderFacadeItem = OrderFacadeItem.buildForTest(
                        itemId = 3000,
                        googlePlaceId = "1",
                        state = OrderState.Draft,
                        recipientName = "Recipient 3",
                        orderProducts = mutableListOf(),
                        displayAddress = "1 test road, test city (N2 3GH)"
                    )
                ),
                ViewOrderItem.buildForTest(
                    orderFacadeItem = OrderFacadeItem.buildForTest(
                        itemId = 4000,
                        googlePlaceId = "1",
                        state = OrderState.PaymentFailed,
                        recipientName = "Recipient 4",
                        orderProducts = mutableListOf(),
                        displayAddress = "1 test road, test city (N2 3GH)"
                    )
                ),
                ViewOrderItem.buildForTest(
                    orderFacadeItem = OrderFacadeItem.buildForTest(
                        itemId = 5000,
                        googlePlaceId = "1",
                        state = OrderState.Unknown,
                        recipientName = "Recipient 4",
                        orderProducts = mutableListOf(),
                        displayAddress = "1 test road, test city (N2 3GH)"
                    )
                )
            ),
            onRefreshTriggered = {},
            shouldRefresh = { false },
            isRefreshingOrders = false
        )
    }
}

@Preview
@Composable
private fun OrdersListHeaderPreview() {
    OasysTheme {
        OrdersListHeader(onSendClicked = {})
    }
}

@Preview
@Composable
private fun OrdersListPreview() {
    OasysTheme {
        val orders: MutableList<ViewOrderItem> = mutableListOf()
        // The range 0..100 is inclusive, so this builds 101 rows with ids 0 to 100.
        for (i in 0..100) {
            orders.add(
                ViewOrderItem.buildForTest(
                    orderFacadeItem = OrderFacadeItem.buildForTest(
                        itemId = i,
                        googlePlaceId = "1",
                        recipientName = "Recipient $i",
                        orderReference = "abc$i",
                        displayAddress = "1 test road, test city (N2 3GH)",
                        createdTimestamp = "09/11/2021 16:21",
                        orderProducts = listOf()
                    )
                )
            )
        }
        OrdersList(
            orders = orders,
            onOrderClicked = {},
            onRefreshTriggered = {},
            shouldRefresh = { false },
            isRefreshingOrders = false
        )
    }
}

@Preview
@Composable
private fun RefreshingOrdersListPreview() {
    OasysTheme {
        val orders: MutableList<ViewOrderItem> = mutableListOf()
        // Even indexes get Submitted and odd ones get Draft, so the rows alternate between states.
        // With isRefreshingOrders true the spinner follows row 100, and shouldRefresh = { it > 5 }
        // returns true for any last visible index above 5.
        for (i in 0..100) {
            orders.add(
                ViewOrderItem.buildForTest(
                    orderFacadeItem = OrderFacadeItem.buildForTest(
                        itemId = i,
                        googlePlaceId = "1",
                        recipientName = "Recipient $i",
                        state = if (i % 2 == 0) OrderState.Submitted else OrderState.Draft,
                        orderReference = "abc$i",
                        displayAddress = "1 test road, test city (N2 3GH)",
                        createdTimestamp = "09/11/2021 16:21",
                        orderProducts = listOf()
                    )
                )
            )
        }
        OrdersList(
            orders = orders,
            onOrderClicked = {},
            onRefreshTriggered = {},
            shouldRefresh = { it > 5 },
            isRefreshingOrders = true
        )
    }
}

@Preview
@Composable
private fun OrderItemPreview() {
    // Shows a single card in the Unknown state, with no-op callbacks.
    OasysTheme {
        OrderItem(
            order = ViewOrderItem.buildForTest(
                orderFacadeItem = OrderFacadeItem.buildForTest(
                    itemId = 5000,
                    googlePlaceId = "1",
                    state = OrderState.Unknown,
                    recipientName = "Recipient 4",
                    orderProducts = mutableListOf(),
                    displayAddress = "1 test road, test city (N2 3GH)"
                )
            ),
            onClick = {},
            onEditClicked = {}
        )
    }
}

@Preview
@Composable
private fun EditableOrderItemPreview() {
    // Uses the same sample as OrderItemPreview except that the state is Draft.
    OasysTheme {
        OrderItem(
            order = ViewOrderItem.buildForTest(
                orderFacadeItem = OrderFacadeItem.buildForTest(
                    itemId = 5000,
                    googlePlaceId = "1",
                    state = OrderState.Draft,
                    recipientName = "Recipient 4",
                    orderProducts = mutableListOf(),
                    displayAddress = "1 test road, test city (N2 3GH)"
                )
            ),
            onClick = {},
            onEditClicked = {}
        )
    }
}
