/*
 * Renders the checkout basket and routes each user action to navigation, the view model or a
 * legacy activity screen. BasketScreen reads state from BasketViewModel and the caller's purchase
 * state. It re-fetches the basket whenever that purchase state changes, and turns each
 * BasketContent callback into a tracking call plus a navigation or view-model action.
 * BasketContent chooses between a spinner, an empty basket with a sign-up or multi-order hint, and
 * a scrolling list of orders that ends with a multi-order prompt and the basket options. Login and
 * both greeting card screens share one activity-result launcher, and an OK result from it re-runs
 * fetchPurchase.
 */
package com.ralnoria.presentation.checkout.basket

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnoria.presentation.checkout.CheckoutViewModel
import com.ralnoria.presentation.checkout.navigation.PaymentSheet
import com.ralnoria.presentation.checkout.navigation.Screen
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.common.tracker.HeapTrackScreen
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation
import com.ralnoria.tracking.CheckoutModuleEdited
import timber.log.Timber
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysPreviews
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysScaffold
import androidx.compose.foundation.layout.requiredSize
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.alnovo.ui.OasysNegativeAlert
import com.alnovo.ui.OasysSecondaryButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.checkout.common.SkuRow
import com.ralnoria.presentation.common.BodyPrice
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.extensions.dashedBorder
import com.alnovo.ui.theme.emphasis
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import com.ralnoria.presentation.checkout.basket.paymentSheet.components.OasysSwitch
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter

// Wires the basket view model, navigation and the login activity launcher to the basket content.
@Composable
fun BasketScreen(
    model: BasketViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    legacyCheckoutNavigation: LegacyCheckoutNavigation,
    navController: NavController,
    purchaseState: CheckoutViewModel.PurchaseState,
    fetchPurchase: () -> Unit
) {
    // Read once during composition; the click lambdas below capture it and hand it to the legacy
    // navigation calls for login and the greeting card screens.
    val context = LocalContext.current
    // Login, the card picker and the card message screen all share this one launcher, so a
    // RESULT_OK from any of them triggers fetchPurchase. Any other result code, such as a cancel,
    // is ignored.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == RESULT_OK) {
                Timber.tag("BasketScreen").i("Authentication successful")
                // The new purchase state this produces flows back in as purchaseState, which
                // restarts the LaunchedEffect below and re-fetches the basket.
                fetchPurchase()
            }
        }
    )

    // Passes this fixed screen name and the view model's trackScreen value to the screen tracker.
    HeapTrackScreen("BasketScreen", model.trackScreen)

    // Keyed on Unit, so the feature flag is fetched once when BasketScreen enters composition.
    // Recomposition does not fetch it again.
    LaunchedEffect(Unit) {
        model.fetchFeatureFlag()
    }

    // Keyed on purchaseState. Each new value cancels the running fetch and starts fetchBasket
    // again with the latest purchase, for example after a login or a greeting card edit returns
    // RESULT_OK.
    LaunchedEffect(purchaseState) {
        model.fetchBasket(purchaseState = purchaseState)
    }

    // The only event handled here is NavigateToPaymentSheet, which pushes the payment sheet's home
    // route onto the same NavController that the other basket routes use.
    model.validationEvents.collectSingleEvent { event ->
        when (event) {
            BasketViewModel.BasketEvent.NavigateToPaymentSheet -> {
                navController.navigate(PaymentSheet.Home.route)
            }
        }
    }

    // The screen state is read straight from model.viewState. isLoading is true while either the
    // caller's purchase or the view model is loading. Back, send-another and find-gifts all end in
    // onBackPressed: the first two record a tracking call first, and find-gifts clears the
    // purchase first. The flag is collected with the lifecycle, so collection pauses while the
    // screen is stopped.
    BasketContent(
        isLoggedIn = model.viewState.isLoggedIn,
        orders = model.viewState.orders,
        hasAvailableVouchers = model.viewState.hasAvailableVouchers,
        onBackPressed = {
            model.trackStartMultiOrder()
            onBackPressed()
        },
        navigateToOrderDetails = { orderId ->
            navController.navigate(route = Screen.OrderDetail.withArgs(orderId))
        },
        navigateToOrderGreetingCardPicker = { index ->
            onOrderSelected(
                model,
                legacyCheckoutNavigation,
                context,
                launcher,
                index
            )
        },
        navigateToOrderGreetingCardMessage = { index ->
            onOrderAction(
                model,
                legacyCheckoutNavigation,
                context,
                launcher,
                index
            )
        },
        navigateToMultiOrder = {
            model.trackSendAnother()
            onBackPressed()
        },
        navigateToPaymentSheet = { model.showPaymentSheet() },
        onFindGiftsClick = {
            model.clearPurchase()
            onBackPressed()
        },
        navigateToAddCodeSheet = {
            model.trackDiscountOrVoucher("BasketScreen")
            navController.navigate(route = PaymentSheet.Discounts.route)
        },
        navigateToWeb = { url ->
            legacyCheckoutNavigation.navigateToWeb(context = context, url = url)
        },
        onSignUpClick = {
            launchLogin(
                legacyCheckoutNavigation,
                context,
                launcher
            )
        },
        onOptInChecked = { model.toggleMarketingPreferencesOptIn() },
        isOptedIn = model.viewState.isOptedIn,
        showMarketingPreferences = model.viewState.showMarketingPreferences,
        showMarketingTerms = model.viewState.showMarketingTerms,
        formattedPrice = model.viewState.formattedPrice,
        formattedPreDiscountPrice = model.viewState.formattedPreDiscountPrice,
        formattedMultiOrderPrice = model.viewState.formattedMultiOrderPrice,
        totalLoyaltyPoints = model.viewState.totalLoyaltyPoints,
        isLoading = purchaseState.isLoading || model.viewState.isLoading,
        isValidatingPurchase = model.viewState.isValidatingPurchase,
        onRetryClicked = fetchPurchase,
        onErrorActionClicked = { model.clearError() },
        error = model.viewState.alertError,
        isCheckoutIterationEnabled = model.isCheckoutIterationEnabled.collectAsStateWithLifecycle().value,
    )
}

