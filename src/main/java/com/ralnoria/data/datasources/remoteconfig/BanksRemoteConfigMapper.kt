/*
 * Converts the parsed bank config into the domain list of IDealBank models.
 */
package com.ralnoria.data.datasources.remoteconfig

import com.ralnoria.data.datasources.remoteconfig.model.BanksRemoteConfig
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.IDealBank
import javax.inject.Inject

class BanksRemoteConfigMapper @Inject constructor() : ApiMapper<BanksRemoteConfig, List<IDealBank>> {

    override fun mapFromApi(input: BanksRemoteConfig): List<IDealBank> {
        // Keeps entry order and maps value to code and name to displayName, so an empty banks list
        // gives an empty result.
        return input.banks.map { remoteBank -> IDealBank(code = remoteBank.value, displayName = remoteBank.name) }
    }
}
