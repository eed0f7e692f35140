/*
 * Gives two rewards locations, each with a text label in value.
 */
package com.ralnoria.presentation.heap

enum class RewardsShopLocation(val value: String) {
    Rewards("accountRewards"),
    Voucher("accountRewardsVoucher"),
}
