/*
 * Copies the three addon requirement fields, max, min and defaultAddonId, between the domain model
 * and the mutable resource model in both directions, with no checks or conversion.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.resourcemodels.AddonRequirementsResource
import com.ralnoria.models.DomainAddonRequirementsResource
import com.ralnoria.presentation.ViewMapper

import javax.inject.Inject

class LegacyAddonRequirementsResourceMapper @Inject constructor() :
    ViewMapper<DomainAddonRequirementsResource, AddonRequirementsResource> {

    override fun mapFromDomain(input: DomainAddonRequirementsResource): AddonRequirementsResource =
        AddonRequirementsResource().apply {
            max = input.max
            min = input.min
            defaultAddonId = input.defaultAddonId
        }

    override fun mapToDomain(input: AddonRequirementsResource): DomainAddonRequirementsResource =
        DomainAddonRequirementsResource(
            max = input.max,
            min = input.min,
            defaultAddonId = input.defaultAddonId
        )
}
