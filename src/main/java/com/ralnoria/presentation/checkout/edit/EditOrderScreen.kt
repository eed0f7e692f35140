/*
 * Shows one basket order for editing and sends each part of it to its own picker screen.
 * EditOrderScreen joins an EditOrderViewModel, the caller's purchase state and navigation. It asks
 * the view model to load the order whenever purchaseState changes, reacts to one-shot delete and
 * error events, and hands tracking-plus-navigation lambdas down. EditOrderContent holds no state
 * of its own and draws a spinner, the order rows or a not-found text from isLoading and order.
 * Pickers start through one shared activity-result launcher; a RESULT_OK calls fetchPurchase, and
 * any new purchaseState passed in afterwards reruns the fetchOrder effect.
 */
package com.ralnoria.presentation.checkout.edit

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ralnoria.basket.model.OrderDuration
import com.ralnoria.basket.model.OrderFrequency
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.checkout.CheckoutViewModel
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.common.SkuRow
import com.ralnoria.presentation.checkout.edit.model.ViewEditingOrder
import com.ralnoria.presentation.checkout.navigation.DestinationArg
import com.ralnoria.presentation.checkout.navigation.Screen
import com.ralnoria.presentation.checkout.navigation.popUpTo
import com.ralnoria.presentation.checkout.navigation.setData
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.presentation.common.tracker.HeapTrackScreen
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation
import com.ralnoria.tracking.CheckoutModuleEdited
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysScaffold
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.rememberSnackbarState
import com.ralnoria.presentation.utils.clickableIf
import timber.log.Timber

/**
 * Stateful entry point that owns the launcher, the snackbar state, the tracking effects and the
 * event handling, then delegates all drawing to EditOrderContent. orderId identifies the order
 * both for fetchOrder and for every picker that is opened, so all edits made here target that one
 * order.
 */
