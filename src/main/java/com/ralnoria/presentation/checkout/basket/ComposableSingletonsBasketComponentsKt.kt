/*
 * Keeps four fixed BasketFooter renderings. Each one is wrapped once with composableLambdaInstance
 * and held in a singleton object, so the same lambda is reused rather than rebuilt. All four share
 * the same price strings, 208 points and a no-op click. Only the payment settings differ between
 * them: defaults, Google Pay, PayPal, and an explicit null method.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsBasketComponentsKt {
    /**
     * Passes neither paymentMethod nor useNativePay, so it shows whatever defaults BasketFooter
     * declares for those two parameters.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(457836988, false) @Composable {
            BasketFooter(
                onClick = {},
                priceLabel = "£52",
                priceValue = "£60",
                points = 208,
            )
        } as Function2<Composer, Int, Unit>

    /**
     * Lambdas 2 and 3 differ only in payment method, and both use the native pay buttons, so
     * comparing them isolates the method-specific footer.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-233283261, false) @Composable {
            BasketFooter(
                onClick = {},
                paymentMethod = ViewPaymentMethod.GooglePay,
                useNativePay = true,
                priceLabel = "£52",
                priceValue = "£60",
                points = 208,
            )
        } as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1098709761, false) @Composable {
            BasketFooter(
                onClick = {},
                paymentMethod = ViewPaymentMethod.PayPal(),
                useNativePay = true,
                priceLabel = "£52",
                priceValue = "£60",
                points = 208,
            )
        } as Function2<Composer, Int, Unit>

    /**
     * Sets paymentMethod to null explicitly but leaves useNativePay at its default, so its output
     * differs from lambda_1 only where BasketFooter's default payment method is not null.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-942095422, false) @Composable {
            BasketFooter(
                onClick = {},
                paymentMethod = null,
                priceLabel = "£52",
                priceValue = "£60",
                points = 208,
            )
        } as Function2<Composer, Int, Unit>
}
