/*
 * Holds the tag strings UI tests use to find the credit screen and its shop button.
 */
package com.ralnoria.presentation.main.account.details.credit

object AccountCreditScreenTestTags {
    const val Screen = "AccountCreditScreen"
    const val ShopNowButton = "ShopNowButton"
}
