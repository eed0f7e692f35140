/*
 * Builds the checkout's navigation graph and connects the checkout view model to the Stripe and
 * PayPal view models through one-shot events. CheckoutNavGraph owns a nav controller backed by a
 * bottom-sheet navigator, so composable routes show full screens and bottomSheet routes show
 * sheets above them. Each sheet destination copies the checkout's PurchaseState into its own view
 * model in a LaunchedEffect keyed on that state, and sends purchase changes back through an
 * updatePurchase callback. A sheet closes itself with popBackStack or popUpTo(Screen.Basket).
 * Shared state lives in the checkout view model, and the payment view models report results back
 * to it.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ralnoria.presentation.bottomsheet.BottomSheetNavHost
import com.ralnoria.presentation.bottomsheet.bottomSheet
import com.ralnoria.presentation.bottomsheet.rememberBottomSheetNavigator
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountEvent
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountSheet
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountsViewModel
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.LoadingState
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.AvailableRewardsSheet
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts.CombineDiscountsSheet
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts.CombineDiscountsViewModel
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts.CombineDiscountsViewState
import com.ralnoria.presentation.checkout.basket.paymentSheet.home.HomePaymentSheet
import com.ralnoria.presentation.checkout.basket.paymentSheet.home.HomePaymentViewModel
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.ralnoria.presentation.checkout.basket.paymentSheet.payment_methods.PaymentMethodsSheet
import com.ralnoria.presentation.checkout.common.PaymentLoadingOverlay
import com.ralnoria.presentation.checkout.navigation.PaymentSheet
import com.ralnoria.presentation.checkout.navigation.Screen
import com.ralnoria.presentation.checkout.navigation.popUpTo
import com.ralnoria.presentation.checkout.payment.paypal.PayPalViewModel
import com.ralnoria.presentation.checkout.payment.stripe.StripeViewModel
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.common.tracker.HeapTrackScreen
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation
import com.ralnoria.tracking.usecase.TrackScreen
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.rememberSnackbarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Root of checkout: it starts the purchase fetch, runs the event bridges between view models and
 * hosts every screen and sheet. Stacked on top are a snackbar host and a loading overlay.
 */
