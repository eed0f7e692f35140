/*
 * Translates addon kinds between the domain enum and the model enum in both directions, pairing
 * each constant with the one of the same name.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.EAddonKind
import com.ralnoria.models.DomainAddonType
import com.ralnoria.presentation.ViewMapper

import javax.inject.Inject

class LegacyAddonsTypeMapper @Inject constructor() : ViewMapper<DomainAddonType, EAddonKind> {

    override fun mapFromDomain(input: DomainAddonType): EAddonKind =
        when (input) {
            DomainAddonType.DEFAULT -> EAddonKind.DEFAULT
            DomainAddonType.VASE -> EAddonKind.VASE
            DomainAddonType.POT -> EAddonKind.POT
            DomainAddonType.STANDARD_GIFT_CARD -> EAddonKind.STANDARD_GIFT_CARD
            DomainAddonType.PREMIUM_GIFT_CARD -> EAddonKind.PREMIUM_GIFT_CARD
        }

    override fun mapToDomain(input: EAddonKind): DomainAddonType =
        when (input) {
            EAddonKind.DEFAULT -> DomainAddonType.DEFAULT
            EAddonKind.VASE -> DomainAddonType.VASE
            EAddonKind.POT -> DomainAddonType.POT
            EAddonKind.STANDARD_GIFT_CARD -> DomainAddonType.STANDARD_GIFT_CARD
            EAddonKind.PREMIUM_GIFT_CARD -> DomainAddonType.PREMIUM_GIFT_CARD
        }
}