@Composable
fun EditOrderScreen(
    viewModel: EditOrderViewModel = hiltViewModel(),
    legacyCheckoutNavigation: LegacyCheckoutNavigation,
    navController: NavController,
    orderId: Int,
    purchaseState: CheckoutViewModel.PurchaseState,
    fetchPurchase: () -> Unit,
) {

    // Captured once and used both to start the legacy pickers and to resolve the fallback snackbar
    // text for errors.
    val context = LocalContext.current
    // The same state object goes to EditOrderContent's SnackbarHost, so error events handled here
    // show up in that host.
    val snackBarState = rememberSnackbarState()

    // Refresh the purchase when an edit screen returns RESULT_OK.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any other result code, such as a picker closed without saving, skips both the
                // log line and the refresh.
                Timber.tag("EditOrderScreen").i("Edited order successfully")
                // Refreshing happens in the caller; this screen sees the result only through a
                // later purchaseState.
                fetchPurchase()
            }
        }

    // Screen tracking under the fixed name "EditOrderScreen", with the view model's trackScreen
    // value passed along.
    HeapTrackScreen("EditOrderScreen", viewModel.trackScreen)
    // Keyed on Unit, so the edit-order tracking event fires when this composable enters
    // composition and not again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackEditOrderCheckoutEvent()
    }


    // Keyed on purchaseState: whenever a different (by equality) state arrives, the old effect is
    // cancelled and fetchOrder runs again with the latest state.
    LaunchedEffect(purchaseState) {
        viewModel.fetchOrder(orderId, purchaseState)
    }

    // The when handles exactly two event kinds, OrderDeleted and Error.
    viewModel.viewEvent.collectSingleEvent { event ->
        when (event) {
            EditOrderViewModel.EditOrderEvent.OrderDeleted -> {
                // After a delete the back stack is popped to the basket screen with
                // SHOULD_REFRESH_PURCHASE set to true for that destination.
                navController.popUpTo(Screen.Basket) {
                    setData(DestinationArg.SHOULD_REFRESH_PURCHASE, true)
                }
            }

            is EditOrderViewModel.EditOrderEvent.Error -> {
                // A null message falls back to the generic apology string, so every error event
                // shows some text.
                val snackbarMessage = event.message ?: context.getString(R.string.dialog_apologies)
                snackBarState.showSnackbar(snackbarMessage)
            }
        }
    }

    // viewState is read during composition; a null order shows "Order not found" below once
    // loading has finished.
    val viewState = viewModel.viewState
    val order = viewState.order
    // The loading flag comes from the purchase state, not from the view model, so the spinner
    // tracks the caller's purchase fetch.
    val loading = purchaseState.isLoading

    // Each navigation lambda first sends a tracking call naming the edited module, then opens the
    // matching legacy picker for orderId with the shared launcher. For vase or pot, add-on and
    // gift card the second tracking argument is whether the current value is null or empty, read
    // from viewModel.viewState at tap time; recipient, delivery date and postage pass only the
    // module.
    EditOrderContent(
        snackBarState = snackBarState,
        onBackPressed = { navController.navigateUp() },
        navigateToVaseOrPotAddons = { type ->
            viewModel.trackEditOrderTappedCheckout(
                CheckoutModuleEdited.PotOrVases,
                viewModel.viewState.order?.vaseOrPotAddonName.isNullOrEmpty()
            )
            legacyCheckoutNavigation.navigateToVasesOrPotsPicker(
                context,
                orderId,
                type?.name,
                launcher
            )
        },
        navigateToDefaultAddons = {
            viewModel.trackEditOrderTappedCheckout(
                CheckoutModuleEdited.AddOn,
                viewModel.viewState.order?.defaultAddonName.isNullOrEmpty()
            )
            legacyCheckoutNavigation.navigateToDefaultAddonsPicker(context, orderId, launcher)
        },
        navigateToOrderGreetingCardPicker = {
            viewModel.trackEditOrderTappedCheckout(
                CheckoutModuleEdited.GiftCard,
                viewModel.viewState.order?.giftCardName.isNullOrEmpty()
            )
            legacyCheckoutNavigation.navigateToGreetingCardPicker(context, orderId, launcher)
        },
        navigateToOrderGreetingCardMessage = {
            viewModel.trackEditOrderTappedCheckout(
                CheckoutModuleEdited.GiftCard,
                viewModel.viewState.order?.giftCardMessage.isNullOrEmpty()
            )
            legacyCheckoutNavigation.navigateToGreetingCardMessage(context, orderId, launcher)
        },
        navigateToRecipient = {
            viewModel.trackEditOrderTappedCheckout(CheckoutModuleEdited.Recipient)
            legacyCheckoutNavigation.navigateToRecipientPicker(context, orderId, launcher)
        },
        navigateToDeliveryDate = {
            viewModel.trackEditOrderTappedCheckout(CheckoutModuleEdited.DeliveryDate)
            legacyCheckoutNavigation.navigateToDeliveryDatePicker(context, orderId, launcher)
        },
        navigateToPostage = {
            viewModel.trackEditOrderTappedCheckout(CheckoutModuleEdited.Postage)
            legacyCheckoutNavigation.navigateToShippingOptionPicker(context, orderId, launcher)
        },
        onDeleteOrderClick = {
            viewModel.deleteOrder()
        },
        order = order,
        isLoading = loading,
    )
}

/**
 * Draws the screen purely from its parameters, which lets the previews below drive it with fixed
 * values. The content chooses one of three branches in order: loading first, then a non-null
 * order, otherwise a not-found text. So a loaded order stays hidden while isLoading is true.
 */