/**
 * Opens the greeting card picker of an order; a saved card comes back through the launcher.
 */
private fun onOrderSelected(
    model: BasketViewModel,
    legacyCheckoutNavigation: LegacyCheckoutNavigation,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    orderId: Int,
) {
    // Tracks the edit with the GiftCard module and the order id before the picker is opened.
    model.trackEditGreetingCardCheckout(CheckoutModuleEdited.GiftCard, orderId)
    // The launcher is forwarded so the picker's result comes back to BasketScreen's onResult,
    // where an OK re-fetches the purchase.
    legacyCheckoutNavigation.navigateToGreetingCardPicker(context, orderId, launcher)
}

/**
 * Opens the gift message of an order; a saved message comes back through the launcher.
 */
private fun onOrderAction(
    model: BasketViewModel,
    legacyCheckoutNavigation: LegacyCheckoutNavigation,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    orderId: Int,
) {
    // Same flow as onOrderSelected, but tracked as a GiftCardMessage edit.
    model.trackEditGreetingCardCheckout(CheckoutModuleEdited.GiftCardMessage, orderId)
    // Uses the shared launcher, so a saved message also ends in fetchPurchase.
    legacyCheckoutNavigation.navigateToGreetingCardMessage(context, orderId, launcher)
}

/**
 * Starts authentication through the shared launcher. Login success is only detected by the
 * RESULT_OK check in BasketScreen's onResult.
 */
private fun launchLogin(
    legacyCheckoutNavigation: LegacyCheckoutNavigation,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
) = legacyCheckoutNavigation.navigateToAuthentication(context, launcher)

