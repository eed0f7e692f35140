/*
 * Holds a variation's name and optional variant number, where 0 marks control.
 */
package com.ralnoria.models.remote_configuration

data class RemoteFlagVariation (
        val name: String,
        val variant: Int?
)
