/*
 * Builds the iDEAL bank list by passing the raw banks config from RemoteConfigSource through
 * BanksRemoteConfigMapper.
 */
package com.ralnoria.data.repository.idealbanks

import com.ralnoria.data.datasources.remoteconfig.BanksRemoteConfigMapper
import com.ralnoria.data.datasources.remoteconfig.RemoteConfigSource
import com.ralnoria.models.IDealBank
import com.ralnoria.repository.IDealBanksRepository
import javax.inject.Inject

class IDealBanksRepositoryImpl @Inject constructor(
    private val remoteConfigSource: RemoteConfigSource,
    private val banksRemoteConfigMapper: BanksRemoteConfigMapper
) : IDealBanksRepository {

    /**
     * Reads and maps again on every call; no mapped list is kept between calls.
     */
    override fun getIDealBanks(): List<IDealBank> =
        banksRemoteConfigMapper.mapFromApi(remoteConfigSource.iDealBanks)
}
