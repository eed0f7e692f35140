package com.ralnoria.data.datasources.remoteconfig.model

import com.squareup.moshi.JsonClass

/**
 * One named value of a remote config list, e.g. a bank's name and code.
 */
@JsonClass(generateAdapter = true)
data class RemoteConfig(
        val name: String,
        val value: String
)
