/*
 * Two widget locations; Rewards shares its label with RewardsShopLocation.Rewards.
 */
package com.ralnoria.presentation.heap

enum class RewardsWidgetLocation(val value: String) {
    Account("accountHome"),
    Rewards("accountRewards"),
}
