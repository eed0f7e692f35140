/*
 * Deserializes the raw bank list JSON with Moshi, and a failed parse never reaches the caller. Any
 * exception, or a null result, is replaced by an empty bank list.
 */
package com.ralnoria.data.datasources.remoteconfig

import com.ralnoria.data.Parser
import com.ralnoria.data.datasources.remoteconfig.model.BanksRemoteConfig
import com.squareup.moshi.Moshi
import javax.inject.Inject
import timber.log.Timber

class BanksRemoteConfigParser @Inject constructor(
        private val moshi: Moshi
) : Parser<BanksRemoteConfig> {

        override fun parse(json: String): BanksRemoteConfig {
                val adapter = moshi.adapter(BanksRemoteConfig::class.java)
                return try {
                        // fromJson yields null for a JSON null literal, and that case also becomes
                        // an empty list.
                        adapter.fromJson(json) ?: BanksRemoteConfig(emptyList())
                } catch (e: Exception) {
                        // Logs the full raw JSON with the exception before falling back.
                        Timber.e(e, "Could not deserialize remote config list: $json")
                        BanksRemoteConfig(emptyList())
                }
        }
}