@Suppress("LongMethod")
@Composable
fun CheckoutNavGraph(
    hostActivity: CheckoutActivity,
    viewModel: CheckoutViewModel,
    externalNavigationController: LegacyCheckoutNavigation,
    closeScreen: () -> Unit,
    stripeViewModel: StripeViewModel,
    payPalViewModel: PayPalViewModel,
) {

    val context = LocalContext.current
    // Composition-scoped scope, handed to the basket and order-detail entries; it is cancelled
    // when CheckoutNavGraph leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // The lambda is re-read on each back press; while viewModel.ongoingOperationInSheet is true it
    // returns false.
    val bottomSheetNavigator = rememberBottomSheetNavigator(
        sheetHandlesBackButton = { !viewModel.ongoingOperationInSheet },
    )
    // Passing the bottom-sheet navigator here is what lets the bottomSheet routes below resolve on
    // this controller.
    val navController = rememberNavController(bottomSheetNavigator)
    val snackbarState = rememberSnackbarState()

    LaunchedEffect(Unit){
        // Passes the effect's own scope as launchScope, so the fetch runs there and is cancelled
        // with the effect; the composition scope is not used for this call.
        fetchPurchase(scope, viewModel, this)
    }

    // Keyed on the flag, so the effect runs again when it changes, but it only tracks while the
    // flag compares equal to false.
    LaunchedEffect(viewModel.viewState.screenOpeningTracked) {
        if (viewModel.viewState.screenOpeningTracked == false) {
            viewModel.trackFirstScreenLoading()
        }
    }

    // Both payment view models feed one handler, so Stripe and PayPal results reach the checkout
    // view model in the same way.
    listOf(
        stripeViewModel,
        payPalViewModel,
    ).forEach { paymentViewModel ->
        paymentViewModel.paymentEvents.collectSingleEvent {
            viewModel.handlePaymentResult(it)
        }
    }

    // An update with a null temporaryCard changes nothing. An error shows the generic message with
    // the contact email filled in.
    stripeViewModel.temporaryCardEvent.collectSingleEvent {
        when (it) {
            is StripeViewModel.TemporaryCardEvent.TemporaryCardUpdated -> it.temporaryCard?.let(viewModel::setTemporaryCard)
            is StripeViewModel.TemporaryCardEvent.TemporaryCardError -> {
                val message = context.getString(R.string.checkout_generic_error, viewModel.contactEmail)
                snackbarState.showSnackbar(message)
            }
        }
        // Called after either branch, so the sheet stack is reset to PaymentSheet.Home with
        // inclusive set whether the card was stored or failed.
        navController.popUpTo(PaymentSheet.Home, inclusive = true)
    }

    // Turns checkout payment decisions into calls on the matching payment view model, or into
    // leaving the flow.
    viewModel.paymentStateEvents.collectSingleEvent { event ->
        when (event) {
            is CheckoutViewModel.PaymentStateEvent.PayWithStripe -> {
                // For methods that display setup loading, null is passed to setPaymentLoading
                // before Stripe starts. The overlay at the end of this function shows only while
                // viewState.paymentLoading is non-null.
                if(event.paymentMethod.displaySetupLoading){
                    viewModel.setPaymentLoading(null)
                }
                // Stripe needs the intent's client secret plus amount, currency and method. PayPal
                // instead needs the host activity and the purchase id.
                stripeViewModel.pay(
                    event.clientSecret,
                    event.amount,
                    event.currency,
                    event.paymentMethod,
                )
            }
            is CheckoutViewModel.PaymentStateEvent.PayWithPayPal ->
                payPalViewModel.pay(
                    activity = hostActivity,
                    purchaseId = event.purchaseId,
                    saveCard = event.saveCard,
                )

            is CheckoutViewModel.PaymentStateEvent.PaymentIntentUpdated ->
                stripeViewModel.setupTemporaryCard(
                    clientSecret = event.clientSecret,
                    presentNow = false,
                )

            // PurchaseCompleted is matched as a single object, not by type, and hands off to the
            // legacy navigation, which leaves this graph.
            CheckoutViewModel.PaymentStateEvent.PurchaseCompleted ->
                externalNavigationController.navigateToOrderSuccess(hostActivity)

        }
    }

    viewModel.paymentErrorEvents.collectSingleEvent {
        // launch runs the snackbar call in its own coroutine, so the collector is not held while
        // it runs.
        launch {
            showPaymentErrorSnackbar(
                event = it,
                viewModel = viewModel,
                snackBarState = snackbarState,
                context = context,
            )
        }
    }

    // Children of a Box draw in order, so the overlay, added last, covers both the sheets and the
    // snackbar.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    )  {
        // Basket is the start destination, and every sheet opens on top of it.
        BottomSheetNavHost(
            bottomSheetNavigator = bottomSheetNavigator,
            navController = navController,
            startDestination = Screen.Basket.route
        ) {
            // Each destination's content is its entry, which holds what it needs from the graph.
            composable(Screen.Basket.route) {
                // The entry returns content that is called with the composable's scope receiver
                // and back stack entry.
                CheckoutDestinationContent(
                    coroutineScope = scope,
                    viewModel = viewModel,
                    navController = navController,
                    externalNavigationController = externalNavigationController,
                    context = context,
                    closeScreen = closeScreen,
                )(this, it)
            }
            composable(Screen.OrderDetail.route) {
                OrderDetailEntry(viewModel, scope, externalNavigationController, navController)(this, it)
            }

            bottomSheet(route = PaymentSheet.Home.route) {
                // bottomSheet content gets only the back stack entry, so sheet entries are called
                // with a single argument.
                BasketPaymentSheetEntry(navController, viewModel)(it)
            }

            bottomSheet(route = PaymentSheet.Discounts.route) {
                DiscountSheetEntry(viewModel, externalNavigationController, context, navController)(it)
            }

            bottomSheet(route = PaymentSheet.AvailableRewards.route) {
                AvailableRewardsEntry(viewModel, navController)(it)
            }

            // The discounts view model is the one scoped to the discounts sheet's entry, so
            // discount state carries across this sheet and its caller.
            bottomSheet(PaymentSheet.CombineCredit.route) {
                CombineDiscountsSheetEntry(viewModel, navController)(it)
            }

            bottomSheet(
                route = PaymentSheet.PaymentMethods.route,
            ) {
                PaymentMethodsEntry(viewModel, stripeViewModel, navController)(it)
            }

            bottomSheet(
                route = PaymentSheet.AddCard.route,
            ) {
                // Tracks the add-card sheet under SCREEN_NAME_ADD_CARD_SHEET using the checkout
                // view model's trackScreen.
                HeapTrackScreen(
                    screenName = SCREEN_NAME_ADD_CARD_SHEET,
                    trackScreen = viewModel.trackScreen
                )

                // Stripe's own sheet takes the card; it needs the payment intent's client secret.
                StripeSetupEntry(viewModel, stripeViewModel)(it)
            }
        }
        // One host for the graph-level snackbars: temporary-card errors and payment errors both
        // show here. Each sheet keeps its own snackbar state.
        SnackbarHost(
            hostState = snackbarState,
            modifier = Modifier.padding(
                start = OasysTheme.spacings.default,
                end = OasysTheme.spacings.default,
                top = OasysTheme.spacings.expanded,
            ),
            snackbar = { snackbarData -> Snackbar(snackbarData) }
        )
        // Renders only while paymentLoading is non-null, and receives that value.
        viewModel.viewState.paymentLoading?.let {
            PaymentLoadingOverlay(it)
        }
    }
}

