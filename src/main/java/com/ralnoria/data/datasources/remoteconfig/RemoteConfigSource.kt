package com.ralnoria.data.datasources.remoteconfig

import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.data.Parser
import com.ralnoria.data.datasources.remoteconfig.model.BanksRemoteConfig
import javax.inject.Inject

class RemoteConfigSource @Inject constructor(
        private val bwRemoteConfig: BWRemoteConfig,
        private val banksRemoteConfigParser: Parser<BanksRemoteConfig>
) {

    /**
     * Bank JSON is read and parsed again on every call; nothing is cached here.
     */
    fun getIDealBanks(): BanksRemoteConfig =
            banksRemoteConfigParser.parse(bwRemoteConfig.getIDealBanks())
                    ?: BanksRemoteConfig(emptyList())

    fun isGiftVoucherEnabled(): Boolean = bwRemoteConfig.isGiftVoucherEnabled()

    /**
     * A getter rather than a stored value, so each access reflects the current config.
     */
    val scaEnabledMyAccount: Boolean
        get() = bwRemoteConfig.scaEnabledMyAccount()

    /**
     * Rewards values are read on every call and narrowed with toInt().
     */
    fun getJoinRewardsPoints() = bwRemoteConfig.getJoinRewardsPoints().toInt()

    fun getJoinRewardsEarningPoints() = bwRemoteConfig.getJoinRewardsEarningPoints().toInt()

    fun getJoinRewardsEarningValue() = bwRemoteConfig.getJoinRewardsEarningValue().toInt()

    fun getJoinRewardsVoucherValue() = bwRemoteConfig.getJoinRewardsVoucherValue().toInt()
}
