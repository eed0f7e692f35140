/*
 * Serializable addon limits: minimum, maximum and default addon id, each nullable.
 */
package com.ralnoria.models

import java.io.Serializable

data class DomainAddonRequirementsResource(
    val min: Int?,
    val max: Int?,
    val defaultAddonId: Int?,
) : Serializable