/**
 * Home payment sheet: mirrors the checkout purchase state into its own view model, opens the
 * discount and payment-method sheets and starts the payment.
 */
@Suppress("LongParameterList")
@Composable
internal fun HomePaymentSheetDestination(
    navController: NavHostController,
    finishPayCallback: () -> Unit,
    viewModel: HomePaymentViewModel = hiltViewModel(),
    viewState: CheckoutViewModel.PurchaseState,
    savePaymentChecked: Boolean = false,
    onSavePaymentMethodChange: (Boolean) -> Unit = {},
    defaultPaymentMethod: ViewPaymentMethod?,
) {

    // Recorded on every entry to this sheet, using the home view model's tracker.
    HeapTrackScreen(
        screenName = "SecureCheckoutModal",
        trackScreen = viewModel.trackScreen,
    )

    // Runs after the first composition, so the sheet's first frame reads the home view model's
    // previous state. Each new viewState is copied in again.
    LaunchedEffect(viewState) {
        viewModel.setPurchaseData(viewState)
    }

    // Keyed on Unit, so it tracks defaultPaymentMethod once per entry. Later values of the
    // parameter are not tracked.
    LaunchedEffect(Unit) {
        viewModel.trackPaymentEvent(defaultPaymentMethod)
    }

    // Close returns to the basket. The discount and payment-method buttons each record their event
    // before navigating, and pay is delegated to the caller.
    HomePaymentSheet(
        rewardsAvailable = viewModel.viewState.rewardsAvailable,
        isSubscription = viewModel.viewState.includesSubscription,
        selectedPaymentMethod = viewModel.viewState.selectedPaymentMethod,
        formattedPrice = viewModel.viewState.formattedPrice,
        formattedPreDiscountPrice = viewModel.viewState.formattedPreDiscountPrice,
        totalLoyaltyPoints = viewModel.viewState.totalLoyaltyPoints,
        onClose = {
            navController.popUpTo(Screen.Basket)
        },
        navigateToDiscountSheet = {
            viewModel.trackDiscountOrVoucher("checkout")
            navController.navigate(PaymentSheet.Discounts.route)
        },
        navigateToPaymentMethodsSheet = {
            viewModel.trackViewPaymentDetailsScreen(defaultPaymentMethod)
            navController.navigate(PaymentSheet.PaymentMethods.route)
        },
        payClicked = finishPayCallback,
        saveCard = savePaymentChecked,
        onSaveCardChange = onSavePaymentMethodChange,
    )
}

/**
 * Lists available rewards for applying. Its own DiscountsViewModel is fed from the checkout's
 * purchase state, and the sheet closes itself when no rewards remain.
 */
@Composable
internal fun AvailableRewardsSheetDestination(
    updatePurchase: (PurchaseUpdateStrategy) -> Unit,
    viewModel: DiscountsViewModel = hiltViewModel(),
    purchaseState: CheckoutViewModel.PurchaseState,
    navController: NavHostController,
) {

    // Local snackbar state, passed into the sheet so discount errors show inside it rather than on
    // the graph's host.
    val snackbarState = rememberSnackbarState()
    val context = LocalContext.current


    // On each new purchaseState the data is copied in and availableRewards is checked straight
    // away. For example, if the list is empty at that point, the sheet pops itself off.
    LaunchedEffect(purchaseState) {
        viewModel.setPurchaseData(purchaseState)
        if (viewModel.viewState.availableRewards.isEmpty()) {
            navController.popBackStack()
        }
    }

    // Only purchase updates and errors are acted on here. Any other event, such as
    // UncombinableDiscounts, is ignored by this sheet.
    viewModel.viewEvent.collectSingleEvent {
        when (it) {
            is DiscountEvent.UpdatePurchase -> updatePurchase(it.strategy)
            is DiscountEvent.DiscountError -> launch {
                showDiscountErrorSnackbar(
                    snackbarState = snackbarState,
                    error = it,
                    context = context
                )
            }
            else -> Unit
        }
    }
    HeapTrackScreen(
        screenName = "AvailableRewardsModal",
        trackScreen = viewModel.trackScreen,
    )

    // Dismissing goes one step back to the sheet beneath, while close goes all the way to the
    // basket.
    AvailableRewardsSheet(
        onDismiss = navController::popBackStack,
        onClose = { navController.popUpTo(Screen.Basket) },
        onApply = { viewModel.applyDiscount(it) },
        availableRewards = viewModel.viewState.availableRewards,
        snackbarHostState = snackbarState,
        loadingState = viewModel.viewState.loadingState,
        onAppliedAttemptEvent = viewModel::trackCodeAppliedAttempt,
    )
}