@Composable
internal fun EditOrderContent(
    snackBarState: SnackbarHostState = rememberSnackbarState(),
    onBackPressed: () -> Unit,
    navigateToVaseOrPotAddons: (DomainAddonType) -> Unit,
    navigateToDefaultAddons: () -> Unit,
    navigateToOrderGreetingCardPicker: () -> Unit,
    navigateToOrderGreetingCardMessage: () -> Unit,
    navigateToRecipient: () -> Unit,
    navigateToDeliveryDate: () -> Unit,
    navigateToPostage: () -> Unit,
    onDeleteOrderClick: () -> Unit,
    order: ViewEditingOrder?,
    isLoading: Boolean,
) {
    // The delete control sits in the top bar's actions, and the snackbar host is padded by the
    // default spacing.
    OasysScaffold(
        topBar = {
            OasysNavigationTopBar(
                title = stringResource(R.string.checkout_edit_order_title),
                onBackPressed = onBackPressed,
                actions = {
                    DeleteOrderButton(
                        modifier = Modifier,
                        onDeleteClick = onDeleteOrderClick,
                    )
                }
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarState,
                modifier = Modifier.padding(OasysTheme.spacings.default)
            )
        },
        containerColor = OasysTheme.colors.backgroundColors.primary
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(OasysTheme.spacings.default),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loading wins over a present order; the tag lets UI tests find the spinner.
            if (isLoading) {
                EditOrderLoading(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("LoadingSpinnerTag"),
                )
            } else if (order != null) {
                // Passed no onClick or iconRes, so the product row is display only, unlike the
                // add-on rows below.
                SkuRow(
                    modifier = Modifier.testTag("SkuTag"),
                    imageUrl = order.skuImage,
                    title = stringResource(R.string.checkout_edit_order_gift),
                    subtitle = order.skuName,
                    price = order.skuPrice,
                    pricePreDiscount = order.skuPricePreDiscount
                )

                // One shared row covers both vases and pots; it is shown when either kind is
                // available.
                if (order.vaseAddonsAvailable || order.potAddonsAvailable) {
                    // The order's stored addon type wins; otherwise vase is picked before pot.
                    // Example: stored type null, vase unavailable, pot available gives POT.
                    val addonType =
                        order.vaseOrPotAddonType ?: if (order.vaseAddonsAvailable) {
                            DomainAddonType.VASE
                        } else {
                            DomainAddonType.POT
                        }
                    // The title depends only on vaseAddonsAvailable, not on addonType: with both
                    // available the vase title is used whatever type the picker will open with.
                    val description =
                        if (order.vaseAddonsAvailable) {
                            R.string.checkout_edit_order_vase
                        } else {
                            R.string.checkout_edit_order_pot
                        }
                    // The chosen addonType is captured in the click lambda and passed to the
                    // picker navigation.
                    SkuRow(
                        modifier = Modifier.testTag("PotOrVasesTag"),
                        onClick = { navigateToVaseOrPotAddons(addonType) },
                        iconRes = R.drawable.ic_basket_order_arrow,
                        imageUrl = order.vaseOrPotAddonImage,
                        title = stringResource(description),
                        subtitle = order.vaseOrPotAddonName,
                        price = order.vaseOrPotAddonPrice,
                        pricePreDiscount = order.vaseOrPotAddonPricePreDiscount
                    )
                }

                // The default add-on row is left out entirely when no default add-ons are
                // available.
                if (order.defaultAddonsAvailable) {
                    SkuRow(
                        modifier = Modifier.testTag("AddonTag"),
                        onClick = navigateToDefaultAddons,
                        iconRes = R.drawable.ic_basket_order_arrow,
                        imageUrl = order.defaultAddonImage,
                        title = stringResource(R.string.checkout_edit_order_addon),
                        subtitle = order.defaultAddonName,
                        price = order.defaultAddonPrice,
                        pricePreDiscount = order.defaultAddonPricePreDiscount
                    )
                }

                // When giftCardEditable is false, onClick, onImageClick and iconRes are all null, so
                // the row cannot be interacted with. When it is editable, the image always opens
                // the card picker, while a tap on the row opens the message editor once a card
                // image exists.
                SkuRow(
                    modifier = Modifier.testTag("GiftCardTag"),
                    // Without a chosen card, the card has to be picked before the message can be edited.
                    onClick = if (order.giftCardEditable) {
                        {
                            if (order.giftCardImage == null) {
                                navigateToOrderGreetingCardPicker()
                            } else {
                                navigateToOrderGreetingCardMessage()
                            }
                        }
                    } else {
                        null
                    },
                    onImageClick = if (order.giftCardEditable) {
                        { navigateToOrderGreetingCardPicker() }
                    } else {
                        null
                    },
                    imageUrl = order.giftCardImage,
                    title = stringResource(R.string.checkout_edit_order_greetings_card),
                    subtitle = order.giftCardMessage,
                    iconRes = if (order.giftCardEditable) R.drawable.ic_basket_order_arrow else null,
                    price = order.giftCardPrice,
                    pricePreDiscount = order.giftCardPricePreDiscount
                )

                // Recipient, delivery date and postage rows are always shown and always tappable;
                // a null value is shown as "-".
                OrderField(
                    modifier = Modifier.testTag("RecipientTag"),
                    onClick = { navigateToRecipient() },
                    title = stringResource(R.string.checkout_edit_order_recipient),
                    subtitle = order.address ?: "-",
                )

                // Only ONE_OFF orders get the plain delivery date title; every other order type
                // gets the first delivery date wording.
                OrderField(
                    modifier = Modifier.testTag("DeliveryDateTag"),
                    onClick = { navigateToDeliveryDate() },
                    title = if (order.orderType == OrderType.ONE_OFF) {
                        stringResource(R.string.checkout_edit_order_delivery_date)
                    } else {
                        stringResource(R.string.checkout_edit_order_first_delivery_date)
                    },
                    subtitle = order.deliveryDate ?: "-",
                )

                // Postage shows the chosen shipping option text, or "-" when none is set.
                OrderField(
                    modifier = Modifier.testTag("PostageTag"),
                    onClick = { navigateToPostage() },
                    title = stringResource(R.string.checkout_edit_order_postage),
                    subtitle = order.shippingOption ?: "-",
                )

                // The subscription summary is shown only for BUNDLE and SUBSCRIPTION orders;
                // ONE_OFF and any other type skip it.
                if (listOf(OrderType.BUNDLE, OrderType.SUBSCRIPTION).contains(order.orderType)) {
                    // A null or unlisted frequency maps to an empty string rather than failing.
                    val frequency = when (order.subscriptionFrequency) {
                        OrderFrequency.WEEKLY -> stringResource(R.string.checkout_edit_order_frequency_weekly)
                        OrderFrequency.BIWEEKLY -> stringResource(R.string.checkout_edit_order_frequency_biweekly)
                        OrderFrequency.MONTHLY -> stringResource(R.string.checkout_edit_order_frequency_monthly)
                        else -> ""
                    }
                    // Same rule for duration: only the three listed values get text, anything else
                    // becomes empty.
                    val duration = when (order.subscriptionDuration) {
                        OrderDuration.MONTHLY_3 -> stringResource(R.string.checkout_edit_order_duration_three_months)
                        OrderDuration.MONTHLY_6 -> stringResource(R.string.checkout_edit_order_duration_six_months)
                        OrderDuration.MONTHLY_12 -> stringResource(R.string.checkout_edit_order_duration_twelve_months)
                        else -> ""
                    }

                    // onClick is null, so OrderField draws no arrow and the row cannot be tapped;
                    // the subscription can only be read here.
                    OrderField(
                        modifier = Modifier.testTag("SubscriptionTypeTag"),
                        onClick = null,
                        title = stringResource(R.string.checkout_edit_order_subscription),
                        subtitle = buildString {
                            append(frequency)
                            // Duration is appended after a comma only when it has text. Example:
                            // BIWEEKLY with MONTHLY_6 gives the biweekly text, a comma and the
                            // six-month text; with a null duration only the frequency text
                            // remains.
                            if (duration.isNotEmpty()) {
                                append(", $duration")
                            }
                        }
                    )
                }
            } else {
                // Reached only when not loading and the order is null.
                OasysText("Order not found")
            }
        }
    }
}

