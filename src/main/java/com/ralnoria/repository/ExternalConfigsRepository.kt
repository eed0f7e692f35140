package com.ralnoria.repository

/**
 * All rewards figures are read-only, non-null Ints.
 */
interface ExternalConfigsRepository {
    val joinRewardsEarningPoints: Int
    val joinRewardsEarningValue: Int
    val joinRewardsPoints: Int
    val joinRewardsVoucherValue: Int
}