/**
 * Discount-code sheet: it applies and removes codes and credit, opens the rewards and combine
 * sheets, and reports when its loading state is busy.
 */
@Composable
internal fun DiscountSheetDestination(
    onReferralUrl: (String) -> Unit = {},
    updatePurchase: (PurchaseUpdateStrategy) -> Unit,
    onOngoingOperationInSheet: (Boolean) -> Unit,
    viewModel: DiscountsViewModel = hiltViewModel(),
    purchaseState: CheckoutViewModel.PurchaseState,
    navController: NavHostController,
) {

    val snackbarState = rememberSnackbarState()
    val context = LocalContext.current

    LaunchedEffect(purchaseState) {
        viewModel.setPurchaseData(purchaseState)
    }

    // Unlike the rewards sheet, this one handles UncombinableDiscounts by opening the
    // CombineCredit sheet, where the user chooses between the savings.
    viewModel.viewEvent.collectSingleEvent {
        when (it) {
            is DiscountEvent.UpdatePurchase -> updatePurchase(it.strategy)
            is DiscountEvent.UncombinableDiscounts -> navController.navigate(PaymentSheet.CombineCredit.route)
            is DiscountEvent.DiscountError -> launch {
                showDiscountErrorSnackbar(
                    snackbarState = snackbarState,
                    error = it,
                    context = context
                )
            }
        }
    }
    // Runs again on every new viewState. While purchaseID is still null or empty, it copies
    // purchaseState in again.
    LaunchedEffect(viewModel.viewState) {
        if (viewModel.viewState.purchaseID.isNullOrEmpty()) {
            viewModel.setPurchaseData(purchaseState)
        }
    }

    HeapTrackScreen(
        screenName = "AddCodeModal",
        trackScreen = viewModel.trackScreen,
    )

    // Remembered across recompositions, so the list shown keeps its last contents between
    // rebuilds.
    val allAppliedDiscounts = remember { mutableStateListOf<ViewDiscount.Coded>() }

    LaunchedEffect(
        viewModel.viewState.appliedDiscount,
        viewModel.viewState.appliedVouchers,
    ) {
        // Skipped while no purchase id is set, so the sheet keeps its previous list rather than
        // going empty.
        if (viewModel.viewState.purchaseID.isNullOrEmpty().not()) {
            // Rebuilds in a fixed order. For example, one applied code plus two vouchers gives
            // three entries, with the code first.
            allAppliedDiscounts.clear()
            viewModel.viewState.appliedDiscount?.let(allAppliedDiscounts::add)
            allAppliedDiscounts.addAll(viewModel.viewState.appliedVouchers)
        }
    }

    LaunchedEffect(viewModel.viewState.loadingState) {
        // Any state other than Idle counts as an ongoing operation.
        onOngoingOperationInSheet(viewModel.viewState.loadingState !is LoadingState.Idle)
    }

    // Tapping available rewards tracks only when the purchase has an id, but navigates either way.
    // The referral tap does nothing when there is no URL.
    DiscountSheet(
        onDismiss = navController::popBackStack,
        onClose = { navController.popUpTo(Screen.Basket) },
        appliedDiscounts = allAppliedDiscounts,
        areRewardsAvailable = viewModel.viewState.availableRewards.isNotEmpty(),
        availableRewardsClicked = {
            purchaseState.purchase?.id?.let { orderId ->
                viewModel.trackOpenModalToAddRewardsVoucher(
                    purchaseId = orderId,
                    rewardsAvailable = viewModel.viewState.availableRewards.isNotEmpty(),
                )
            }
            navController.navigate(PaymentSheet.AvailableRewards.route)
        },
        onReferredClicked = { viewModel.viewState.mentionMeReferredUrl?.let(onReferralUrl) },
        isFriendReferralEnabled = viewModel.viewState.isFriendReferralEnabled,
        onApplyDiscount = { viewModel.applyCode(code = it) },
        onRemoveDiscount = viewModel::removeDiscount,
        onUseCreditChange = viewModel::updateCredit,
        credit = viewModel.viewState.credit,
        discountError = viewModel.viewState.discountError,
        clearErrors = viewModel::clearErrors,
        loadingState = viewModel.viewState.loadingState,
        snackbarHostState = snackbarState,
        onAppliedAttemptEvent = viewModel::trackCodeAppliedAttempt
    )
}

