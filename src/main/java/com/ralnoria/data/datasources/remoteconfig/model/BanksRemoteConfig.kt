/*
 * Holds the bank entries from remote config. Moshi generates the JSON adapter for it.
 */
package com.ralnoria.data.datasources.remoteconfig.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BanksRemoteConfig(
        val banks: List<RemoteConfig>
)
