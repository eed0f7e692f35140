/*
 * Fixed tag strings that tests use to find the loyalty rewards screen and its about button.
 */
package com.ralnoria.presentation.main.account.loyalty

object LoyaltyRewardsScreenTestTags {
    const val Screen = "LoyaltyRewardsScreen"
    const val AboutButton = "AboutButton"
}
