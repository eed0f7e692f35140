package com.ralnoria.presentation.main.account.details

/**
 * Each value matches its constant's name, so no two tags collide. Being const, the tags are
 * inlined wherever tests use them.
 */
object AccountDetailsScreenTestTags {
    const val Screen = "AccountDetailsScreen"
    const val ContactPreferencesButton = "ContactPreferencesButton"
    const val ChangePasswordButton = "ChangePasswordButton"
    const val ManageCardsButton = "ManageCardsButton"
    const val ManageAddressesButton = "ManageAddressesButton"
    const val CreditBalanceButton = "CreditBalanceButton"
    const val PrivacyButton = "PrivacyButton"
    const val DeliveryCountryButton = "DeliveryCountryButton"
    const val LogoutButton = "LogoutButton"
}
