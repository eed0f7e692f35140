/*
 * Holds a registration result whose flag and external id may be null.
 */
package com.ralnoria.models

data class EmailRegistrationStatus(
    val isRegistered: Boolean?,
    val externalId: String?,
    val emailPreference: Int
)
