/*
 * Serves the join-rewards numbers from RemoteConfigSource. Nothing is stored in this class, so
 * each call returns whatever the source holds at that moment.
 */
package com.ralnoria.data.repository.externalconfigs

import com.ralnoria.data.datasources.remoteconfig.RemoteConfigSource
import com.ralnoria.repository.ExternalConfigsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExternalConfigsRepositoryImpl @Inject constructor(
    private val remoteConfigSource: RemoteConfigSource
) : ExternalConfigsRepository {

    override fun getJoinRewardsPoints(): Int =
        remoteConfigSource.joinRewardsPoints

    override fun getJoinRewardsEarningPoints(): Int =
        remoteConfigSource.joinRewardsEarningPoints

    override fun getJoinRewardsEarningValue(): Int =
        remoteConfigSource.joinRewardsEarningValue

    override fun getJoinRewardsVoucherValue(): Int =
        remoteConfigSource.joinRewardsVoucherValue
}
