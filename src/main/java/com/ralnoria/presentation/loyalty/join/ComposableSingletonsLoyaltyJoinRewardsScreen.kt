/*
 * Holds three fixed composable lambdas that each call LoyaltyJoinRewardsScreen with the same
 * sample amounts, counts and no-op callbacks. They differ only in the first two flags: both false,
 * first true, or second true.
 */
package com.ralnoria.presentation.loyalty.join

import androidx.compose.runtime.Composable

@Suppress("unused")
object ComposableSingletonsLoyaltyJoinRewardsScreenKt {
    internal val lambda1: @Composable () -> Unit = {
        LoyaltyJoinRewardsScreen(
            false,
            false,
            5,
            "£90.63",
            "£40.95",
            500,
            200,
            { },
            { },
            { }
        )
    }

    /**
     * Same as lambda1 but with the first flag set.
     */
    internal val lambda2: @Composable () -> Unit = {
        LoyaltyJoinRewardsScreen(
            true,
            false,
            5,
            "£90.63",
            "£40.95",
            500,
            200,
            { },
            { },
            { }
        )
    }

    /**
     * Same as lambda1 but with the second flag set.
     */
    internal val lambda3: @Composable () -> Unit = {
        LoyaltyJoinRewardsScreen(
            false,
            true,
            5,
            "£90.63",
            "£40.95",
            500,
            200,
            { },
            { },
            { }
        )
    }
}
