/*
 * Exposes four synchronous Int values for join-rewards earning and voucher settings.
 */
package com.ralnoria.repository

interface ExternalConfigsRepository {
    fun getJoinRewardsEarningPoints(): Int
    fun getJoinRewardsEarningValue(): Int
    fun getJoinRewardsPoints(): Int
    fun getJoinRewardsVoucherValue(): Int
}
