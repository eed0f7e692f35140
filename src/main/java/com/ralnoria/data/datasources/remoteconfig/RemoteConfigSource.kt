/*
 * Reads values from BWRemoteConfig on every access and hands them out in app-facing types, so
 * nothing is cached here. The bank list string goes through the injected parser. The rewards
 * numbers are converted to Int each time they are read.
 */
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
     * Runs the parse again on every read. A null parse result becomes an empty bank list.
     */
    val iDealBanks: BanksRemoteConfig get() =
            banksRemoteConfigParser.parse(bwRemoteConfig.getIDealBanks())
                    ?: BanksRemoteConfig(emptyList())

    fun isGiftVoucherEnabled(): Boolean = bwRemoteConfig.isGiftVoucherEnabled()

    /**
     * Read on every call, so each access reflects the current config.
     */
    fun getScaEnabledMyAccount(): Boolean = bwRemoteConfig.scaEnabledMyAccount()

    /**
     * This and the three getters below read the config again and call toInt on each access.
     */
    val joinRewardsPoints get() = bwRemoteConfig.getJoinRewardsPoints().toInt()

    val joinRewardsEarningPoints get() = bwRemoteConfig.getJoinRewardsEarningPoints().toInt()

    val joinRewardsEarningValue get() = bwRemoteConfig.getJoinRewardsEarningValue().toInt()

    val joinRewardsVoucherValue get() = bwRemoteConfig.getJoinRewardsVoucherValue().toInt()
}