// Basket content: top bar, price footer, and the loading, empty or order list states.
@Suppress("LongMethod")
@Composable
fun BasketContent(
    onBackPressed: () -> Unit,
    navigateToOrderDetails: (Int) -> Unit,
    navigateToOrderGreetingCardPicker: (Int) -> Unit,
    navigateToOrderGreetingCardMessage: (Int) -> Unit,
    navigateToMultiOrder: () -> Unit,
    navigateToPaymentSheet: () -> Unit,
    onFindGiftsClick: () -> Unit,
    navigateToAddCodeSheet: () -> Unit,
    navigateToWeb: (String) -> Unit,
    onSignUpClick: () -> Unit,
    isLoggedIn: Boolean,
    orders: List<ViewCheckoutOrder>,
    hasAvailableVouchers: Boolean,
    onOptInChecked: () -> Unit,
    isOptedIn: Boolean,
    showMarketingPreferences: Boolean = false,
    showMarketingTerms: Boolean = false,
    formattedPrice: String? = null,
    formattedPreDiscountPrice: String? = null,
    formattedMultiOrderPrice: String? = null,
    totalLoyaltyPoints: Int? = null,
    isLoading: Boolean,
    isValidatingPurchase: Boolean,
    onRetryClicked: () -> Unit,
    onErrorActionClicked: () -> Unit,
    error: BasketViewModel.ViewBasketError?,
    isCheckoutIterationEnabled: Boolean = false
) {
    // The footer sits in the scaffold's bottom bar, so it stays pinned while the order list
    // scrolls above it.
    OasysScaffold(
        topBar = {
            OasysNavigationTopBar(
                title = stringResource(R.string.checkout_basket_title),
                onBackPressed = onBackPressed
            )
        },
        bottomBar = {
            // Hide footer when loading or when basket is empty
            if (!isLoading && orders.isNotEmpty()) {
                // priceLabel gets the current price and priceValue the pre-discount price. The
                // call to action is disabled while isValidatingPurchase is true, so the payment
                // sheet cannot be requested during validation.
                BasketFooter(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(
                            WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
                        )
                        .testTag(FOOTER_CONTAINER_TAG),
                    label = stringResource(R.string.checkout_basket_footer_cta),
                    onClick = navigateToPaymentSheet,
                    priceLabel = formattedPrice,
                    points = totalLoyaltyPoints,
                    priceValue = formattedPreDiscountPrice,
                    enabled = !isValidatingPurchase
                )
                // Adds a gap of the expanded spacing below the footer, inside the bottom bar.
                Spacer(modifier = Modifier.height(OasysTheme.spacings.expanded))
            }
        },
        containerColor = OasysTheme.colors.backgroundColors.primary
    ) {
        // The scaffold's inner padding is applied here so the content stays clear of the top bar
        // and the footer.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // Branches are checked in order. Loading with no orders shows the spinner, and no
            // orders otherwise shows the empty state. Any orders show the list, even while
            // loading; the footer stays hidden in that case.
            when {
                isLoading && orders.isEmpty() -> {
                    BasketLoading(
                        modifier = Modifier
                            .weight(1f)
                            .testTag(LOADING_SPINNER_TAG)
                    )
                }
                // Reached when the basket is empty and nothing is loading.
                orders.isEmpty() -> {
                    Box(modifier = Modifier.weight(1f)) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            EmptyBasket(
                                modifier = Modifier
                                    .weight(1f)
                                    .testTag(EMPTY_CONTAINER_TAG),
                                onClick = onFindGiftsClick
                            )
                            // Example: logged in, flag on and a multi-order price of "£5.00" shows
                            // the multi-gift label with that price. A logged-in user with the flag
                            // off, or with a null or empty price, sees nothing here. Only a
                            // logged-out user gets the sign-up block.
                            if (isLoggedIn &&
                                isCheckoutIterationEnabled &&
                                !formattedMultiOrderPrice.isNullOrEmpty()
                            ) {
                                OasysText(
                                    text = stringResource(
                                        R.string.checkout_empty_basket_multiple_gift_label,
                                        formattedMultiOrderPrice
                                    ),
                                    modifier = Modifier.padding(all = OasysTheme.spacings.default),
                                    style = OasysTheme.typography.bodySupporting,
                                    color = OasysTheme.colors.textColors.supporting,
                                    textAlign = TextAlign.Center
                                )
                            } else if (!isLoggedIn) {
                                BasketSignUp(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .testTag(SIGN_UP_CONTAINER_TAG),
                                    onSignup = onSignUpClick
                                )
                            }
                        }
                        // This alert is drawn after the Column inside the Box, so it is stacked on
                        // top of the empty state. Errors are shown to logged-in users only.
                        if (error != null && isLoggedIn) {
                            BasketError(
                                first = onRetryClicked,
                                second = onErrorActionClicked,
                                e = error
                            )
                        }
                    }
                }
                else -> {
                    // BasketOptions below takes its arguments by position. navigateToWeb becomes
                    // the link handler, onOptInChecked the switch toggle, showMarketingTerms the
                    // soft acceptance text and showMarketingPreferences the opt-in switch.
                    // Reordering either list therefore changes behaviour.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .testTag(ORDERS_CONTAINER_TAG),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Unlike the empty state, here the alert takes its own place above the
                        // list in the Column and pushes the list down.
                        if (error != null && isLoggedIn) {
                            BasketError(
                                first = onRetryClicked,
                                second = onErrorActionClicked,
                                e = error
                            )
                        }
                        // The basket options (add code, subtotal, marketing opt-in) are passed in as
                        // the list's footer, so they scroll with the orders.
                        BasketOrders(
                            onOrderClick = navigateToOrderDetails,
                            onGiftCardClick = navigateToOrderGreetingCardPicker,
                            onGiftCardEditClick = navigateToOrderGreetingCardMessage,
                            onFooterClick = navigateToMultiOrder,
                            footerText = formattedMultiOrderPrice,
                            footer = {
                                BasketOptions(
                                    navigateToAddCodeSheet,
                                    navigateToWeb,
                                    hasAvailableVouchers,
                                    onOptInChecked,
                                    isOptedIn,
                                    showMarketingTerms,
                                    showMarketingPreferences,
                                    formattedPrice,
                                    formattedPreDiscountPrice
                                )
                            },
                            orders = orders,
                            showFooter = isCheckoutIterationEnabled
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each preview delegates to a private builder further down that fills BasketContent with no-op
 * callbacks.
 */
@OasysPreviews
@Composable
fun BasketWithToolTip() {
    BasketWithToolTipPreview()
}

@OasysPreviews
@Composable
fun PreviewBasketWithOrders() {
    BasketWithOrderPreview()
}

@OasysPreviews
@Composable
fun PreviewBasketNoOrders() {
    BasketZeroOrdersPreview()
}

@OasysPreviews
@Composable
fun PreviewBasketWithErrorNoErrorType() {
    BasketWithErrorNoErrorTypePreview()
}

@OasysPreviews
@Composable
fun PreviewBasketWithErrorAddDeliverySlotGenericError() {
    BasketWithErrorAddDeliverySlotGenericErrorPreview()
}

@OasysPreviews
@Composable
fun PreviewBasketWithErrorInvalidDeliverySlot() {
    BasketWithErrorInvalidDeliverySlotPreview()
}

/**
 * Uses the last orders set from OrdersPreviewProvider, while the other builder-based previews use
 * the first.
 */
@Composable
@OasysPreviews
fun PreviewV2OrderList() {
    BasketOrdersPreview()
}

/**
 * The basket content in one state, with no-op callbacks, for the previews above.
 */
@Composable
private fun BasketContentPreviewState(
    orders: List<ViewCheckoutOrder> = OrdersPreviewProvider().values.first(),
    isLoggedIn: Boolean = true,
    hasAvailableVouchers: Boolean = false,
    error: BasketViewModel.ViewBasketError? = null,
) = OasysTheme {
    // Prices are fixed sample strings, and isLoading and isValidatingPurchase are false, so the
    // footer shows whenever orders is non-empty. The marketing flags and
    // isCheckoutIterationEnabled keep their defaults of false, which hides the marketing section
    // and the multi-order button.
    BasketContent(
        onBackPressed = {},
        navigateToOrderDetails = {},
        navigateToOrderGreetingCardPicker = {},
        navigateToOrderGreetingCardMessage = {},
        navigateToMultiOrder = {},
        navigateToPaymentSheet = {},
        onFindGiftsClick = {},
        navigateToAddCodeSheet = {},
        navigateToWeb = {},
        onSignUpClick = {},
        isLoggedIn = isLoggedIn,
        orders = orders,
        hasAvailableVouchers = hasAvailableVouchers,
        onOptInChecked = {},
        isOptedIn = false,
        formattedPrice = "£40.00",
        formattedPreDiscountPrice = "£50.00",
        formattedMultiOrderPrice = "£5.00",
        isLoading = false,
        isValidatingPurchase = false,
        onRetryClicked = {},
        onErrorActionClicked = {},
        error = error,
    )
}

/**
 * With hasAvailableVouchers true, the add-code row shows the vouchers icon.
 */
@Composable
private fun BasketWithToolTipPreview() = BasketContentPreviewState(hasAvailableVouchers = true)

@Composable
private fun BasketWithOrderPreview() = BasketContentPreviewState()

/**
 * Logged in with no orders and the flag off, so only the empty message and the shop button appear.
 */
@Composable
private fun BasketZeroOrdersPreview() = BasketContentPreviewState(orders = emptyList())

/**
 * GenericError shows the fixed title and message, and its button calls onRetryClicked.
 */
@Composable
private fun BasketWithErrorNoErrorTypePreview() =
    BasketContentPreviewState(error = BasketViewModel.ViewBasketError.GenericError)

/**
 * ValidationError brings its own title and message, shown with an OK button that calls
 * onErrorActionClicked.
 */
@Composable
private fun BasketWithErrorAddDeliverySlotGenericErrorPreview() = BasketContentPreviewState(
    error = BasketViewModel.ViewBasketError.ValidationError("Delivery slot", "This delivery slot could not be added.")
)

@Composable
private fun BasketWithErrorInvalidDeliverySlotPreview() = BasketContentPreviewState(
    error = BasketViewModel.ViewBasketError.ValidationError("Delivery slot", "This delivery slot is no longer available.")
)

@Composable
private fun BasketOrdersPreview() = BasketContentPreviewState(orders = OrdersPreviewProvider().values.last())

/**
 * Attached through testTag so UI tests can find these nodes. A renamed value stops matching any
 * test that looks for the old string.
 */
private const val FOOTER_CONTAINER_TAG = "FooterContainerTag"
private const val ORDERS_CONTAINER_TAG = "OrdersContainerTag"

private const val LOADING_SPINNER_TAG = "LoadingSpinnerTag"

private const val EMPTY_CONTAINER_TAG = "EmptyContainerTag"

private const val SIGN_UP_CONTAINER_TAG = "SignUpContainerTag"

@Composable
private fun BasketError(
    first: () -> Unit,
    second: () -> Unit,
    e: BasketViewModel.ViewBasketError?
) {
    // first is the retry action and only GenericError uses it. second is the dismiss action and
    // only ValidationError uses it. A null error, or any other error type, draws nothing.
    when (e) {
        BasketViewModel.ViewBasketError.GenericError -> {
            OasysNegativeAlert(
                modifier = Modifier.testTag(tag = "ErrorAlertTag"),
                alertTitle = stringResource(R.string.checkout_basket_error_title),
                alertMessage = stringResource(R.string.checkout_basket_error_subtitle),
                negativeButtonText = null,
                positiveButtonText = stringResource(R.string.checkout_basket_error_cta),
                positiveButtonOnClick = { first() }
            )
        }

        is BasketViewModel.ViewBasketError.ValidationError -> {
            // The is check smart-casts e, which gives access to the title and message carried by
            // the error.
            OasysNegativeAlert(
                modifier = Modifier.testTag(tag = "ErrorAlertTag"),
                alertTitle = e.title,
                alertMessage = e.message,
                negativeButtonText = null,
                positiveButtonText = stringResource(R.string.dialog_ok),
                positiveButtonOnClick = { second() }
            )
        }

        else -> Unit
    }
}

/**
 * Centres a spinner of the expanded spacing size in whatever space the modifier gives it. In
 * BasketContent that is the weighted rest of the column.
 */
@Composable
private fun BasketLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        ProgressSpinner(Modifier.requiredSize(OasysTheme.spacings.expanded))
    }
}

/**
 * In BasketScreen the shop button's onClick clears the purchase and then goes back.
 */
@Composable
private fun EmptyBasket(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = OasysTheme.spacings.default),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OasysText(
                text = stringResource(R.string.checkout_basket_empty),
                style = OasysTheme.typography.headingFuncPrimary
            )

            OasysSecondaryButton(
                content = { OasysText(text = stringResource(R.string.checkout_basket_shop)) },
                onClick = onClick
            )
        }
    }
}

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
    // Orders come first, then the multi-order prompt, then the caller's footer. All of them are
    // items of one lazy list, so they scroll together.
    LazyColumn(
        modifier = modifier,
    ) {
        // Keys are order ids, so they must be unique within the list or LazyColumn throws. The
        // callbacks pass the order's id; titles count from 1.
        itemsIndexed(orders, key = { _, order -> order.id }) { index, order ->
            BasketItem(modifier = Modifier.testTag(BasketScreenTestTags.OrderTag), index = index + 1, order = order,
                onOrderClick = { onOrderClick(order.id) },
                onGiftCardClick = { onGiftCardClick(order.id) },
                onGiftCardEditClick = { onGiftCardEditClick(order.id) })
        }
        item {
            // The prompt is titled as the next order number: with 2 orders it reads as order 3.
            // showFooter only decides whether it also gets a button.
            BasketMultiOrderItem(Modifier.testTag(BasketScreenTestTags.MultiOrderTag), orders.size + 1, onFooterClick, footerText, showFooter)
        }
        item {
            // The footer lambda runs in this item's LazyItemScope, which is why BasketOrders
            // declares it with that receiver.
            footer()
        }
    }
}

