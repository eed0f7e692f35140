package com.ralnoria.presentation.checkout.basket

import android.app.Activity.RESULT_OK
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
import timber.log.Timber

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
    // The context is read from the current composition and passed to the legacy navigation helpers
    // that start web and login screens.
    val context = LocalContext.current
    // The launcher is shared by order selection, order actions and login. Only RESULT_OK triggers
    // a purchase refetch, so a cancelled or failed login leaves the current state untouched.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == RESULT_OK) {
                Timber.tag("BasketScreen").i("Authentication successful")
                fetchPurchase()
            }
        }
    )

    HeapTrackScreen("BasketScreen", model.trackScreen)

    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchFeatureFlag()
    }

    // Keyed on purchaseState, so the basket is fetched again whenever a purchase state unequal to
    // the previous one arrives. Any fetch still running from the old key is cancelled first.
    LaunchedEffect(purchaseState) {
        model.fetchBasket(purchaseState = purchaseState)
    }

    model.validationEvents.collectSingleEvent { event ->
        when (event) {
            BasketViewModel.BasketEvent.NavigateToPaymentSheet -> {
                navController.navigate(PaymentSheet.Home.route)
            }
        }
    }

    // The loading indicator shows while either the purchase or the basket is loading. The
    // checkout-iteration flag is collected only while the lifecycle is at least STARTED.
    BasketContent(
        isLoggedIn = model.viewState.isLoggedIn,
        orders = model.viewState.orders,
        hasAvailableVouchers = model.viewState.hasAvailableVouchers,
        onStartMultiOrder = {
            model.trackStartMultiOrder()
            onBackPressed()
        },
        onOrderDetail = { orderId ->
            navController.navigate(route = Screen.OrderDetail.withArgs(orderId))
        },
        onOrderSelected = { index ->
            onOrderSelected(
                model,
                legacyCheckoutNavigation,
                context,
                launcher,
                index
            )
        },
        onOrderAction = { index ->
            onOrderAction(
                model,
                legacyCheckoutNavigation,
                context,
                launcher,
                index
            )
        },
        onSendAnother = {
            model.trackSendAnother()
            onBackPressed()
        },
        onShowPaymentSheet = { model.showPaymentSheet() },
        onClearPurchase = {
            model.clearPurchase()
            onBackPressed()
        },
        onDiscounts = {
            model.trackDiscountOrVoucher("BasketScreen")
            navController.navigate(route = PaymentSheet.Discounts.route)
        },
        onWebLink = { url ->
            legacyCheckoutNavigation.navigateToWeb(context = context, directUrl = url)
        },
        onLogin = {
            launchLogin(
                legacyCheckoutNavigation,
                context,
                launcher
            )
        },
        onToggleMarketingPreferences = { model.toggleMarketingPreferencesOptIn() },
        isOptedIn = model.viewState.isOptedIn,
        showMarketingPreferences = model.viewState.showMarketingPreferences,
        showMarketingTerms = model.viewState.showMarketingTerms,
        formattedPrice = model.viewState.formattedPrice,
        formattedPreDiscountPrice = model.viewState.formattedPreDiscountPrice,
        formattedMultiOrderPrice = model.viewState.formattedMultiOrderPrice,
        totalLoyaltyPoints = model.viewState.totalLoyaltyPoints,
        isLoading = purchaseState.isLoading || model.viewState.isLoading,
        isValidatingPurchase = model.viewState.isValidatingPurchase,
        onFetchPurchase = fetchPurchase,
        onClearError = { model.clearError() },
        alertError = model.viewState.alertError,
        isCheckoutIterationEnabled = model.isCheckoutIterationEnabled.collectAsStateWithLifecycle().value,
    )
}