/**
 * Reads everything from purchaseState and reports the choice through a callback, with no view
 * model of its own.
 */
@Composable
fun PaymentMethodsDestination(
    navController: NavController,
    onPaymentMethodSelected: (ViewPaymentMethod) -> Unit,
    purchaseState: CheckoutViewModel.PurchaseState,
    googlePayEnabled: Boolean,
    trackScreen: TrackScreen,
) {

    HeapTrackScreen(
        screenName = "PaymentMethodsModal",
        trackScreen = trackScreen
    )

    PaymentMethodsSheet(
        onDismissRequest = navController::popBackStack,
        onCloseClicked = { navController.popUpTo(Screen.Basket) },
        onAddACard = { navController.navigate(PaymentSheet.AddCard.route) },
        temporaryPaymentMethod = purchaseState.temporaryCard,
        paymentMethods = purchaseState.availablePaymentMethods,
        selectedPaymentMethod = purchaseState.selectedPaymentMethod,
        onPaymentMethodSelected = { selectedPaymentMethod ->
            onPaymentMethodSelected(selectedPaymentMethod)
        },
        googlePayEnabled = googlePayEnabled,
    )
}

/**
 * Lets the user choose between credit and a discount that cannot be combined. Choices and errors
 * go through parentViewModel, the discounts sheet's view model.
 */
@Composable
internal fun CombineDiscountsSheetDestination(
    updatePurchase: (PurchaseUpdateStrategy) -> Unit,
    parentViewModel: DiscountsViewModel,
    viewModel: CombineDiscountsViewModel = hiltViewModel(),
    purchaseState: CheckoutViewModel.PurchaseState,
    navController: NavHostController,
) {

    val snackbarState = rememberSnackbarState()
    val context = LocalContext.current

    LaunchedEffect(purchaseState) {
        // The combine view model gets the parent's credit before the parent takes the new
        // purchaseState, so it sees the credit from before this update.
        viewModel.setPurchaseData(
            purchaseState,
            parentViewModel.viewState.credit
        )
        parentViewModel.setPurchaseData(purchaseState)
    }

    LaunchedEffect(Unit) {
        viewModel.trackViewChooseSavingScreen()
    }

    // Every event from this view model closes the sheet, whatever its content.
    viewModel.viewEvent.collectSingleEvent { navController.popBackStack() }

    // Parent events seen while this sheet is open are forwarded here: purchase updates go to the
    // checkout and errors show on this sheet's snackbar.
    parentViewModel.viewEvent.collectSingleEvent {
        when (it) {
            is DiscountEvent.UpdatePurchase -> updatePurchase(it.strategy)
            is DiscountEvent.DiscountError -> launch {
                showDiscountErrorSnackbar(
                    snackbarState = snackbarState,
                    error = it,
                    context = context,
                )
            }
            else -> Unit
        }
    }

    // Read on each composition. Initialising renders nothing.
    when (val viewState = viewModel.getViewState()) {
        is CombineDiscountsViewState.Loaded -> CombineDiscountsSheet(
            onBack = {
                navController.popBackStack()
                viewModel.trackApplySavingTapped()
            },
            onClose = { navController.popUpTo(Screen.Basket) },
            optionSelected = viewState.selectedDiscount,
            onOptionSelected = { parentViewModel.applyDiscount(it, true) },
            formattedPrice = viewState.formattedPrice,
            formattedPreDiscountPrice = viewState.formattedPreDiscountPrice,
            credit = viewState.creditOption,
            discount = viewState.discountOption,
            loadingState = parentViewModel.viewState.loadingState,
        )
        // Initialising renders nothing, so the sheet shows empty until Loaded.
        CombineDiscountsViewState.Initialising -> Unit
    }
}

// Launches in the given scope, or in the composition scope when none is given.
internal fun fetchPurchase(scope: CoroutineScope, viewModel: CheckoutViewModel, launchScope: CoroutineScope? = null) {
    (launchScope ?: scope).launch { viewModel.fetchPurchase() }
}

/**
 * Screen name that the AddCard sheet in CheckoutNavGraph tracks.
 */
private const val SCREEN_NAME_ADD_CARD_SHEET = "AddCardModal"