/**
 * Draws one order as a title row with its price, a SKU row that opens the order details, and a
 * greeting card row.
 */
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
            // The caller passes the one-based position, so the first order is titled with 1.
            OasysText(
                text = stringResource(
                    R.string.checkout_basket_order_title,
                    index
                ),
                style = OasysTheme.typography.headingLabelPrimary
            )
            // Receives both the pre-discount and the current price of this order.
            BodyPrice(
                formattedPricePreDiscount = order.formattedPricePreDiscount,
                formattedPrice = order.formattedPrice,
            )
        }
        SkuRow(
            imageUrl = order.skuImage,
            title = buildString {
                // buildString is inline, so stringResource can be called inside it during
                // composition. With an addon the title is the SKU name, a space, then the
                // formatted addon string; without one it is just the name.
                append(order.skuName)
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
            iconRes = R.drawable.ic_basket_order_arrow,
            onClick = onOrderClick,
        )
        // Both the image tap and the row tap are set only when giftCardEditable is true. Otherwise
        // both are null.
        SkuRow(
            imageUrl = order.giftCardImage,
            onImageClick = if (order.giftCardEditable) {
                // remember returns the same lambda across recompositions until onGiftCardClick
                // changes.
                remember(onGiftCardClick) {
                    {
                        onGiftCardClick()
                    }
                }
            } else null,
            placeholder = { GiftCardPlaceholder() },
            title = stringResource(R.string.checkout_edit_order_greetings_card),
            imageWidth = 132.dp, imageHeight = 132.dp,
            subtitle = order.giftMessage,
            iconRes = R.drawable.ic_basket_order_arrow,
            onClick = if (order.giftCardEditable) {
                // Keyed on order as well, because the lambda reads order.giftCardImage and must
                // pick the right action again once a card has been chosen.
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

/**
 * Stands in the gift card's image slot until a card is chosen.
 */
@Composable
private fun GiftCardPlaceholder() {
    // The content description reuses the greeting card row title, so the placeholder is announced
    // like the row it stands in.
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(id = R.string.checkout_edit_order_greetings_card),
    )
}

/**
 * A placeholder for the next order. The dashed box and the optional button both call the same
 * onClick.
 */
@Composable
internal fun BasketMultiOrderItem(
    modifier: Modifier = Modifier,
    orderCount: Int,
    onClick: () -> Unit,
    discount: String? = null,
    showCta: Boolean,
) {
    Column(
        modifier = modifier
            .padding(OasysTheme.spacings.default),
        verticalArrangement = Arrangement.spacedBy(
            OasysTheme.spacings.tight
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Greyed out and followed by a dash where an order's price would be, because this
            // order does not exist yet.
            OasysText(
                text = stringResource(
                    id = R.string.checkout_basket_order_title,
                    orderCount
                ),
                color = OasysTheme.colors.textColors.disabled,
                typography = OasysTheme.typography.headingLabelPrimary,
            )
            OasysText(
                text = "-",
                color = OasysTheme.colors.textColors.disabled,
                typography = emphasis(OasysTheme.typography.bodyBody),
            )
        }
        // Modifier order matters here. Background and dashed border come before clickable, so the
        // whole bordered box takes taps. Padding comes after clickable, so the touch area keeps
        // the box's full size.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = OasysTheme.colors.stateColors.selectedFill,
                    shape = OasysTheme.shapes.layout,
                )
                .dashedBorder(
                    width = 1.dp,
                    color = OasysTheme.colors.borderColors.secondary,
                    shape = OasysTheme.shapes.layout,
                    intervalSize = OasysTheme.spacings.tight,
                    gapSize = OasysTheme.spacings.tight
                )
                .clickable { onClick() }
                .padding(OasysTheme.spacings.default),
            verticalArrangement = Arrangement.spacedBy(
                OasysTheme.spacings.tight
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The headline with the highlighted discount only appears when a discount is known
            discount?.let {
                // The headline is the plain title, a space, and then the discount string in the
                // discounted-price colour, formatted with the discount value.
                OasysAnnotatedText(
                    text = buildAnnotatedString {
                        append(stringResource(id = R.string.checkout_basket_multiorder_title))
                        append(" ")
                        withStyle(
                            SpanStyle(color = OasysTheme.colors.componentColors.price.discountedPrice)
                        ) {
                            append(
                                stringResource(
                                    id = R.string.checkout_basket_multiorder_title_colored,
                                    discount
                                )
                            )
                        }
                    },
                    style = OasysTheme.typography.headingFuncSecondary
                )
            }
            OasysText(
                text = stringResource(id = R.string.checkout_basket_multiorder_cta),
                typography = OasysTheme.typography.bodySupporting
            )
            // In BasketContent, showCta is isCheckoutIterationEnabled. With it off, only the box
            // itself is tappable.
            if (showCta) {
                Spacer(Modifier.size(OasysTheme.spacings.tiny))
                OasysSecondaryButton(
                    onClick = onClick,
                    fillMaxWidth = true,
                    content = {
                        Text(text = stringResource(id = R.string.checkout_basket_multiorder_button))
                    }
                )
            }
        }
    }
}

/**
 * Draws a 2 dp line in the secondary background colour, inset by the default spacing on both
 * sides.
 */
@Composable
internal fun BasketDivider(
    modifier: Modifier = Modifier
) {
    HorizontalDivider(
        modifier = modifier.padding(horizontal = OasysTheme.spacings.default),
        thickness = 2.dp,
        color = OasysTheme.colors.backgroundColors.secondary
    )
}

/**
 * Stacks the add-code row, the subtotal and the marketing preferences. emailOptIn drives the soft
 * acceptance text and smsOptIn the opt-in switch; in BasketContent these come from
 * showMarketingTerms and showMarketingPreferences.
 */
@Composable
internal fun BasketOptions(
    onCodeClick: () -> Unit,
    onMarketingChange: (String) -> Unit,
    hasVouchers: Boolean,
    onPreferenceClick: () -> Unit,
    marketingOptIn: Boolean,
    emailOptIn: Boolean,
    smsOptIn: Boolean,
    subtotal: String? = null,
    discount: String? = null,
) {
    Column {
        BasketCodeButton(
            onClick = onCodeClick,
            hasVouchers = hasVouchers,
        )

        BasketSubtotal(
            price = subtotal,
            originalPrice = discount,
        )

        BasketMarketingPreferences(
            checked = marketingOptIn,
            onToggle = onPreferenceClick,
            onLinkClick = onMarketingChange,
            showSoftAcceptance = emailOptIn,
            showMarketingOptIn = smsOptIn,
        )
    }
}

@Composable
private fun BasketCodeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    hasVouchers: Boolean,
) {
    // The caller's modifier is chained after clickable and padding, so it acts inside the padded,
    // clickable area rather than around it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(OasysTheme.spacings.default)
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OasysText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.checkout_basket_options_add_code),
            style = OasysTheme.typography.bodyBody,
        )

        // The vouchers icon is decorative: it only appears when vouchers exist and has no content
        // description.
        if (hasVouchers) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_vouchers_available),
                contentDescription = null,
            )
        }
        // The trailing arrow also has no description, because the row's text already says what a
        // tap does.
        Icon(
            painter = painterResource(R.drawable.ic_basket_order_arrow),
            contentDescription = null,
        )
    }
}

