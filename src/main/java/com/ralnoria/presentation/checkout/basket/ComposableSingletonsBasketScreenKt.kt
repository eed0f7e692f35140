/*
 * Keeps five basket-screen composable lambdas, each built once with composableLambdaInstance and
 * held in a singleton object for reuse. Three of them take a RowScope and render one OasysText
 * from a string resource. One draws the filled Add icon with the greetings-card description. The
 * last renders BasketContent in a fixed error state with every action a no-op.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.alnovo.ui.OasysText

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsBasketScreenKt {
    /**
     * The rowScope argument is never read; the Function3 shape only lets this text be passed where
     * content with a RowScope receiver is expected.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1174628265, false) @Composable { rowScope: RowScope ->
            OasysText(text = stringResource(id = R.string.checkout_basket_empty_cta))
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * The content description comes from the greetings-card string, resolved by stringResource
     * during composition, so assistive tools announce the action in the current locale.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(267125626, false) @Composable {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = stringResource(id = R.string.checkout_edit_order_greetings_card),
            )
        } as Function2<Composer, Int, Unit>

    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1585458817, false) @Composable { rowScope: RowScope ->
            OasysText(
                text = stringResource(id = R.string.checkout_multi_order_continue_shopping_cta),
            )
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Has the same shape as lambda_1 and lambda_3, differing only in the sign-up string it shows.
     */
    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-443182008, false) @Composable { rowScope: RowScope ->
            OasysText(
                text = stringResource(id = R.string.checkout_basket_signup_cta),
            )
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * The Int and String parameters on the navigation lambdas are written out to match the
     * function types BasketContent declares. If those parameter types change, these no-op lambdas
     * must change with them, or the call no longer compiles.
     */
    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1754864992, false) @Composable {
            // Fixed state: no orders, a GenericError, logged in, nothing loading. Every callback
            // is a no-op, so taps have no effect.
            BasketContent(
                orders = emptyList<ViewCheckoutOrder>(),
                error = BasketViewModel.ViewBasketError.GenericError,
                isLoggedIn = true,
                isLoading = false,
                isValidatingPurchase = false,
                hasAvailableVouchers = false,
                isOptedIn = false,
                onBackPressed = {},
                navigateToOrderDetails = { it: Int -> },
                navigateToOrderGreetingCardPicker = { it: Int -> },
                navigateToOrderGreetingCardMessage = { it: Int ->
                },
                navigateToPaymentSheet = {},
                navigateToAddCodeSheet = {},
                navigateToMultiOrder = {},
                onFindGiftsClick = {},
                navigateToWeb = { it: String -> },
                onSignUpClick = {},
                onOptInChecked = {},
                onRetryClicked = {},
                onErrorActionClicked = {},
            )
        } as Function2<Composer, Int, Unit>
}