/**
 * Two-step delete: the bin icon only opens a menu, and onDeleteClick runs solely from the single
 * menu item inside it.
 */
@Composable
internal fun DeleteOrderButton(
    modifier: Modifier,
    onDeleteClick: () -> Unit,
) {
    // Local remembered state, so the menu starts closed each time the button enters composition.
    var isDeleteDialogOpen by remember { mutableStateOf(false) }
    // Wrapping both in a Box anchors the DropdownMenu to the icon's position.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        OasysIcon(
            modifier = modifier,
            painter = painterResource(R.drawable.ic_bin),
            contentDescription = stringResource(R.string.checkout_edit_order_delete),
            onClick = {
                isDeleteDialogOpen = true
            },
        )
        // Tapping outside calls onDismissRequest, which closes the menu without deleting.
        DropdownMenu(
            modifier = Modifier.background(OasysTheme.colors.backgroundColors.primary),
            expanded = isDeleteDialogOpen,
            onDismissRequest = { isDeleteDialogOpen = false },
        ) {
            // The delete callback runs first, then the menu is closed; the tag lets UI tests find
            // this item.
            DropdownMenuItem(
                modifier = Modifier.testTag("DeleteOrderButtonTag"),
                onClick = {
                    onDeleteClick()
                    isDeleteDialogOpen = false
                },
                text = {
                    OasysText(
                        text = stringResource(R.string.checkout_edit_order_delete_order),
                        style = OasysTheme.typography.bodyBody.copy(
                            color = OasysTheme.colors.textColors.primary
                        ),
                    )
                },
            )
        }
    }
}