// Subtotal label on the left, price (with optional original price) on the right.
@Composable
private fun BasketSubtotal(
    modifier: Modifier = Modifier,
    originalPrice: String? = null,
    price: String? = null
) {
    // As in the code button, the caller's modifier comes after the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(OasysTheme.spacings.default)
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OasysText(
            text = stringResource(R.string.checkout_basket_options_subtotal),
            style = OasysTheme.typography.bodyBody
        )


        // In BasketOptions, price gets the subtotal and originalPrice the pre-discount price;
        // either can be null.
        BodyPrice(
            formattedPricePreDiscount = originalPrice,
            formattedPrice = price
        )
    }
}

// Marketing opt-in switch and soft acceptance legal text, each shown only when enabled.
@Composable
private fun BasketMarketingPreferences(
    checked: Boolean,
    onToggle: () -> Unit,
    onLinkClick: (String) -> Unit,
    showSoftAcceptance: Boolean,
    showMarketingOptIn: Boolean
) {
    // The divider appears if either part is enabled. The padded Column below is emitted even when
    // both are off.
    if (showMarketingOptIn || showSoftAcceptance) {
        BasketDivider()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(OasysTheme.spacings.default),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        horizontalAlignment = Alignment.Start
    ) {
        if (showMarketingOptIn) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OasysText(
                    text = stringResource(R.string.checkout_basket_options_marketing_preferences_opt_in),
                    modifier = Modifier.weight(1f),
                    style = OasysTheme.typography.bodySupporting,
                    color = OasysTheme.colors.textColors.secondary
                )
                // The new checked value is ignored. Every change only calls onToggle, so the
                // switch's state always comes from the checked value passed in.
                OasysSwitch(
                    checked = checked,
                    onCheckedChange = {
                        onToggle()
                    }
                )
            }
        }
        if (showSoftAcceptance) {
            // The three link arguments are formatted into the string resource. Taps on the
            // resulting links pass the URL to onLinkClick, which in BasketScreen opens it through
            // legacy web navigation.
            val softAcceptanceText = stringResource(
                R.string.basket_soft_acceptance_opt_in,
                "https://www.shop-de.example/agb",
                "https://www.shop-de.example/widerrufsbelehrung",
                "https://www.shop.example/datenschutzerklaerung"
            )
            OasysAnnotatedText(
                text = softAcceptanceText.toAnnotatedStringWithLinks(onLinkClicked = { url -> onLinkClick(url) }),
                style = OasysTheme.typography.bodySupporting,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Arguments follow BasketContent's parameter order by position: ten no-op callbacks first, then
 * the state. The empty multi-order price and the flag set to false skip the multi-order label, so
 * the logged-in case shows only the empty message and the logged-out case adds sign-up.
 */
@PreviewLightDark
@Composable
private fun EmptyBasketContentPreview(
    @PreviewParameter(LoggedInPreviewProvider::class) isLoggedIn: Boolean,
) {
    OasysTheme {
        BasketContent(
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            isLoggedIn,
            emptyList(),
            false,
            {},
            false,
            false,
            false,
            null,
            null,
            "",
            null,
            false,
            false,
            {},
            {},
            null,
            false,
        )
    }
}

/**
 * One preview per orders set from the provider, always logged in. The price is null, so the footer
 * and subtotal get no price string.
 */
@PreviewLightDark
@Composable
private fun BasketContentWithOrdersPreview(
    @PreviewParameter(OrdersPreviewProvider::class) orders: List<ViewCheckoutOrder>,
) {
    OasysTheme {
        BasketContent(
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            true,
            orders,
            false,
            {},
            false,
            false,
            false,
            null,
            null,
            "",
            null,
            false,
            false,
            {},
            {},
            null,
            false,
        )
    }
}

/**
 * One preview per voucher state, showing the add-code row with and without the vouchers icon.
 */
@PreviewLightDark
@Composable
private fun BasketCodeButtonPreview(
    @PreviewParameter(HasAvailableVouchersPreviewProvider::class) hasAvailableVouchers: Boolean,
) {
    OasysTheme {
        BasketCodeButton(
            hasVouchers = hasAvailableVouchers,
        )
    }
}

@PreviewLightDark
@Composable
private fun ErrorBasketContentPreview() {
    OasysTheme {
        BasketContent(
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            false,
            emptyList(),
            false,
            {},
            false,
            false,
            false,
            null,
            null,
            "",
            null,
            false,
            false,
            {},
            {},
            null,
            false,
        )
    }
}

/**
 * Both flags are true here, so the divider, the opt-in switch and the soft acceptance text all
 * appear, with isOptedIn setting the switch.
 */
@Composable
private fun BasketMarketPreferencesPreview(
    @PreviewParameter(provider = IsOptedInPreviewProvider::class) isOptedIn: Boolean,
) {
    OasysTheme {
        BasketMarketingPreferences(
            isOptedIn,
            {},
            { },
            true,
            true
        )
    }
}
