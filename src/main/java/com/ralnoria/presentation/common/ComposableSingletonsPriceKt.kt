/*
 * Holds nine fixed composable lambdas that call HeroPrice, BodyPrice and SupportingPrice. Each of
 * the three price composables is called three ways. The first call uses its default arguments. The
 * second passes only a current price of "£10". The third also passes a pre-discount price of
 * "£20". The lambdas keep no state, and their order carries no meaning.
 */
package com.ralnoria.presentation.common

import androidx.compose.runtime.Composable

object ComposableSingletonsPriceKt {

    /**
     * Calls HeroPrice with no arguments, so every value comes from its defaults.
     */
    internal val lambda_1: @Composable () -> Unit = {
        HeroPrice()
    }

    internal val lambda_2: @Composable () -> Unit = {
        HeroPrice(
            formattedPrice = "£10"
        )
    }

    /**
     * Passing both values lets the pre-discount "£20" be rendered next to the current "£10".
     */
    internal val lambda_3: @Composable () -> Unit = {
        HeroPrice(
            formattedPricePreDiscount = "£20",
            formattedPrice = "£10"
        )
    }



    internal val lambda_4: @Composable () -> Unit = {
        BodyPrice()
    }

    internal val lambda_5: @Composable () -> Unit = {
        BodyPrice(
            formattedPrice = "£10"
        )
    }

    internal val lambda_6: @Composable () -> Unit = {
        BodyPrice(
            formattedPricePreDiscount = "£20",
            formattedPrice = "£10"
        )
    }



    internal val lambda_7: @Composable () -> Unit = {
        SupportingPrice()
    }

    internal val lambda_8: @Composable () -> Unit = {
        SupportingPrice(
            formattedPrice = "£10"
        )
    }

    internal val lambda_9: @Composable () -> Unit = {
        SupportingPrice(
            formattedPricePreDiscount = "£20",
            formattedPrice = "£10"
        )
    }
}