/**
 * Centres a fixed-size spinner inside whatever area the caller's modifier gives, here a weighted
 * slot of the column.
 */
@Composable
private fun EditOrderLoading(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        ProgressSpinner(
            Modifier.requiredSize(OasysTheme.spacings.expanded),
        )
    }
}

/**
 * A title and one-line subtitle row. A non-null onClick both makes the row clickable and adds the
 * trailing arrow, so the two always agree; null gives a read-only row.
 */
@Composable
fun OrderField(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    title: String,
    subtitle: String,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // The caller's modifier is chained after the full-width clickable, so taps anywhere on the row
    // count and tags from the caller still apply.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableIf(onClick != null) { onClick?.invoke() }
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes the leftover width, keeping any trailing content and the arrow at the
        // end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tiny),
        ) {
            OasysText(
                text = title,
                style = OasysTheme.typography.headingLabelSecondary,
            )
            // Long values such as addresses are cut to one line with an ellipsis.
            OasysText(
                text = subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = OasysTheme.typography.bodyBody,
            )
        }
        // Optional trailing content is placed before the arrow.
        trailingContent?.invoke()
        if (onClick != null) {
            Icon(
                painter = painterResource(R.drawable.ic_basket_order_arrow),
                contentDescription = null,
            )
        }
    }
}

/**
 * Shows the loading branch: isLoading is true with a null order.
 */
@Preview
@Composable
private fun LoadingPreview() {
    OasysTheme {
        EditOrderContent(
            onBackPressed = {},
            navigateToVaseOrPotAddons = {},
            navigateToDefaultAddons = {},
            navigateToOrderGreetingCardPicker = {},
            navigateToOrderGreetingCardMessage = {},
            navigateToRecipient = {},
            navigateToDeliveryDate = {},
            navigateToPostage = {},
            onDeleteOrderClick = {},
            order = null,
            isLoading = true,
        )
    }
}

/**
 * A ONE_OFF order: no subscription row and the plain delivery date title. The gift card is
 * editable with a null image, so a tap on the row would open the card picker.
 */
@Preview
@Composable
private fun EditOneOffOrderPreview() {
    OasysTheme {
        EditOrderContent(
            onBackPressed = {},
            navigateToVaseOrPotAddons = {},
            navigateToDefaultAddons = {},
            navigateToOrderGreetingCardPicker = {},
            navigateToOrderGreetingCardMessage = {},
            navigateToRecipient = {},
            navigateToDeliveryDate = {},
            navigateToPostage = {},
            onDeleteOrderClick = {},
            order = ViewEditingOrder(
                id = 1,
                skuName = "Name",
                vaseOrPotAddonName = "Vase Order Name",
                defaultAddonName = "Add-on Name",
                giftCardName = "Card Name",
                address = "Flat 1, Example House, ZZ1 1ZZ",
                deliveryDate = "16 January",
                shippingOption = "First Class",
                subscriptionDuration = null,
                subscriptionFrequency = null,
                orderType = OrderType.ONE_OFF,
                giftCardEditable = true,
                defaultAddonsAvailable = true,
                skuPrice = "£10",
                skuPricePreDiscount = "£11",
                skuImage = null,
                vaseOrPotAddonPrice = "£12",
                vaseOrPotAddonPricePreDiscount = "£13",
                vaseOrPotAddonImage = null,
                giftCardPrice = "£15",
                giftCardPricePreDiscount = "£16",
                giftCardImage = null,
                defaultAddonPrice = "£17",
                defaultAddonPricePreDiscount = "£18",
                defaultAddonImage = null,
            ),
            isLoading = false,
        )
    }
}

