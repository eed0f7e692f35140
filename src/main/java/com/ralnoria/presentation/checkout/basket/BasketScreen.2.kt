package com.ralnoria.presentation.checkout.basket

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysScaffold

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
                // The footer pads itself for the bottom system bar. The CTA stays disabled while a
                // purchase is being validated, so the payment sheet cannot be opened again during
                // that time.
                BasketFooter(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(
                            WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
                        )
                        .testTag(FOOTER_CONTAINER_TAG),
                    ctaText = stringResource(R.string.checkout_basket_footer_cta),
                    onCTAClicked = navigateToPaymentSheet,
                    juniperTotalText = formattedPrice,
                    totalLoyaltyPoints = totalLoyaltyPoints,
                    monetaryTotalText = formattedPreDiscountPrice,
                    ctaEnabled = !isValidatingPurchase
                )
                Spacer(modifier = Modifier.height(OasysTheme.spacings.expanded))
            }
        },
        containerColor = OasysTheme.colors.backgroundColors.primary
    ) {
        // Scaffold padding keeps the content clear of the top bar and the footer.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            when {
                // The spinner replaces the content only when no orders are loaded yet. A reload
                // with orders already present falls through to the list, so the list stays on
                // screen while refreshing.
                isLoading && orders.isEmpty() -> {
                    BasketLoading(
                        modifier = Modifier
                            .weight(1f)
                            .testTag(LOADING_SPINNER_TAG)
                    )
                }
                // This is reached only when the basket is empty and not loading. A failed load
                // with no orders ends up here, and its error shows over the empty state.
                orders.isEmpty() -> {
                    // A Box is used so the error can overlay the empty-state column instead of
                    // pushing it aside.
                    Box(modifier = Modifier.weight(1f)) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // weight(1f) lets the empty message fill the free space. This keeps
                            // the label or sign-up prompt pinned to the bottom of the area.
                            EmptyBasket(
                                modifier = Modifier
                                    .weight(1f)
                                    .testTag(EMPTY_CONTAINER_TAG),
                                onFindGiftsClick = onFindGiftsClick
                            )
                            // The multi-gift label needs all three conditions. A guest gets the
                            // sign-up prompt instead. A logged-in user without the flag or a
                            // non-empty price gets neither.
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
                                    onSignUpClick = onSignUpClick
                                )
                            }
                        }
                        // Errors are shown only to logged-in users, so a guest with an empty
                        // basket never sees them. The error is the later child of the Box, so it
                        // is drawn over the empty-state column.
                        if (error != null && isLoggedIn) {
                            BasketError(
                                onRetryClicked = onRetryClicked,
                                onErrorActionClicked = onErrorActionClicked,
                                error = error
                            )
                        }
                    }
                }
                else -> {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .testTag(ORDERS_CONTAINER_TAG),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // In the list state, the error sits above the orders at the top of the
                        // same column. It is still shown only to logged-in users.
                        if (error != null && isLoggedIn) {
                            BasketError(
                                onRetryClicked = onRetryClicked,
                                onErrorActionClicked = onErrorActionClicked,
                                error = error
                            )
                        }
                        // Promo codes and the voucher opt-in are passed in as the list's footer,
                        // so they scroll with the orders. Both view-history and add-code open the
                        // same add-code sheet. The voucher logged-in state comes from
                        // voucherState, not from isLoggedIn.
                        BasketOrders(
                            navigateToOrderDetails = navigateToOrderDetails,
                            navigateToGreetingCardPicker = navigateToOrderGreetingCardPicker,
                            navigateToGreetingCardMessage = navigateToOrderGreetingCardMessage,
                            navigateToMultiOrder = navigateToMultiOrder,
                            formattedMultiOrderPrice = formattedMultiOrderPrice,
                            footer = { voucherState, normalVouchers, inactiveVouchers ->
                                PromoCodes(
                                    vouchers = normalVouchers,
                                    inactiveVouchers = inactiveVouchers,
                                    visibility = voucherState.visibility,
                                    isLoggedIn = voucherState.isLoggedIn,
                                    onViewHistoryClicked = navigateToAddCodeSheet,
                                    onAddCodeClicked = navigateToAddCodeSheet,
                                    onTsAndCsClicked = navigateToWeb
                                )
                                VoucherOptIn(
                                    availableVouchers = hasAvailableVouchers,
                                    isLoggedIn = voucherState.isLoggedIn,
                                    onOptInClicked = onOptInChecked,
                                    isOptedIn = isOptedIn,
                                    showMarketingTerms = showMarketingTerms,
                                    showMarketingPreferences = showMarketingPreferences,
                                    juniperTotalText = formattedPrice,
                                    monetaryTotalText = formattedPreDiscountPrice
                                )
                            },
                            orders = orders,
                            isCheckoutReworkEnabled = isCheckoutIterationEnabled
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each preview renders in both light and dark themes.
 */
@PreviewV2Light
@PreviewV2Dark
@Composable
fun BasketWithToolTip() {
    BasketWithToolTipPreview()
}

@PreviewV2Light
@PreviewV2Dark
@Composable
fun PreviewBasketWithOrders() {
    BasketWithOrderPreview()
}

@PreviewV2Light
@PreviewV2Dark
@Composable
fun PreviewBasketNoOrders() {
    BasketZeroOrdersPreview()
}

@PreviewV2Light
@PreviewV2Dark
@Composable
fun PreviewBasketWithErrorNoErrorType() {
    BasketWithErrorNoErrorTypePreview()
}

@PreviewV2Light
@PreviewV2Dark
@Composable
fun PreviewBasketWithErrorAddDeliverySlotGenericError() {
    BasketWithErrorAddDeliverySlotGenericErrorPreview()
}

@PreviewV2Light
@PreviewV2Dark
@Composable
fun PreviewBasketWithErrorInvalidDeliverySlot() {
    BasketWithErrorInvalidDeliverySlotPreview()
}

@Composable
@PreviewV2Light
@PreviewV2Dark
fun PreviewV2OrderList() {
    BasketOrdersPreview()
}

/**
 * These tags are private to this file and mark each basket state. Any renames need to match the UI
 * tests that look them up.
 */
private const val FOOTER_CONTAINER_TAG = "FooterContainerTag"
private const val ORDERS_CONTAINER_TAG = "OrdersContainerTag"

private const val LOADING_SPINNER_TAG = "LoadingSpinnerTag"

private const val EMPTY_CONTAINER_TAG = "EmptyContainerTag"

private const val SIGN_UP_CONTAINER_TAG = "SignUpContainerTag"
