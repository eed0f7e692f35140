/*
 * Fixed string identifiers for the logged-in account screen, its sections and its buttons, so UI
 * tests find each node through one shared constant.
 */
package com.ralnoria.presentation.main.account

object LoggedInScreenTestTags {
    const val Screen = "LoggedInScreen"
    const val UserInfoSection = "UserInfoSection"
    const val ActionsSection = "ActionsSection"
    const val AccountDetailsButton = "AccountDetailsButton"
    const val ManageSubscriptionButton = "ManageSubscriptionButton"
    const val HelpAndFaqsButton = "HelpAndFaqsButton"
    const val MentionMeSection = "MentionMeSection"
    const val LatestOrdersSection = "LatestOrdersSection"
    const val AllMyOrdersButton = "AllMyOrdersButton"
}