/**
 * A SUBSCRIPTION order with BIWEEKLY and MONTHLY_6, so the summary row shows both frequency and
 * duration parts.
 */
@Preview
@Composable
private fun EditSubscriptionOrderPreview() {
    OasysTheme {
        EditOrderContent(
            onBackPressed = {},
            navigateToVaseOrPotAddons = {},
            navigateToDefaultAddons = {},
            navigateToOrderGreetingCardPicker = {},
            navigateToOrderGreetingCardMessage = {},
            navigateToRecipient = {},
            navigateToDeliveryDate = {},
            navigateToPostage = {},
            onDeleteOrderClick = {},
            order = ViewEditingOrder(
                id = 1,
                skuName = "Name",
                vaseOrPotAddonName = "Vase Order Name",
                defaultAddonName = "Add-on Name",
                giftCardName = "Card Name",
                address = "Flat 1, Example House, ZZ1 1ZZ",
                deliveryDate = "16 January",
                shippingOption = "First Class",
                subscriptionDuration = OrderDuration.MONTHLY_6,
                subscriptionFrequency = OrderFrequency.BIWEEKLY,
                orderType = OrderType.SUBSCRIPTION,
                giftCardEditable = true,
                defaultAddonsAvailable = true,
                skuPrice = "£10",
                skuPricePreDiscount = "£11",
                skuImage = null,
                vaseOrPotAddonPrice = "£12",
                vaseOrPotAddonPricePreDiscount = "£13",
                vaseOrPotAddonImage = null,
                giftCardPrice = "£15",
                giftCardPricePreDiscount = "£16",
                giftCardImage = null,
                defaultAddonPrice = "£17",
                defaultAddonPricePreDiscount = "£18",
                defaultAddonImage = null,
            ),
            isLoading = false,
        )
    }
}

/**
 * A BUNDLE order with giftCardEditable false, so the gift card row has no click handlers or arrow.
 * The null add-on and card prices and images show the rows with missing values.
 */
@Preview
@Composable
private fun EditBundleOrderPreview() {
    OasysTheme {
        EditOrderContent(
            onBackPressed = {},
            navigateToVaseOrPotAddons = {},
            navigateToDefaultAddons = {},
            navigateToOrderGreetingCardPicker = {},
            navigateToOrderGreetingCardMessage = {},
            navigateToRecipient = {},
            navigateToDeliveryDate = {},
            navigateToPostage = {},
            onDeleteOrderClick = {},
            order = ViewEditingOrder(
                id = 1,
                skuName = "Name",
                vaseOrPotAddonName = "Vase Order Name",
                defaultAddonName = "Add-on Name",
                giftCardName = "",
                address = "Flat 1, Example House, ZZ1 1ZZ",
                deliveryDate = "16 January",
                shippingOption = "First Class",
                subscriptionDuration = OrderDuration.MONTHLY_12,
                subscriptionFrequency = OrderFrequency.MONTHLY,
                orderType = OrderType.BUNDLE,
                giftCardEditable = false,
                defaultAddonsAvailable = true,
                skuPrice = "£10",
                skuPricePreDiscount = "£11",
                skuImage = null,
                vaseOrPotAddonPrice = "£12",
                vaseOrPotAddonPricePreDiscount = "£13",
                vaseOrPotAddonImage = null,
                giftCardPrice = null,
                giftCardPricePreDiscount = null,
                giftCardImage = null,
                defaultAddonPrice = null,
                defaultAddonPricePreDiscount = null,
                defaultAddonImage = null,
            ),
            isLoading = false,
        )
    }
}
