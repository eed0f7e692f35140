/*
 * Registers two Dagger singleton bindings for iDEAL banks: BanksRemoteConfigParser serves as the
 * Parser<BanksRemoteConfig>, and IDealBanksRepositoryImpl serves as IDealBanksRepository.
 */
package com.ralnoria.data.repository.idealbanks

import com.ralnoria.data.Parser
import com.ralnoria.data.datasources.remoteconfig.BanksRemoteConfigParser
import com.ralnoria.data.datasources.remoteconfig.model.BanksRemoteConfig
import com.ralnoria.repository.IDealBanksRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface IDealBanksModule {

    @Binds
    @Singleton
    fun bindIDealBanksParser(
        banksRemoteConfigParser: BanksRemoteConfigParser
    ): Parser<BanksRemoteConfig>

    @Binds
    @Singleton
    fun bindIDealBanksRepository(iDealBanksRepositoryImpl: IDealBanksRepositoryImpl): IDealBanksRepository
}
